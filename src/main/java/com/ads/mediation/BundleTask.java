/*
 * Abstract task base whose subclasses turn task info, a completion flag and a Bundle into a typed
 * result.
 */
package com.ads.mediation;

import android.os.Bundle;

public abstract class BundleTask<T> {
    public TaskHost host;

    public abstract T buildResult(TaskInfo Task, boolean complete, Bundle params);
}
