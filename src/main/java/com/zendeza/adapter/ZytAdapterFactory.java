/*
 * Registers the ZYT direct ad sources with the mediation layer so that it can build adapters for
 * them on demand. Calling init registers a reward platform with AdPlatformManager, then one
 * fetcher for each of five ad formats: reward, banner, interstitial, native and splash. Each
 * fetcher is a factory callback keyed by its DspType; the mediation layer calls get with a Context
 * and the engine's config bean whenever it needs an adapter of that type. Lookups for these types
 * can only succeed after init has run.
 */
package com.zendeza.adapter;

import android.content.Context;

import com.adcore.DirectBannerAdapter;
import com.adcore.DirectInterstitialAdapter;
import com.adcore.DirectNativeAdapter;
import com.adcore.DirectRewardAdapter;
import com.adcore.DirectRewardPlatform;
import com.adcore.DirectSplashAdapter;
import com.zendeza.mediation.AdAdapterFactory;
import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.banner.BannerAdListener;
import com.zendeza.mediation.base.AdAdapter;
import com.zendeza.mediation.base.AdPlatformManager;
import com.zendeza.mediation.base.BaseAdAdapterFactory;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.inter.InterstitialAdListener;
import com.zendeza.mediation.nativer.NativerAdListener;
import com.zendeza.mediation.reward.BaseRewardAdapter;
import com.zendeza.mediation.splash.SplashLoadListener;

public class ZytAdapterFactory {
    /**
     * Stateless, so it needs no instance; each call replaces or repeats registrations according to
     * how AdAdapterFactory handles a key it already holds.
     */
    public static void init() {
        // Reward
        AdPlatformManager.register(DspType.ZYT_REWARD.getPlatform(), new DirectRewardPlatform());

        // The reward format alone also registers a platform object under the type's platform key
        // just above, besides its adapter fetcher.
        AdAdapterFactory.registerReward(DspType.ZYT_REWARD, new BaseAdAdapterFactory.AdapterFetcher<BaseRewardAdapter>() {
            @Override
            public BaseRewardAdapter get(Context context, AdConfigBean.DspEngine dspEngine) {
                // Returns a fresh adapter on every call rather than caching one, so each load gets
                // its own instance; unlike the other formats, the reward adapter is not given its
                // DspType.
                return new DirectRewardAdapter(context, dspEngine);
            }
        });

        // Banner
        AdAdapterFactory.registerBanner(DspType.ZYT_BANNER, new BaseAdAdapterFactory.AdapterFetcher<AdAdapter<AdParam, BannerAdListener>>() {
            @Override
            public AdAdapter<AdParam, BannerAdListener> get(Context context, AdConfigBean.DspEngine dspEngine) {
                // The DspType is passed through so the shared Direct adapter class can tell which
                // registered slot it is serving; the interstitial, native and splash fetchers
                // below do the same with their own types.
                return new DirectBannerAdapter(context, dspEngine, DspType.ZYT_BANNER);
            }
        });

        // Interstitial
        AdAdapterFactory.registerInterstitial(DspType.ZYT_INTERSTITIAL, new BaseAdAdapterFactory.AdapterFetcher<AdAdapter<AdParam, InterstitialAdListener>>() {
            @Override
            public AdAdapter<AdParam, InterstitialAdListener> get(Context context, AdConfigBean.DspEngine dspEngine) {
                return new DirectInterstitialAdapter(context, dspEngine, DspType.ZYT_INTERSTITIAL);
            }
        });

        // Native
        AdAdapterFactory.registerNative(DspType.ZYT_NATIVEEXPRESS, new BaseAdAdapterFactory.AdapterFetcher<AdAdapter<AdParam, NativerAdListener>>() {
            @Override
            public AdAdapter<AdParam, NativerAdListener> get(Context context, AdConfigBean.DspEngine dspEngine) {
                return new DirectNativeAdapter(context, dspEngine, DspType.ZYT_NATIVEEXPRESS);
            }
        });

        // Splash
        AdAdapterFactory.registerSplash(DspType.ZYT_SPLASH, new BaseAdAdapterFactory.AdapterFetcher<AdAdapter<AdParam, SplashLoadListener>>() {
            @Override
            public AdAdapter<AdParam, SplashLoadListener> get(Context context, AdConfigBean.DspEngine dspEngine) {
                return new DirectSplashAdapter(context, dspEngine, DspType.ZYT_SPLASH);
            }
        });
    }
}
