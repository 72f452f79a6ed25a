/*
 * Binds hourly forecast entries into rows of item type 1, showing the hour, the temperature with a
 * decoded suffix, wind direction and speed, and an icon resolved from wea_img through ResourceIds.
 */
package com.gd.useful.calendar.adapter

import com.ads.mediation.ResourceIds
import com.ads.mediation.StringDecoder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gd.useful.calendar.R
import com.gd.useful.calendar.bean.WeatherListBean

/**
 * 小时天气适配器
 */
class WeatherHourAdapter(list: ArrayList<WeatherListBean.DataBean.SingleDayWeatherInfoBean.HoursBean>) : BaseMultiItemQuickAdapter<WeatherListBean.DataBean.SingleDayWeatherInfoBean.HoursBean, BaseViewHolder>(list) {

    override fun convert(helper: BaseViewHolder, item: WeatherListBean.DataBean.SingleDayWeatherInfoBean.HoursBean?) {
        if (item == null) {
            return
        }

        helper.setText(R.id.itemTwo_hour, item.hours) //小时

        helper.setText(R.id.itemTwo_temperature, item.tem + StringDecoder.decode(""))  //温度

        // These itemOne_ ids are looked up in weather_item_hour_layout, the only layout this
        // adapter registers.
        helper.setText(R.id.itemOne_windDir, item.win) //风向
        helper.setText(R.id.itemOne_windPower, item.win_speed) //风速
        helper.setImageResource(R.id.itemTwo_icon, ResourceIds.resolveIconResId(item.wea_img) )//天气图标
    }

    init {
        addItemType(1, R.layout.weather_item_hour_layout)
    }
}
