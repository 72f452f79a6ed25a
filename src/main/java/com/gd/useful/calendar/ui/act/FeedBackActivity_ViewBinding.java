/*
 * Connects FeedBackActivity's fields to the views in its layout and routes submit button clicks to
 * onViewClicked. The constructor looks up the toolbar and both text fields by id and keeps the
 * button in submitView, so that unbind can later remove its listener. Unbind nulls the activity's
 * fields and may run only once.
 */
package com.gd.useful.calendar.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.gd.useful.calendar.R;
import com.mediation.ClickCallback;
import com.ads.mediation.StringDecoder;
import com.mediation.ViewFinder;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public View submitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, StringDecoder.decode(""), Toolbar.class);
    target.mFeedbackText = ViewFinder.findRequiredViewAsType(source, R.id.fb_text, StringDecoder.decode(""), EditText.class);
    target.mWechatText = ViewFinder.findRequiredViewAsType(source, R.id.wx_text, StringDecoder.decode(""), EditText.class);
    // The button is fetched as a plain View because only its listener is needed; the reference is
    // kept so unbind can detach that listener.
    view = ViewFinder.findRequiredView(source, R.id.btn_submit, StringDecoder.decode(""));
    submitView = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Unbinding twice throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.mToolbar = null;
    target.mFeedbackText = null;
    target.mWechatText = null;

    // Removing the listener drops the anonymous callback that holds the activity, so the button no
    // longer references it.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
