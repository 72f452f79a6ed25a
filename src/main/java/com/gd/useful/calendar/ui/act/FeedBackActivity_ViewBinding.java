package com.gd.useful.calendar.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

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
    target.mToolbar = ViewFinder.findRequiredViewAsType(source, 2131232127, StringDecoder.decode(""), Toolbar.class);
    target.mFb_text = ViewFinder.findRequiredViewAsType(source, 2131230951, StringDecoder.decode(""), EditText.class);
    target.tv_wx = ViewFinder.findRequiredViewAsType(source, 2131232539, StringDecoder.decode(""), EditText.class);
    view = ViewFinder.findRequiredView(source, 2131230822, StringDecoder.decode(""));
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
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.mToolbar = null;
    target.mFb_text = null;
    target.tv_wx = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
