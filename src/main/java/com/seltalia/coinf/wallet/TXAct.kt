/*
 * A screen that shows the user's balance, lets them pick one of two payment ways and one of six
 * cash items, and shows native ads. onCreate wires the click handlers, draws the initial
 * selection, loads a page ad and registers a balance observer that rewrites the balance text on
 * each change. Selection state lives in payWay and selectedItem, and the refresh methods redraw
 * from them through the view cache in findCachedView. Leaving by back or the toolbar goes through
 * finishWithAd, which either finishes or offers an exit dialog whose confirm path loads an ad
 * dialog filled with a native ad for the intent's placementId.
 */
package com.seltalia.coinf.wallet

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.gd.coin.R
import com.seltalia.coin.view.CashItemView
import com.seltalia.coinf.view.RedBubbleView
import com.ads.mediation.DebugLog
import com.ads.mediation.ResponseListener
import com.ads.mediation.AdDialogs
import com.ads.mediation.StringDecoder
import com.ads.mediation.BalanceInfo
import com.ads.mediation.ShowLimiter
import com.ads.mediation.ServiceRegistry
import com.ads.mediation.EventReporter
import com.ads.mediation.BalanceObserver
import com.ads.mediation.ResultCallback
import com.ads.mediation.TextFormatter
import com.ads.mediation.DisplayUtils
import com.zendeza.mediation.AdParam
import com.zendeza.mediation.NativerAdListener
import com.zendeza.mediation.NativerAdResponse

import mobi.android.NativeAd

class TXAct : AppCompatActivity() {

    /**
     * 1 marks the wx row as selected and any other value marks the zfb row; only the two row click
     * handlers change it.
     */
    var payWay = 1
    /**
     * Index 1 to 6 of the selected cash item; any other value leaves all six items unselected
     * after refreshCashItems.
     */
    var selectedItem = 1
    /**
     * Read from the launching intent under EXTRA_KEY; when absent it stays null and
     * loadNativeAdInto returns without loading anything.
     */
    var placementId: String? = null
    /**
     * Assigned in onCreate just before loadBalance, so updateBalance must not run earlier.
     */
    lateinit var balanceView: TextView
    lateinit var redBubbleView : RedBubbleView
    /**
     * Created lazily on the first findCachedView call and never cleared, so found views are held
     * for the activity's lifetime.
     */
    var viewCache: HashMap<Int, View>? = null

    /**
     * Back press takes the same exit path as the toolbar navigation icon.
     */
    override fun onBackPressed() {
        finishWithAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        // Passing false leaves out the light status bar flag, so status bar content keeps its
        // default light look.
        setFullScreen(this, false)

        placementId = intent.extras?.getString(EXTRA_KEY, null)
        initViews()
        balanceView = findViewById(R.id.tv_balance)
        redBubbleView = findViewById(R.id.activity_tx_red_package)
        // Runs after balanceView is assigned, because it immediately writes the current balance
        // into it.
        loadBalance()
    }

    override fun onDestroy() {
        redBubbleView.stop()
        // Stops the bubble animation and removes an observer from ServiceRegistry by two keys
        // before the activity goes away.
        ServiceRegistry.get.removeObserver(StringDecoder.decode(""), StringDecoder.decode(""))
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Started on every resume and stopped only in onDestroy.
        redBubbleView.start()
    }

    /**
     * Exactly one of the two way icons gets the selected background: payWay 1 selects wx, anything
     * else selects zfb.
     */
    fun refreshWayIcons() {
        if (payWay == 1) {
            (findCachedView(R.id.activity_cash_way_icon_wx) as ImageView).setBackgroundResource(R.drawable.net_eran_cash_way_select)
            (findCachedView(R.id.activity_cash_way_icon_zfb) as ImageView).setBackgroundResource(R.drawable.net_eran_cash_way_unselect)
        } else {
            (findCachedView(R.id.activity_cash_way_icon_wx) as ImageView).setBackgroundResource(R.drawable.net_eran_cash_way_unselect)
            (findCachedView(R.id.activity_cash_way_icon_zfb) as ImageView).setBackgroundResource(R.drawable.net_eran_cash_way_select)
        }
    }

    /**
     * Clears all six items and then selects one; for selectedItem 4, items 1 to 3, 5 and 6 end
     * unselected and item 4 selected.
     */
    fun refreshCashItems() {
        clearCashItems()
        when (selectedItem) {
            1 -> (findCachedView(R.id.activity_cash_item1) as CashItemView).setSelectState(true)
            2 -> (findCachedView(R.id.activity_cash_item2) as CashItemView).setSelectState(true)
            3 -> (findCachedView(R.id.activity_cash_item3) as CashItemView).setSelectState(true)
            4 -> (findCachedView(R.id.activity_cash_item4) as CashItemView).setSelectState(true)
            5 -> (findCachedView(R.id.activity_cash_item5) as CashItemView).setSelectState(true)
            6 -> (findCachedView(R.id.activity_cash_item6) as CashItemView).setSelectState(true)
        }
    }

    fun clearCashItems() {
        (findCachedView(R.id.activity_cash_item1) as CashItemView).setSelectState(false)
        (findCachedView(R.id.activity_cash_item2) as CashItemView).setSelectState(false)
        (findCachedView(R.id.activity_cash_item3) as CashItemView).setSelectState(false)
        (findCachedView(R.id.activity_cash_item4) as CashItemView).setSelectState(false)
        (findCachedView(R.id.activity_cash_item5) as CashItemView).setSelectState(false)
        (findCachedView(R.id.activity_cash_item6) as CashItemView).setSelectState(false)
    }

    fun initViews() {
        // The toolbar navigation icon runs the exit flow instead of finishing directly.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finishWithAd() }

        findViewById<TextView>(R.id.tv_detail).setOnClickListener { startActivity(Intent(this@TXAct, CDA::class.java)) }

        // tv_detail is forced visible only when debug logging is on; otherwise it keeps its layout
        // visibility.
        if (DebugLog.isEnabled) {
            (findCachedView(R.id.tv_detail) as TextView).setVisibility(View.VISIBLE)
        }

        // Despite its id, this button only shows a long toast.
        findViewById<TextView>(R.id.btn_crash).setOnClickListener { v ->
            Toast.makeText(
                this@TXAct,
                StringDecoder.decode(""),
                Toast.LENGTH_LONG
            ).show()
        }

        // Draws the defaults payWay 1 and selectedItem 1, so wx and item 1 start selected.
        refreshWayIcons()
        refreshCashItems()

        // Loads the page ad for a decoded placement, separate from the placementId field used by
        // the exit dialog.
        loadNativeAd(StringDecoder.decode(""))

        (findCachedView(R.id.activity_cash_way_wx) as RelativeLayout).setOnClickListener {
            // Each handler updates the state first and then redraws, so the icons always follow
            // the stored value.
            payWay = 1
            refreshWayIcons()
        }
        (findCachedView(R.id.activity_cash_way_zfb) as RelativeLayout).setOnClickListener {
            payWay = 2
            refreshWayIcons()
        }
        (findCachedView(R.id.activity_cash_item1) as CashItemView).setOnClickListener {
            selectedItem = 1
            refreshCashItems()
        }
        (findCachedView(R.id.activity_cash_item2) as CashItemView).setOnClickListener {
            selectedItem = 2
            refreshCashItems()
        }
        (findCachedView(R.id.activity_cash_item3) as CashItemView).setOnClickListener {
            selectedItem = 3
            refreshCashItems()
        }
        (findCachedView(R.id.activity_cash_item4) as CashItemView).setOnClickListener {
            selectedItem = 4
            refreshCashItems()
        }
        (findCachedView(R.id.activity_cash_item5) as CashItemView).setOnClickListener {
            selectedItem = 5
            refreshCashItems()
        }
        (findCachedView(R.id.activity_cash_item6) as CashItemView).setOnClickListener {
            selectedItem = 6
            refreshCashItems()
        }
    }

    /**
     * Finishes at once when no slot is found, the slot's ad id is disabled, or
     * ShowLimiter.canShow(3) is false. Otherwise it shows the exit dialog: close finishes, confirm
     * loads an ad and leaves the activity open.
     */
    fun finishWithAd() {
        val slot = ServiceRegistry.get.findSlot(StringDecoder.decode("").toString())
        if (slot == null || ServiceRegistry.get.isDisabled(slot.adId()) || !ShowLimiter.canShow(3)) {
            finish()
        } else {
            AdDialogs.showExitDialog(this, object : AdDialogs.ExitListener {
                override fun onConfirm() {
                    loadRewardAd()
                }

                override fun onClose() {
                    finish()
                }
            })
            // Logged only when the exit dialog is shown, not when the activity finishes at once.
            EventReporter.instance.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }

    /**
     * On success it opens an ad dialog for the returned unit id and fills it with a native ad once
     * its layout is ready, then logs an event and records a show with ShowLimiter.
     */
    fun loadRewardAd() {
        ServiceRegistry.get.requestAd(StringDecoder.decode(""), object : ResponseListener {
            override fun onSuccess(result: ResultCallback) {
                AdDialogs.instance.showAdDialog(
                    this@TXAct,
                    result.unitId(),
                    false,
                    object : AdDialogs.AdLayoutListener {
                        override fun onDismiss() {}

                        override fun onShow() {}

                        override fun onLayoutReady(adWrapper: RelativeLayout?, adContainer: RelativeLayout?) {
                            loadNativeAdInto(
                                placementId,
                                adWrapper,
                                adContainer,
                                DisplayUtils.instance.widthDp(this@TXAct) - 66
                            )
                        }
                    })
                EventReporter.instance.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                ShowLimiter.recordShow()
            }

            // Errors are ignored, so after a failed request the user stays on this screen with no
            // dialog.
            override fun onError(statusCode: Int, msg: String) {}
        })
    }

    /**
     * Reads the balance before registering the observer, then displays that value; later changes
     * re-read the balance inside onChanged.
     */
    fun loadBalance() {
        val balance = ServiceRegistry.get.currentBalance()
        ServiceRegistry.get.addObserver(object : BalanceObserver(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ) {
            override fun onChanged() {
                updateBalance(ServiceRegistry.get.currentBalance())
            }
        })
        updateBalance(balance)
    }

    /**
     * On Lollipop and later, lays content out behind a transparent status bar with a stable layout
     * and adds the light status bar flag only when asked. Older versions get a translucent status
     * bar instead.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setFullScreen(activity: Activity, statusBarContentDark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            val decorView = window.decorView
            val option: Int = if (statusBarContentDark) {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = activity.window
            val attributes = window.attributes
            // OR keeps any window flags already set.
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = attributes
        }
    }

    /**
     * Requests an ad as wide as the screen minus 36dp, so 360dp gives 324, with wrapped height.
     */
    fun loadNativeAd(placementId: String) {
        val adParam = AdParam.create()
            .setSize(DisplayUtils.widthDp(this).toFloat() - 36, ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
        NativeAd.loadAd(placementId, adParam, object : NativerAdListener {
            override fun onError(placementId: String, error: String) {}
            override fun onAdLoaded(placementId: String, ad: NativerAdResponse) {
                // Skips showing when the activity is finishing or destroyed, since the callback
                // can arrive after the user has left.
                if (isFinishing || isDestroyed) return
                if (findCachedView(R.id.adViewGroup) != null) {
                    // The ad group is revealed only when an ad arrives.
                    if ((findCachedView(R.id.adViewGroup) as RelativeLayout).visibility == View.GONE) {
                        (findCachedView(R.id.adViewGroup) as RelativeLayout).visibility = View.VISIBLE
                    }
                    // Clearing first keeps only the newest ad in adView when loads repeat.
                    if ((findCachedView(R.id.adView) as RelativeLayout).childCount > 0) {
                        (findCachedView(R.id.adView) as RelativeLayout).removeAllViews()
                    }
                    ad.show((findCachedView(R.id.adView) as RelativeLayout))
                }
            }

            override fun onAdClosed(placementId: String) {}

            override fun onAdClicked(placementId: String) {}
        })
    }

    fun updateBalance(balance: BalanceInfo) {
        // Shows the formatted amount followed by a decoded suffix.
        balanceView.text = TextFormatter.format(balance.amount()) + StringDecoder.decode("")
    }

    companion object {
        /**
         * JvmField exposes the key as a plain static field for Java callers; onCreate reads the
         * placement id under it.
         */
        @JvmField
        val EXTRA_KEY = StringDecoder.decode("")
    }

    fun loadNativeAdInto(
        placementId: String?,
        adWrapper: RelativeLayout?,
        adListContainer: RelativeLayout?,
        adWidth: Int
    ) {
        // Without a placement id no request is made, so the ad dialog stays empty.
        if (placementId == null) {
            return
        }
        val adParam = AdParam.create().setSize(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT).build()
        NativeAd.loadAd(placementId, adParam, object : NativerAdListener {
            override fun onError(placementId: String, error: String) {}
            override fun onAdLoaded(placementId: String, ad: NativerAdResponse) {
                // If the dialog gave no container the loaded ad is dropped.
                val container = adListContainer ?: return
                if (container.childCount > 0) container.removeAllViews()
                ad.show(container)
                val wrapper = adWrapper
                // The wrapper is revealed only after the ad is shown, and only if it was gone.
                if (wrapper != null && wrapper.visibility == View.GONE) {
                    wrapper.visibility = View.VISIBLE
                }
            }

            override fun onAdClosed(placementId: String) {}
            override fun onAdClicked(placementId: String) {}
        })
    }

    // Looks up views by id once and keeps them for later calls
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) viewCache = HashMap()

        var view = viewCache!!.get(resId)
        if (view == null) {
            // A missing id yields null, which is stored but reads back as null, so the next call
            // looks it up again rather than caching the miss.
            view = findViewById(resId)
            viewCache!!.put(resId, view)
        }
        return view
    }

}
