/*
 * Binds forty-day forecast entries into rows of item type 1. The time label depends on the adapter
 * position: positions 0 and 1 get fixed decoded texts, and later rows parse the entry's date and
 * format it through DateTools. The row also shows the last five characters of the date, and day
 * and night texts with icons resolved from those texts. It ends with a low-to-high temperature
 * range.
 */
package com.gd.useful.calendar.adapter

import android.widget.ImageView
import com.common.DateTools
import com.ads.mediation.Logger
import com.ads.mediation.ResourceIds
import com.ads.mediation.StringDecoder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gd.useful.calendar.R
import com.gd.useful.calendar.bean.FortyDayInfoBean
import java.text.SimpleDateFormat

/**
 * 四十天 子项
 */
class WeatherFortyItemAdapter(fortyDayInfo: ArrayList<FortyDayInfoBean.ResultBean>) : BaseMultiItemQuickAdapter<FortyDayInfoBean.ResultBean, BaseViewHolder>(fortyDayInfo) {

    override fun convert(helper: BaseViewHolder, item: FortyDayInfoBean.ResultBean?) {
        if (item == null) {
            return
        }
        // The label is chosen by list position, not by the date, so the first two rows get fixed
        // labels whatever dates they hold.
        when (helper.adapterPosition) {
            0 -> {
                helper.setText(R.id.itemOne_time, StringDecoder.decode(""))
            }

            1 -> {
                helper.setText(R.id.itemOne_time, StringDecoder.decode(""))
            }
            else -> {
                try {
                    // A new formatter is built on every bind. If parsing fails, the message is
                    // logged and the time label keeps its previous text.
                    val formatDate = DateTools.format(SimpleDateFormat(StringDecoder.decode("")).parse(item.date))
                    helper.setText(R.id.itemOne_time, formatDate)
                } catch (e: Exception) {
                    Logger.info(StringDecoder.decode("") + e.message)
                    e.printStackTrace()
                }
            }
        }
        try {
            // A 10-character date shows indices 5 to 9. A date shorter than five characters
            // throws, the exception is ignored, and the label is left unchanged.
            helper.setText(R.id.itemForty_day, item.date.substring(item.date.length - 5, item.date.length)) //日期
        } catch (e: Exception) {
        }

        helper.setText(R.id.itemForty_dayWeatherText, StringDecoder.decode("") + item.dayText)//白天天气状况
        helper.setText(R.id.itemForty_nightWeatherText, StringDecoder.decode("") + item.nightText)//晚上天气状况

        val daySunImage = helper.getView<ImageView>(R.id.itemForty_dayWeatherIcon)
        // Unlike the other adapters, the icon is looked up from the condition text rather than an
        // image code.
        daySunImage.setImageResource(ResourceIds.resolveIconRes(item.dayText))//白天天气状况

        val nightSunImage = helper.getView<ImageView>(R.id.itemForty_nightWeatherIcon)
        nightSunImage.setImageResource(ResourceIds.resolveIconRes(item.nightText)) //晚上天气状况

        // The low temperature comes first, then the decoded separator, then the high temperature.
        helper.setText(R.id.itemOne_temp, "${item.lowTemp}${StringDecoder.decode("")}${item.highTemp}${""}") //温度范围
    }

    init {
        addItemType(1, R.layout.weather_forty_item_layout)
    }
}
