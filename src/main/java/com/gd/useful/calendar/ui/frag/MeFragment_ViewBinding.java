/*
 * Binds MeFragment's views in ButterKnife's Unbinder style. The constructor looks up six required
 * views in the inflated source and stores them in the fragment's public fields. It also attaches a
 * ClickCallback to five clickable ones, each forwarding to onViewClicked. The clickable views are
 * kept in this object's fields so unbind can remove their listeners after nulling the fragment's
 * fields. unbind may run once; a second call finds target null and throws IllegalStateException.
 */
package com.gd.useful.calendar.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gd.useful.calendar.R;
import com.gd.useful.calendar.ui.view.MainFunctionItemView;
import com.seltalia.coinf.view.RedBubbleView;
import com.mediation.ClickCallback;
import com.ads.mediation.StringDecoder;
import com.mediation.ViewFinder;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  public MeFragment target;

  public View itemScoreView;
  public View claimView;
  public View aboutUsView;
  public View walletView;
  public View feedbackView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Each id is resolved in source and cast to the field's type through ViewFinder, with a
    // decoded string passed along.
    target.nestedScrollView = ViewFinder.findRequiredViewAsType(source, R.id.nested, StringDecoder.decode(""), NestedScrollView.class);
    target.tvTodayGold = ViewFinder.findRequiredViewAsType(source, R.id.tv_today_gold, StringDecoder.decode(""), TextView.class);
    target.adViewGroup = ViewFinder.findRequiredViewAsType(source, R.id.adViewGroup, StringDecoder.decode(""), RelativeLayout.class);
    target.adView = ViewFinder.findRequiredViewAsType(source, R.id.adView, StringDecoder.decode(""), RelativeLayout.class);
    target.redBubbleView = ViewFinder.findRequiredViewAsType(source, R.id.bubble_view, StringDecoder.decode(""), RedBubbleView.class);
    // item_score is fetched as a plain View first so the same reference is cast into
    // target.itemScore and also kept in itemScoreView for unbind.
    view = ViewFinder.findRequiredView(source, R.id.item_score, StringDecoder.decode(""));
    target.itemScore = ViewFinder.castView(view, R.id.item_score, StringDecoder.decode(""), MainFunctionItemView.class);
    itemScoreView = view;
    // All five listeners call the same target.onViewClicked, which switches on the view id.
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    // claim, aboutus, wallet and feedback have no field in MeFragment; these references exist only
    // so their listeners can be removed later.
    view = ViewFinder.findRequiredView(source, R.id.claim, StringDecoder.decode(""));
    claimView = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.aboutus, StringDecoder.decode(""));
    aboutUsView = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.wallet, StringDecoder.decode(""));
    walletView = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.feedback, StringDecoder.decode(""));
    feedbackView = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    // Cleared before anything else, so a repeated unbind fails at the check above instead of
    // running the teardown twice.
    this.target = null;

    target.nestedScrollView = null;
    target.tvTodayGold = null;
    target.adViewGroup = null;
    target.adView = null;
    target.redBubbleView = null;
    target.itemScore = null;

    // Removing each listener drops the anonymous callbacks that capture the fragment through
    // target.
    itemScoreView.setOnClickListener(null);
    itemScoreView = null;
    claimView.setOnClickListener(null);
    claimView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
