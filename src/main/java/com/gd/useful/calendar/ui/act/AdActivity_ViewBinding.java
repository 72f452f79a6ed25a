/*
 * Binds an AdActivity's frame layout: the constructor finds the required FrameLayout in the source
 * view and stores it on the activity, and unbind clears that field again.
 */
package com.gd.useful.calendar.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.ads.mediation.StringDecoder;
import com.gd.useful.calendar.R;
import com.mediation.ViewFinder;

public class AdActivity_ViewBinding implements Unbinder {
  public AdActivity target;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    // The lookup takes the view id, a description string and the expected class, and the result
    // goes straight into the activity's field.
    target.frameLayout = ViewFinder.findRequiredViewAsType(source, R.id.frame_layout, StringDecoder.decode(""), FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AdActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.frameLayout = null;
  }
}
