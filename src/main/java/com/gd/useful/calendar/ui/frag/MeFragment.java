/*
 * Drives the profile screen. initData hides the wallet row and bubble when StringTable.isEnabled()
 * is false, requests a native ad into adView, reports an event and shows the gold balance.
 * refreshWallet paints tvTodayGold from the cached wallet and asks ServiceRegistry.get for a
 * refresh, whose callback repaints it through updateGoldFromWallet. onResume and onHiddenChanged
 * recompute whether the rating row is shown from RateManager and the same flag. One click handler
 * routes the five bound views to reward toasts, wallet, about, feedback or rating. The view fields
 * are filled by MeFragment_ViewBinding and are null after it unbinds.
 */
package com.gd.useful.calendar.ui.frag;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.useful.calendar.R;
import com.gd.useful.calendar.mvpbase.BaseFragment;
import com.gd.useful.calendar.ui.act.AboutUsAct;
import com.gd.useful.calendar.ui.act.FeedBackActivity;
import com.gd.useful.calendar.ui.view.MainFunctionItemView;
import com.seltalia.coinf.view.RedBubbleView;
import com.seltalia.coinf.wallet.TXAct;
import com.common.ActivityUtils;
import com.shared.AdLayoutUtils;
import com.ads.mediation.ClickUtils;
import com.ads.mediation.EventReporter2;
import com.ads.mediation.Logger;
import com.shared.MePresenter;
import com.shared.MeView;
import com.shared.RateManager;
import com.shared.RefreshCallback;
import com.ads.mediation.ServiceRegistry;
import com.ads.mediation.StringDecoder;
import com.ads.mediation.StringTable;
import com.ads.mediation.TextFormatter;
import com.ads.mediation.Toast2;
import com.shared.WalletInfo;
import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.NativerAdListener;
import com.zendeza.mediation.NativerAdResponse;

import mobi.android.NativeAd;

/**
 * The presenter comes from createPresenter and the inflated layout from getLayoutId; the public
 * view fields are written from outside by the binding class.
 */
public class MeFragment extends BaseFragment<MePresenter> implements MeView {

    @BindView(R.id.nested)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.tv_today_gold)
    public TextView tvTodayGold;

    @BindView(R.id.adViewGroup)
    public RelativeLayout adViewGroup;
    @BindView(R.id.adView)
    public RelativeLayout adView;

    @BindView(R.id.bubble_view)
    public RedBubbleView redBubbleView;

    @BindView(R.id.item_score)
    public MainFunctionItemView itemScore;


    @Override
    public int getLayoutId() {
        return R.layout.me_fragment;
    }

    @Override
    public void onDestroyView() {
        // The event is recorded and the bubble released before super.onDestroyView, while
        // redBubbleView still refers to the bound view.
        ServiceRegistry.get.recordEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        redBubbleView.release();
        super.onDestroyView();
    }

    /**
     * Static bridge used by the anonymous RefreshCallback in refreshWallet to repaint the
     * enclosing fragment; it only delegates to updateGoldText.
     */
    public static void updateGoldFromWallet(MeFragment fragment, WalletInfo info) {
        fragment.updateGoldText(info);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The rating entry is shown only while not yet rated and the feature is enabled
        itemScore.setVisibility(RateManager.instance.hasRated()
                || !StringTable.isEnabled() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bubble is refreshed on every resume, and the rating row uses the same rule as
        // onHiddenChanged: GONE if already rated or the flag is off.
        redBubbleView.refresh();
        itemScore.setVisibility(RateManager.instance.hasRated()
                || !StringTable.isEnabled() ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.claim, R.id.feedback, R.id.aboutus, R.id.wallet, R.id.item_score})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Every click passes the ClickUtils gate first; when it refuses, none of the five actions
        // runs.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.claim:
                // Claim does nothing unless a reward is ready; when it is, an event is reported
                // and two short toasts appear, the second posted on the clicked view 3000 ms
                // later.
                if (ClickUtils.isRewardReady()) {
                    EventReporter2.reportEvent(
                            StringDecoder.decode(""));
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                        }
                    }, 3000);
                }
                break;
            case R.id.wallet:
                // The wallet activity receives the wallet native ad id as an extra; the event is
                // reported after startActivity returns.
                startActivity(new Intent(getActivity(), TXAct.class).putExtra(StringDecoder.decode(""), StringTable.Keys.WALLET_NATIVE_ID));
                EventReporter2.reportEventWithPairs(StringDecoder.decode(""),
                        Pair.create(StringDecoder.decode(""), ""));
                break;
            case R.id.aboutus:
                startActivity(new Intent(getActivity(), AboutUsAct.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.item_score:
                // When not yet rated, the dialog's dismiss listener re-checks hasRated() and hides
                // the row only if rating took place; when already rated, a toast is shown and the
                // row hidden at once.
                if (!RateManager.instance.hasRated()) {
                    RateManager.instance.showRateDialog(getActivity()).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            itemScore.setVisibility(RateManager.instance.hasRated() ? View.GONE : View.VISIBLE);
                        }
                    });
                } else {
                    Toast2.show(StringDecoder.decode(""));
                    itemScore.setVisibility(View.GONE);
                }
                break;
        }
    }

    @SuppressLint("")
    public final void refreshWallet() {
        // The cached wallet is read before the refresh request and painted at the end, so the text
        // is filled without waiting; the callback repaints with the refreshed wallet.
        final WalletInfo wallet = ServiceRegistry.get.getWallet();
        Logger.log(new Object[]{StringDecoder.decode("")});
        ServiceRegistry.get.refreshWallet(new RefreshCallback(StringDecoder.decode(""), StringDecoder.decode("")) {
            @Override
            public void onRefresh() {
                updateGoldFromWallet(MeFragment.this, ServiceRegistry.get.getWallet());
            }
        });
        updateGoldText(wallet);
    }

    @Override
    public void initData() {
        // Order: flag-dependent visibility, ad request, screen event, then the wallet balance.
        updateBubbleVisibility();

        loadNativeAd(StringTable.Keys.ME_NATIVE_ID);

        EventReporter2.reportEventWithPairs(StringDecoder.decode(""),
                Pair.create(StringDecoder.decode(""), ""));
        refreshWallet();
    }

    public final void updateBubbleVisibility() {
        // Acts only when the flag is off; otherwise the wallet row and bubble keep the visibility
        // the layout gave them.
        if (!StringTable.isEnabled()) {
            hideCashOutItem();
            redBubbleView.setVisibility(View.GONE);
        }
    }

    public final void hideCashOutItem() {
        // Searches the host activity's whole view tree, so getActivity() must be non-null and the
        // fragment's view attached.
        getActivity().findViewById(R.id.wallet)
                .setVisibility(View.GONE);
    }

    @Override
    public MePresenter createPresenter() {
        return new MePresenter();
    }

    public final void updateGoldText(WalletInfo info) {
        // info must be non-null; the gold count is formatted by TextFormatter and a decoded suffix
        // appended before display.
        int gold = info.getGold();
        String goldText = TextFormatter.format(gold);
        tvTodayGold.setText(goldText + StringDecoder.decode(""));
    }

    // 我的页展示原生广告
    public final void loadNativeAd(String adId) {
        // With the flag off no ad is requested, and adViewGroup keeps its layout visibility.
        if (!StringTable.isEnabled())
            return;
        NativeAd.loadAd(adId, AdParam.create()
                                     .setSize(AdLayoutUtils.dpToPx(getContext(), AdLayoutUtils.getDefaultMarginDp()) - 24, -2.0F)
                                     .build(),
                        new NativerAdListener() {
                            @Override
                            public void onAdLoaded(String placement, NativerAdResponse response) {
                                Logger.log(new Object[]{StringDecoder.decode("")});
                                // The load can finish after the activity died or the views were
                                // unbound (adViewGroup null); both cases drop the ad.
                                if (ActivityUtils.isActivityDead(getActivity()) || adViewGroup == null) {
                                    return;
                                }
                                Logger.log(new Object[]{StringDecoder.decode("")});
                                if (adViewGroup.getVisibility() == View.GONE) {
                                    adViewGroup.setVisibility(View.VISIBLE);
                                }
                                // Earlier ad views are cleared so adView holds only the newest ad.
                                if (adView.getChildCount() > 0) {
                                    adView.removeAllViews();
                                }
                                response.show(adView);
                            }

                            @Override
                            public void onError(String placement, String error) {
                                // A failed load is only logged; the container's visibility is left
                                // unchanged.
                                Logger.log(new Object[]{StringDecoder.decode("") + error});
                            }

                            @Override
                            public void onAdClicked(String placement) {

                            }

                            @Override
                            public void onAdClosed(String placement) {

                            }
                        });
    }

}
