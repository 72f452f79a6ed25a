// Stand-in for the ad SDK's (com.adcore) registry that joins a reward adapter to the page it opens: the adapter
// registers its callback under its id before launching the page, and the page finds it by that id.
package com.adcore;

import android.util.SparseArray;

import com.zendeza.med.internal.reward.urlreward.UrlRewardActivity;

public final class RewardCallbackRegistry {
    private static final RewardCallbackRegistry INSTANCE = new RewardCallbackRegistry();

    private final SparseArray<UrlRewardActivity.RewardCallback> callbacks = new SparseArray<>();

    private RewardCallbackRegistry() {
    }

    public static RewardCallbackRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int adapterId, UrlRewardActivity.RewardCallback callback) {
        callbacks.put(adapterId, callback);
    }

    public synchronized UrlRewardActivity.RewardCallback find(int adapterId) {
        return callbacks.get(adapterId);
    }
}
