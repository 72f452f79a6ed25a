/*
 * Shows the weather home page and the ads around it. The presenter loads a
 * WeatherListBean.DataBean, and showWeather stores it in the companion's currentBean. It then
 * fills the hourly and daily lists, the current conditions, the alarm marquee and the background.
 * A load can start at startup, from swipe-to-refresh, or from an event-bus message with code
 * 80035. Each call to showWeather reposts the bean under code 80036 and stops the refresh spinner.
 * The forty-day entry stays locked while StringTable is enabled and a prefixed preference is
 * unset; unlocking it takes a rewarded ad.
 */
package com.gd.useful.calendar.ui.frag

import android.annotation.SuppressLint
import android.graphics.Color
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.common.ActivityUtils
import com.ads.mediation.AppContextHolder
import com.ads.mediation.DisplayUtils
import com.common.EventBusUtil
import com.ads.mediation.EventMessage
import com.ads.mediation.LoadingDialog
import com.ads.mediation.Logger
import com.ads.mediation.NetworkUtils
import com.common.PermissionHelper
import com.common.PrefsKeys
import com.common.PrefsUtils
import com.common.SharedPrefs
import com.ads.mediation.StringDecoder
import com.ads.mediation.StringTable
import com.ads.mediation.Toast2
import com.common.WeatherPresenter
import com.common.WeatherView
import com.gd.useful.calendar.MyApp
import com.gd.useful.calendar.R
import com.gd.useful.calendar.adapter.WeatherDayAdapter
import com.gd.useful.calendar.adapter.WeatherHourAdapter
import com.gd.useful.calendar.bean.WeatherListBean
import com.gd.useful.calendar.mvpbase.BaseFragment
import com.gd.useful.calendar.ui.act.AddWeAddressAct
import com.gd.useful.calendar.ui.act.FortyDayWeAct
import com.gd.useful.calendar.ui.service.RiLxService
import com.gd.useful.calendar.ui.view.LetterSpacingTextView
import com.gd.useful.calendar.ui.view.MarqueTextView
import com.zendeza.mediation.AdParam
import com.zendeza.mediation.InterstitialAdListener
import com.zendeza.mediation.InterstitialAdResponse
import com.zendeza.mediation.MediationAdShowListener
import com.zendeza.mediation.RewardAdLoadListener
import com.zendeza.mediation.RewardAdResponse
import com.zendeza.mediation.RewardAdShowListener
import com.zendeza.mediation.nativer.MediationNativerAdResponse
import com.zendeza.mediation.nativer.NativeLoadListener

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.abs

import mobi.android.InterstitialAd
import mobi.android.RewardAd
import mobi.android.mediation.ZytNativeAd

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements WeatherView so the presenter can hand back data through showWeather or end the
 * spinner through stopRefresh. It is also its own click listener for the location row and the
 * forty-day row.
 */
class WeatherFragment : BaseFragment<WeatherPresenter>(), WeatherView, View.OnClickListener {

    /**
     * Time in epoch milliseconds of the last native-ad reload. It starts at 0, so the first
     * refreshAds call is far outside the 30-second window and goes ahead.
     */
    var lastRefreshTime: Long = 0

    companion object {
        /**
         * Holds the last bean shown by any instance and is readable through getWeather without a
         * fragment reference. Only showWeather assigns it, and it stays null until the first
         * display, which onClick checks for.
         */
        var currentBean: WeatherListBean.DataBean? = null
            private set

        @JvmField
        val weatherCache = this

        fun getWeather(): WeatherListBean.DataBean? = currentBean
    }

    override fun createPresenter(): WeatherPresenter {
        return WeatherPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_weather_page
    }

    /**
     * Registers with the event bus here and unregisters in onDestroyView. The first load and every
     * swipe-to-refresh go through presenter.loadWeather, so the spinner is cleared by whichever of
     * showWeather or stopRefresh is called next.
     */
    override fun initData() {
        EventBusUtil.getInstance().register(this)
        presenter.loadWeather(activity!!)
        setupClickListeners()
        view!!.findViewById<SwipeRefreshLayout>(R.id.home_frag_srl).setOnRefreshListener {
            presenter.loadWeather(activity!!)
        }
        updateFortyDayEntry()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtil.getInstance().unregister(this)
    }

    private fun setupClickListeners() {
        view!!.findViewById<LinearLayout>(R.id.home_frag_search_location).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.home_we_day_forty_ll).setOnClickListener(this)
    }

    /**
     * Assigns currentBean first because the 80036 post sends currentBean and updateBackground
     * dereferences it with !!. If the assignment moved later, the post could carry stale or null
     * data and the background step could throw.
     */
    override fun showWeather(dataBean: WeatherListBean.DataBean) {
        currentBean = dataBean
        RiLxService.sendUpdateBroadcast()
        bindHourList(dataBean)
        bindDayList(dataBean)
        bindCurrentWeather(dataBean)
        bindAlarm(dataBean)
        // Code 80036 is not one of the two codes receiveMessage handles, so this post does not
        // loop back into showWeather.
        EventBusUtil.getInstance().post(EventMessage(80036, currentBean))
        view!!.findViewById<SwipeRefreshLayout>(R.id.home_frag_srl).isRefreshing = false
        updateBackground()
    }

    override fun stopRefresh() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.home_frag_srl).isRefreshing = false
    }

    /**
     * Reads the alarm from data[0], so data must hold at least one entry of type
     * SingleDayWeatherInfoBean. Empty content hides both the marquee and its icon. Otherwise the
     * same text goes into the marquee and into a detail panel that opens when the marquee is
     * tapped.
     */
    private fun bindAlarm(dataBean: WeatherListBean.DataBean) {
        val tv = view!!.findViewById<MarqueTextView>(R.id.home_frag_alarm_tv)
        tv.isSelected = true
        var content = (dataBean.data[0] as WeatherListBean.DataBean.SingleDayWeatherInfoBean).alarm.alarm_content
        Logger.log("${StringDecoder.decode("")}$content")
        if (TextUtils.isEmpty(content)) {
            tv.visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.home_frag_alarm_iv).visibility = View.GONE
        } else {
            view!!.findViewById<MarqueTextView>(R.id.home_frag_alarm_tv).text =
                    (dataBean.data[0] as WeatherListBean.DataBean.SingleDayWeatherInfoBean).alarm.alarm_content
            view!!.findViewById<LetterSpacingTextView>(R.id.home_frag_alarm_detail_close_tv).text =
                    (dataBean.data[0] as WeatherListBean.DataBean.SingleDayWeatherInfoBean).alarm.alarm_content

            view!!.findViewById<MarqueTextView>(R.id.home_frag_alarm_tv).setOnClickListener { _ ->
                view!!.findViewById<RelativeLayout>(R.id.home_frag_alarm_detail_close_root).visibility = View.VISIBLE
            }

            // The close icon hides the panel with INVISIBLE, not GONE, so the panel keeps its
            // space in the layout.
            view!!.findViewById<ImageView>(R.id.home_frag_alarm_detail_close_iv).setOnClickListener { _ ->
                view!!.findViewById<RelativeLayout>(R.id.home_frag_alarm_detail_close_root).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Each call creates a new adapter and a new horizontal layout manager, so a refresh replaces
     * the whole hour list instead of updating rows in place.
     */
    private fun bindHourList(dataBean: WeatherListBean.DataBean) {
        val hourList = (dataBean.data[0] as WeatherListBean.DataBean.SingleDayWeatherInfoBean).hours
        val hourAdapter = WeatherHourAdapter(hourList)
        view!!.findViewById<RecyclerView>(R.id.home_we_hour_list_rl).layoutManager =
                LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<RecyclerView>(R.id.home_we_hour_list_rl).adapter = hourAdapter
    }

    /**
     * The day list shows every entry in data, while the hour list, current conditions, alarm and
     * background use only data[0].
     */
    private fun bindDayList(dataBean: WeatherListBean.DataBean) {
        val dayList = dataBean.data
        val dayAdapter = WeatherDayAdapter(dayList)
        view!!.findViewById<RecyclerView>(R.id.home_we_day_list_rl).layoutManager =
                LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<RecyclerView>(R.id.home_we_day_list_rl).adapter = dayAdapter
    }

    @SuppressLint("")
    private fun bindCurrentWeather(dataBean: WeatherListBean.DataBean) {
        // Fills the current-conditions block from data[0]. Temperature and pressure get a decoded
        // suffix appended. The low-temperature label takes tem2, the high-temperature label takes
        // tem1, and the location label shows the city from the outer bean.
        val data = dataBean.data[0] as WeatherListBean.DataBean.SingleDayWeatherInfoBean
        view!!.findViewById<TextView>(R.id.home_weather_hour_avg_tem_tv).text = "${data.tem}${StringDecoder.decode("")}"
        view!!.findViewById<TextView>(R.id.home_weather_hour_avg_win_tv).text = data.win_speed
        view!!.findViewById<TextView>(R.id.home_weather_hour_avg_humidity_tv).text = data.humidity
        view!!.findViewById<TextView>(R.id.home_weather_hour_avg_kpa_tv).text = "${data.pressure}${StringDecoder.decode("")}"
        view!!.findViewById<TextView>(R.id.home_weather_main_we_type_tv).text = data.wea
        view!!.findViewById<TextView>(R.id.home_weather_main_tem_tv).text = data.tem
        view!!.findViewById<TextView>(R.id.home_weather_main_low_tem_tv).text = StringDecoder.decode("") + data.tem2 + ""
        view!!.findViewById<TextView>(R.id.home_weather_main_high_tem_tv).text = StringDecoder.decode("") + data.tem1 + ""
        view!!.findViewById<TextView>(R.id.home_weather_main_location_tv).text = dataBean.city
    }

    @SuppressLint("")
    private fun updateFortyDayEntry() {
        val hasPlayed = PrefsUtils.get(PrefsKeys.prefix() + StringDecoder.decode(""), false)

        if (!StringTable.isEnabled() || hasPlayed) {
            view!!.findViewById<TextView>(R.id.home_we_day_forty_tv).text = StringDecoder.decode("")
            view!!.findViewById<ImageView>(R.id.home_we_day_forty_iv).visibility = View.GONE
        } else {
            view!!.findViewById<ImageView>(R.id.home_we_day_forty_iv).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.home_we_day_forty_tv).text = StringDecoder.decode("")
        }
        refreshAds()
    }

    /**
     * The formatted current time is parsed as an integer, and values from 6 to 18 inclusive choose
     * the day variant. For example, 18 gives the day background and 19 gives the night one.
     */
    private fun updateBackground() {
        val data = currentBean!!.data[0] as WeatherListBean.DataBean.SingleDayWeatherInfoBean
        val weImg = data.wea_img

        val sdf = SimpleDateFormat(StringDecoder.decode(""))
        val date = Date(System.currentTimeMillis())
        val dateNum = Integer.parseInt(sdf.format(date))

        var bgColor = StringDecoder.decode("")
        // background drawable resource, chosen by weather type and time of day
        var bg = R.mipmap.weather_bg_1_day

        Logger.log("${StringDecoder.decode("")}${dateNum}${StringDecoder.decode("")}${weImg}")

        // A null weImg, or a code outside the three groups, keeps the defaults: weather_bg_1_day
        // and the initial bgColor. Each matched group sets both the drawable and the colour for
        // day or night.
        if (weImg != null) {
            val daytime = dateNum <= 18 && dateNum >= 6
            when (weImg) {
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("") -> {
                    bg = if (daytime) R.mipmap.weather_bg_1_day else R.mipmap.weather_bg_1_night
                    bgColor = if (daytime) StringDecoder.decode("") else StringDecoder.decode("")
                }
                StringDecoder.decode(""), StringDecoder.decode("") -> {
                    bg = if (daytime) R.mipmap.weather_bg_2_day else R.mipmap.weather_bg_2_night
                    bgColor = if (daytime) StringDecoder.decode("") else StringDecoder.decode("")
                }
                StringDecoder.decode(""), StringDecoder.decode("") -> {
                    bg = if (daytime) R.mipmap.weather_bg_3_day else R.mipmap.weather_bg_3_night
                    bgColor = if (daytime) StringDecoder.decode("") else StringDecoder.decode("")
                }
            }
        }
        view!!.findViewById<RelativeLayout>(R.id.home_main_root).setBackgroundResource(bg)
        view!!.findViewById<LinearLayout>(R.id.home_main_bg).setBackgroundColor(Color.parseColor(bgColor))
    }

    /**
     * The location row opens AddWeAddressAct with the application context. The forty-day row shows
     * a toast and stops when nothing has been displayed yet. It opens FortyDayWeAct directly when
     * the entry is unlocked or the feature is disabled, and otherwise runs the rewarded ad.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.home_frag_search_location -> {
                AddWeAddressAct.start(AppContextHolder.get())
            }
            R.id.home_we_day_forty_ll -> {
                if (currentBean == null) {
                    Toast2.show(StringDecoder.decode(""))
                    return
                }
                val hasPlayed = PrefsUtils.get(PrefsKeys.prefix() + StringDecoder.decode(""), false)
                if (hasPlayed || !StringTable.isEnabled()) {
                    FortyDayWeAct.start(AppContextHolder.get(), currentBean!!.cityid)
                    return
                }
                showRewardAd()
            }
        }
    }

    /**
     * Runs on the main thread, so it can touch views. For 80035, a DataBean payload is shown
     * without a network load, and any other payload triggers a fresh presenter load. For 80030,
     * nothing happens while StringTable is disabled. If the decoded preference is already true, an
     * interstitial load starts at once; otherwise it starts only after the permission callback
     * reports a grant.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(message: EventMessage<WeatherListBean.DataBean>) {

        Logger.log("${StringDecoder.decode("")}${message}")


        when (message.code) {
            80035 -> {/*天气信息更新*/
                if (message.data != null && message.data is WeatherListBean.DataBean) {
                    showWeather(message.data)
                } else {
                    presenter.loadWeather(activity!!)
                }
            }
            80030 -> {/*位置权限*/

                if (!StringTable.isEnabled()) return

                if (PrefsUtils.get(StringDecoder.decode(""), false)) {
                    loadAdIfOnline(2)
                } else {
                    requestLocationPermission()
                }
            }
        }
    }

    private fun requestLocationPermission() {
        PermissionHelper.request(activity, object : PermissionHelper.Callback {
            override fun onGranted() {
                loadAdIfOnline(2)
            }
        })
    }


    /**
     * Initialises NetworkUtils with the activity before checking connectivity. When offline,
     * nothing is loaded and no retry is scheduled.
     */
    private fun loadAdIfOnline(frequency: Int) {
        NetworkUtils.init(activity)
        if (NetworkUtils.isNetworkAvailable(activity)) {
            loadInterstitialAd(StringTable.Keys.INTERSTITIAL_ID, frequency)
        }
    }

    /**
     * Asks for an ad 100 pixels narrower than the screen (1080 gives 980) with wrap-content
     * height. On load, it shows the ad only if the host activity is not destroyed. It then
     * increments a counter in SharedPrefs read with a default of 0, so the first show stores 1.
     */
    private fun loadInterstitialAd(adSlot: String, frequency: Int) {
        val adWidth = DisplayUtils.getScreenWidth(MyApp.context) - 100
        mobi.android.InterstitialAd.loadAd(adSlot, AdParam.create()
                .setSize(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .build(), object : InterstitialAdListener {
            override fun onAdLoaded(adUnitId: String, response: InterstitialAdResponse) {
                if (ActivityUtils.isDestroyed(activity)) return
                response.show()
                val showedTimes = SharedPrefs.get(activity, StringDecoder.decode(""), 0) as Int
                SharedPrefs.put(activity, StringDecoder.decode(""), showedTimes + 1)
            }

            override fun onAdClicked(adUnitId: String) {
            }

            override fun onError(adUnitId: String, error: String) {
                Logger.logWithTag(StringDecoder.decode(""), "${adUnitId}${StringDecoder.decode("")}$error")
            }

            override fun onAdClosed(adUnitId: String) {
            }
        })
    }

    /**
     * Returns early while StringTable is disabled or the ad slot view is null. The requested width
     * is the scaled screen width minus 24.
     */
    private fun loadNativeAd(viewGroup: RelativeLayout, adView: RelativeLayout?, adSlot: String, formulaPosition: Int) {
        if (!StringTable.isEnabled())
            return

        if (adView == null) {
            return
        }

        Logger.log(StringDecoder.decode(""))
        val params = AdParam.create()
                .setSize(DisplayUtils.getScaledScreenWidth(MyApp.context, DisplayUtils.getScale()) - 24, ViewGroup.LayoutParams.WRAP_CONTENT).build()
        ZytNativeAd.loadAd(adSlot, params, object : NativeLoadListener {

            // Makes a GONE container visible and removes any earlier ad views, so each reload
            // replaces the previous ad instead of stacking a second one.
            override fun onAdLoaded(adUnitId: String, mediationNativerAdResponse: MediationNativerAdResponse) {
                Logger.log(StringDecoder.decode(""))
                if (viewGroup.visibility == View.GONE) viewGroup.visibility = View.VISIBLE
                if (adView.childCount > 0) {
                    adView.removeAllViews()
                }

                mediationNativerAdResponse.show(adView, object : MediationAdShowListener {
                    override fun onAdShow(adUnitId: String) {
                        Logger.log(StringDecoder.decode(""))
                    }

                    override fun onAdClicked(adUnitId: String) {
                    }

                    override fun onClose(adUnitId: String) {
                    }
                })
            }

            override fun onError(adUnitId: String, error: String) {
                Logger.logWithTag(StringDecoder.decode(""), "${StringDecoder.decode("")}${error}")
            }

        })
    }

    /**
     * Rerunning the entry update here refreshes the lock icon after returning from another screen
     * and gives the ads a throttled reload.
     */
    override fun onResume() {
        super.onResume()
        updateFortyDayEntry()
    }

    /**
     * lastRefreshTime is updated before either load starts, so a failed load still counts against
     * the 30-second window. abs also blocks reloads when the clock has moved backwards by less
     * than 30 seconds. For example, a call 10 seconds after the last reload returns, and a call 31
     * seconds after loads both slots, which use the same ad unit ID.
     */
    fun refreshAds() {

        // reload the native ads at most once every 30 seconds
        if (abs(lastRefreshTime - System.currentTimeMillis()) <= 30 * 1000) return

        lastRefreshTime = System.currentTimeMillis()
        loadNativeAd(
                view!!.findViewById<RelativeLayout>(R.id.viewGroup4),
                view!!.findViewById<RelativeLayout>(R.id.adView4),
                StringTable.Keys.WEATHER_NATIVE_ID, 2)

        loadNativeAd(
                view!!.findViewById<RelativeLayout>(R.id.viewGroup_bottom),
                view!!.findViewById<RelativeLayout>(R.id.adView_bottom),
                StringTable.Keys.WEATHER_NATIVE_ID, 2)
    }

    /**
     * The loading dialog opens before the request and is dismissed on both the error path and the
     * loaded path, so it cannot stay on screen after either outcome.
     */
    private fun showRewardAd() {
        LoadingDialog.getInstance().show(activity, StringDecoder.decode(""))
        RewardAd.loadAd(StringTable.Keys.REWARD_ID, object : RewardAdLoadListener {
            override fun onError(adUnitId: String, error: String) {

                LoadingDialog.getInstance().dismiss()
                Logger.logText("${StringDecoder.decode("")}${error}")
                Toast2.show(StringDecoder.decode(""))
            }

            override fun onLoaded(adUnitId: String, rewardAd: RewardAdResponse) {
                LoadingDialog.getInstance().dismiss()

                rewardAd.showAd(object : RewardAdShowListener {
                    // Stores the unlock flag under the key that updateFortyDayEntry and onClick
                    // read, so later taps skip the ad. It then opens the forty-day screen, and
                    // currentBean!! holds because onClick checked it before calling showRewardAd.
                    // Finally it refreshes the entry so the icon disappears.
                    override fun onADFinish(adUnitId: String?, rewarded: Boolean) {
                        PrefsUtils.put(PrefsKeys.prefix() + StringDecoder.decode(""), true)

                        FortyDayWeAct.start(AppContextHolder.get(), currentBean!!.cityid)

                        updateFortyDayEntry()
                    }

                    // Centres the toast and sets its duration before showing it while the ad is on
                    // screen.
                    override fun onADShow(adUnitId: String?) {
                        Toast2.setGravity(Gravity.CENTER, 0, 0)
                        Toast2.setDuration(18)
                        Toast2.show(StringDecoder.decode(""))
                    }

                    override fun onADClick(adUnitId: String?) {
                    }
                })
            }
        })
    }

}
