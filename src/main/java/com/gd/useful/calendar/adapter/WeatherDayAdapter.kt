/*
 * Binds per-day forecast entries into rows of item type 1. Each row shows a shortened date, a week
 * label, day and night conditions with icons, wind, low and high temperatures, and air quality.
 * The week label gets a special text and background when the entry's date string equals today's
 * date formatted with the decoded pattern. The secondary constructor copies a possibly null list
 * into a new ArrayList, so null becomes an empty adapter.
 */
package com.gd.useful.calendar.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ads.mediation.ResourceIds
import com.ads.mediation.StringDecoder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gd.useful.calendar.R
import com.gd.useful.calendar.bean.WeatherListBean
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 一天天气适配器
 */
class WeatherDayAdapter(list: ArrayList<WeatherListBean.DataBean.SingleDayWeatherInfoBean>) : BaseMultiItemQuickAdapter<WeatherListBean.DataBean.SingleDayWeatherInfoBean, BaseViewHolder>(list) {

    /** The lock weather card's day list. */
    constructor(context: Context, list: List<WeatherListBean.DataBean.SingleDayWeatherInfoBean>?) : this(ArrayList(list.orEmpty()))

    override fun convert(helper: BaseViewHolder, item: WeatherListBean.DataBean.SingleDayWeatherInfoBean?) {
        if (item == null) {
            return
        }

        // Drops the first five characters of the date. A 10-character date keeps its last 5.
        helper.setText(R.id.itemOne_day, item!!.date.subSequence(5, item!!.date.length)) //日期

        val trimWeek = item.day.trim()

        // Any exception in this block is swallowed. Settings after the failing call are then not
        // applied, and the week label and background keep whatever the view held before.
        try {
            val view = helper.getView<View>(R.id.itemOne_weekStatue)
            if (item.date == SimpleDateFormat(StringDecoder.decode("")).format(Date())) {
                //今天
                helper.setText(R.id.itemOne_week, StringDecoder.decode(""))
                view.setBackgroundResource(R.drawable.week_today_bg)
            } else {
                // Takes three characters ending one before the last. For a 10-character trimmed
                // string, these are indices 6 to 8. A string shorter than 4 characters throws and
                // lands in the catch.
                helper.setText(R.id.itemOne_week, trimWeek.subSequence(trimWeek.length - 4, trimWeek.length - 1)) //星期几
                view.background = null
            }
        } catch (e: Exception) {
        }

        helper.setText(R.id.itemOne_dayWeatherText, item.wea_day)//白天天气状况
        helper.setImageResource(R.id.itemOne_dayWeatherIcon, ResourceIds.resolveIconResId(item.wea_day_img))//白天天气状况
        helper.setText(R.id.itemOne_nightWeatherText, item.wea_night)//晚上天气状况
        helper.setImageResource(R.id.itemOne_nightWeatherIcon, ResourceIds.resolveIconResId(item.wea_night_img))//晚上天气状况

        // Only the first wind direction is shown. An empty win list throws here, outside the try
        // block.
        helper.setText(R.id.itemOne_windDir, item.win[0]) //风向
        helper.setText(R.id.itemOne_windPower, item.win_speed) //风力

        helper.setText(R.id.itemOne_lowTemp, item.tem2 + StringDecoder.decode("")) //低温
        helper.setText(R.id.itemOne_highTemp, item.tem1 + StringDecoder.decode("")) //高温

        val tvAirQuality = helper.getView<TextView>(R.id.itemOne_airQuality) //空气质量背景
        tvAirQuality.text = item!!.air_level
        // The same air_level string supplies both the text and, through ResourceIds, the
        // background resource.
        tvAirQuality.setBackgroundResource(ResourceIds.resolveResourceId(item!!.air_level))
    }

    init {
        addItemType(1, R.layout.weather_item_day_layout)
    }
}
