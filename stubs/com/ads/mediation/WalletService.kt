// Stand-in for the earn SDK's wallet service, whose server this app can't reach: it keeps the coin balance, the
// coin history, the recorded events and the reward-ad slots in the app's one SharedPreferences file, which starts
// empty (no coins, no history, no slot), and tells its balance observers when the stored balance changes.
// Reward ads are asked of the ad SDK (its stand-in answers "no fill").
package com.ads.mediation

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import com.shared.RefreshCallback
import com.shared.WalletInfo
import com.zendeza.mediation.RewardAdLoadListener
import com.zendeza.mediation.RewardAdResponse
import mobi.android.RewardAd
import org.json.JSONArray

class WalletService {

    private val observers = ArrayList<BalanceObserver>()

    private val balanceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == KEY_BALANCE) {
            ArrayList(observers).forEach { it.onChanged() }
        }
    }

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())

    private fun balance() = prefs().getInt(KEY_BALANCE, 0)

    fun getWallet() = WalletInfo(balance())

    fun currentBalance() = BalanceInfo(balance())

    /** The balance is kept here, so a refresh has nothing to fetch: it tells the callback on the main looper. */
    fun refreshWallet(callback: RefreshCallback) {
        Handler(Looper.getMainLooper()).post { callback.onRefresh() }
    }

    fun addObserver(observer: BalanceObserver) {
        prefs().registerOnSharedPreferenceChangeListener(balanceListener)
        observers.add(observer)
    }

    fun removeObserver(group: String, name: String) {
        observers.removeAll { it.group == group && it.name == name }
        if (observers.isEmpty()) {
            prefs().unregisterOnSharedPreferenceChangeListener(balanceListener)
        }
    }

    fun recordEvent(event: String, value: String) {
        prefs().edit().putString(KEY_EVENT + event, value).apply()
    }

    /** The reward-ad slot of that name, if one is kept. */
    fun findSlot(name: String): AdConfig? = prefs().getString(KEY_SLOT + name, null)?.let { AdConfig(it) }

    fun isDisabled(adId: String): Boolean = prefs().getStringSet(KEY_DISABLED, null)?.contains(adId) == true

    fun requestAd(name: String, listener: ResponseListener) {
        val slot = findSlot(name)
        if (slot == null) {
            Handler(Looper.getMainLooper()).post { listener.onError(-1, "no slot: $name") }
            return
        }
        RewardAd.loadAd(slot.adId(), object : RewardAdLoadListener {
            override fun onError(adUnitId: String, error: String) = listener.onError(-1, error)

            override fun onLoaded(adUnitId: String, rewardAd: RewardAdResponse) =
                listener.onSuccess(ResultCallback(adUnitId))
        })
    }

    /** The coin history, kept as a JSON array of {name, time, coin} records. */
    fun coinDetailSource(): CoinDetailSource {
        val records = JSONArray(prefs().getString(KEY_HISTORY, "[]"))
        val items = (0 until records.length()).map {
            val record = records.getJSONObject(it)
            CoinDetailSource.Item(record.getString("name"), record.getLong("time"), record.getInt("coin"))
        }
        return CoinDetailSource(items)
    }

    companion object {
        const val KEY_BALANCE = "wallet_balance"
        const val KEY_HISTORY = "wallet_history"
        const val KEY_EVENT = "wallet_event_"
        const val KEY_SLOT = "wallet_slot_"
        const val KEY_DISABLED = "wallet_disabled_ads"
    }
}
