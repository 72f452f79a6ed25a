/*
 * Narrows ResultCallback by redeclaring setHandle with a non-null annotation on its handle.
 */
package com.ads.mediation;

import io.reactivex.annotations.NonNull;

public interface ResultCallback2<T> extends ResultCallback<T> {
    @Override
    void setHandle(@NonNull CallbackHandle handle);
}
