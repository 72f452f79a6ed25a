/*
 * Builds a lock-screen panel that fetches weather over the network and shows the current day's
 * readings above a horizontal list of days. Construction inflates the layout, binds its views,
 * starts the request and then attaches the layout. The panel stays hidden until a non-null
 * response reaches setViewData, which shows it, wires the click handler and passes the first day
 * to showWeather. Companion helpers map weather codes or text to drawable ids and an air-quality
 * level to a color string. Any exception while filling the views hides the panel again.
 */
package com.taldera.otk.lker.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.print.pdfx.Decoder
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mobi.R
import com.taldera.otk.lker.bean.WeatherListBean
import com.lockcore.ApiType
import com.ads.mediation.EventReporter
import com.ads.mediation.HttpClient
import com.lockcore.LockConfig
import com.common.LogUtils
import com.lockcore.RequestCallback
import com.ads.mediation.RequestError
import com.ads.mediation.StringDecoder
import com.gd.useful.calendar.adapter.WeatherDayAdapter
import java.util.Calendar
import java.util.GregorianCalendar

class LockWeatherView(context: Context) : BaseLockActiveView(context) {

    companion object {
        fun create(context: Context): LockWeatherView {
            return LockWeatherView(context)
        }

        /**
         * 获取天气图标
         */
        fun getWeatherIconByCode(type: String): Int {
            // Exact match on the code, checked top to bottom so the first equal branch wins; a
            // code matching no branch falls back to the same drawable as the first branch.
            return when (type) {
                Decoder.decode(StringDecoder.decode("")) -> {
                    R.drawable.ot_lock_weather_type_qing
                }
                Decoder.decode(StringDecoder.decode("")) -> {
                    R.drawable.ot_lock_weather_type_bingbao
                }
                Decoder.decode(StringDecoder.decode("")) -> {
                    R.drawable.ot_lock_weather_type_duoyun
                }
                Decoder.decode(StringDecoder.decode("")) -> {
                    R.drawable.ot_lock_weather_type_yin
                }
                Decoder.decode(StringDecoder.decode("")) -> {
                    R.drawable.ot_lock_weather_type_xue
                }
                Decoder.decode(StringDecoder.decode("")) -> {
                    R.drawable.ot_lock_weather_type_yu
                }
                Decoder.decode(StringDecoder.decode("")) -> {
                    R.drawable.ot_lock_weather_type_wu
                }
                Decoder.decode(StringDecoder.decode("")) -> {
                    R.drawable.ot_lock_weather_type_longjuanfeng
                }
                Decoder.decode(StringDecoder.decode("")) -> {
                    R.drawable.ot_lock_weather_type_leidian
                }
                else -> {
                    R.drawable.ot_lock_weather_type_qing
                }
            }
        }

        /**
         * Substring match in branch order, so text containing several keywords gets the icon of
         * the earliest matching branch rather than the most specific one.
         */
        fun getWeatherIcon(weatherText: String): Int {
            return when {

                weatherText.contains(Decoder.decode(StringDecoder.decode(""))) -> {
                    R.drawable.ot_lock_weather_type_wu
                }

                weatherText.contains(Decoder.decode(StringDecoder.decode(""))) -> {
                    R.drawable.ot_lock_weather_type_bingbao
                }

                weatherText.contains(Decoder.decode(StringDecoder.decode(""))) -> {
                    R.drawable.ot_lock_weather_type_yin
                }

                weatherText.contains(Decoder.decode(StringDecoder.decode(""))) -> {
                    R.drawable.ot_lock_weather_type_longjuanfeng
                }

                weatherText.contains(Decoder.decode(StringDecoder.decode(""))) -> {
                    R.drawable.ot_lock_weather_type_duoyun
                }

                weatherText.contains(Decoder.decode(StringDecoder.decode(""))) -> {
                    R.drawable.ot_lock_weather_type_leidian
                }

                weatherText.contains(Decoder.decode(StringDecoder.decode(""))) -> {
                    R.drawable.ot_lock_weather_type_yu
                }

                weatherText.contains(Decoder.decode(StringDecoder.decode(""))) -> {
                    R.drawable.ot_lock_weather_type_xue
                }

                else -> {
                    R.drawable.ot_lock_weather_type_qing
                }
            }
        }

        // 空气质量等级对应的颜色
        private fun mapText(text: String): String {
            val id = when (text) {
                Decoder.decode(StringDecoder.decode("")) -> {
                    ""
                }
                Decoder.decode(StringDecoder.decode("")) -> {
                    ""
                }
                Decoder.decode(StringDecoder.decode("")) -> {
                    ""
                }
                Decoder.decode(StringDecoder.decode("")) -> {
                    ""
                }
                Decoder.decode(StringDecoder.decode("")) -> {
                    ""
                }
                else -> ""
            }
            // The decoded result goes straight into Color.parseColor in showWeather, so it must be
            // a color string parseColor accepts; otherwise parseColor throws and the catch in
            // setViewData hides the panel.
            return Decoder.decode(StringDecoder.decode(id))
        }
    }

    /**
     * Each lateinit view is assigned in initViews, which init runs before loadWeather, so the
     * request callback always finds them bound.
     */
    lateinit var recyclerView: RecyclerView

    //当前天气文案
    lateinit var currentWeaView: TextView

    // 当前的风类型
    lateinit var windTypeView: TextView

    // 当前位置
    lateinit var locationView: TextView

    // 天气数据更新时间
    lateinit var updateTimeView: TextView

    // 空气指数
    lateinit var airNumberView: TextView

    // 空气质量等级
    lateinit var airLevelView: TextView

    // 天气icon
    lateinit var weatherIconView: ImageView

    // 当前温度
    lateinit var currentTemView: TextView

    // 今日温度范围
    lateinit var todayTemView: TextView

    var abcc = 12333

    /**
     * The layout is inflated with attachToRoot false and added explicitly after the request
     * starts; the panel itself is set GONE inside loadWeather until data arrives.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.ot_layout_lock_weather, this, false)
        initViews(view)
        loadWeather()
        addView(view)
    }

    /**
     * Called once per successful response; it reports a show event and replaces the click listener
     * each time.
     */
    private fun setViewData(model: WeatherListBean) {
        try {

            EventReporter.instance.reportShow(Decoder.decode(StringDecoder.decode("")), Decoder.decode(StringDecoder.decode("")))

            setOnClickListener {
                EventReporter.instance.reportClick(Decoder.decode(StringDecoder.decode("")), Decoder.decode(StringDecoder.decode("")))
                // If there is no permission state the safe call yields null, which is not 0, so
                // the listener is not notified.
                val permissionCode = LockConfig.getInstance().getPermissionState()?.getCode(4)
                if (permissionCode == 0) {
                    // resultListener is not declared in this class and is called only when the
                    // permission code is exactly 0.
                    resultListener?.onResult()
                }
            }

            visibility = VISIBLE

            val data = model.data
            // The adapter gets the whole day list, and the same list's first element also feeds
            // the header below.
            val adapter = WeatherDayAdapter(context, data.data)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter

            // 当前天气数据
            val currentList = data.data
            // A null list leaves the panel visible with only the day list; an empty list makes
            // index 0 throw, which the catch turns into a hidden panel.
            if (currentList != null) {
                showWeather(model, currentList[0])
            }

        } catch (e: Exception) {
            // Covers failures in reporting, adapter setup and showWeather alike, so any bad field
            // hides the whole panel instead of showing it half filled.
            e.printStackTrace()
            visibility = GONE
            LogUtils.instance.d(Decoder.decode(StringDecoder.decode("")) + e.message)
        }
    }

    /**
     * 隐藏未来几天的天气列表
     */
    fun hideWeatherList() {
        // Only ever hides the list and never shows it again; called from initViews, so the config
        // is read when the views are bound.
        if (LockConfig.instance.isWeatherListHidden()) {
            recyclerView.setVisibility(GONE)
        }
    }

    fun initViews(view: View) {
        // Lookups run on the inflated child view, which is not yet attached to this view at this
        // point.
        recyclerView = view.findViewById(R.id.sprintsdk_layout_lock_weacher_rl)
        windTypeView = view.findViewById(R.id.sprintsdk_layout_lock_weather_wind_type_tv)
        locationView = view.findViewById(R.id.sprintsdk_layout_lock_weather_location_tv)
        updateTimeView = view.findViewById(R.id.sprintsdk_layout_lock_weather_last_update_time_tv)
        airNumberView = view.findViewById(R.id.sprintsdk_layout_lock_weather_air_number_tv)
        airLevelView = view.findViewById(R.id.sprintsdk_layout_lock_weather_air_level_tv)
        currentTemView = view.findViewById(R.id.sprintsdk_layout_lock_weather_current_tem_tv)
        todayTemView = view.findViewById(R.id.sprintsdk_layout_lock_weather_today_tem_tv)
        weatherIconView = view.findViewById(R.id.sprintsdk_layout_lock_weather_current_wea_iv)
        currentWeaView = view.findViewById(R.id.sprintsdk_layout_lock_weather_current_wea_tv)
        hideWeatherList()
    }


    /**
     * Fills the header: city and update time come from the wrapper, and everything else from the
     * chosen day.
     */
    @SuppressLint("")
    fun showWeather(model: WeatherListBean, dayData: WeatherListBean.DataBean.SingleDayWeatherInfoBean) {
        // 城市
        locationView.text = model.data.city

        // 更新时间

        updateTimeView.text = Decoder.decode(StringDecoder.decode("")) + model.data.update_time

        // 空气
        airNumberView.text = dayData.air
        airLevelView.text = dayData.air_level
        // The air number's color is derived from the level text through mapText, not from the
        // number itself.
        airNumberView.setTextColor(Color.parseColor(mapText(dayData.air_level)))

        // 当前温度
        currentTemView.text = dayData.tem

        // 今日温度范围
        todayTemView.text = "${dayData.tem1}${Decoder.decode(StringDecoder.decode(""))}${dayData.tem2}${Decoder.decode(StringDecoder.decode(""))}"

        // Picks the morning or afternoon wind entry: at 09:00 AM_PM is AM, giving index 0; at
        // 15:00 it is PM, giving index 1. In the afternoon win therefore needs at least two
        // entries, or the lookup throws and setViewData's catch hides the panel.
        val winIndex = if (GregorianCalendar().get(Calendar.AM_PM) == Calendar.AM) 0 else 1

        // 当前的风类型
        windTypeView.text = dayData.win[winIndex]

        // 当前的天气文案
        currentWeaView.text = dayData.wea

        // 当前的天气图标
        weatherIconView.setImageResource(Companion.getWeatherIconByCode(dayData.wea_img))

    }

    /**
     * Hides the panel first, so nothing shows while the request is pending or after it fails.
     */
    fun loadWeather() {
        visibility = GONE
        HttpClient.getInstance().request(ApiType.WEATHER, null, object : RequestCallback<WeatherListBean.DataBean>() {

            override fun onSuccess(data: WeatherListBean.DataBean?) {
                // The logged value is always null here, because this branch runs only when data is
                // null.
                if (data == null) {
                    visibility = GONE
                    LogUtils.instance.d(Decoder.decode(StringDecoder.decode("")) + data)
                } else {
                    // The response type is the inner DataBean, so it is wrapped in a new
                    // WeatherListBean to match what setViewData and showWeather read.
                    val weatherListBean = WeatherListBean()
                    weatherListBean.data = data
                    setViewData(weatherListBean)
                }
            }

            override fun onFailure(error: RequestError) {
                // Failure only logs; the panel keeps the GONE set at the start of loadWeather and
                // no retry is made.
                LogUtils.instance.e(Decoder.decode(StringDecoder.decode("")) + error)
            }
        }, WeatherListBean.DataBean::class.java)
    }

}
