/*
 * Binds saved city entries, each with its weather, into list rows of the single item type 1. A
 * display-mode flag picks between normal rows and delete-mode rows, and setDisplayMode rebinds
 * every row when it changes. Tapping a row's background forwards the click to the adapter's
 * item-click listener. Tapping the delete button removes the city from WeatherHistory and from the
 * list, then shows a loading dialog that closes after 800 ms with a toast.
 */
package com.gd.useful.calendar.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.ads.mediation.LoadingDialog
import com.ads.mediation.ResourceIds
import com.ads.mediation.StringDecoder
import com.ads.mediation.Toast2
import com.ads.mediation.WeatherHistory
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gd.useful.calendar.R
import com.gd.useful.calendar.bean.LocalWeatherInfo

class AddWeatherAdapter(val activity: Activity, list: ArrayList<LocalWeatherInfo>) :
    BaseMultiItemQuickAdapter<LocalWeatherInfo, BaseViewHolder>(list) {

    /**
     * Any value other than 1 shows the delete button and the delete background. Change it through
     * setDisplayMode so that rows already on screen are rebound.
     */
    private var displayMode: Int = 1//0:可以为删除操作; 1:为正常显示
    override fun convert(helper: BaseViewHolder, item: LocalWeatherInfo?) {
        if (item == null) {
            return
        }
        val btn_delete = helper.getView<ImageView>(R.id.weatherItem_delete)
        val fl_bg = helper.getView<View>(R.id.weatherItem_rootLayout)
        if (displayMode == 1) {
            btn_delete.visibility = View.GONE
            fl_bg.setBackgroundResource(R.drawable.add_weather_addweather_fg)
        } else {
            btn_delete.visibility = View.VISIBLE
            fl_bg.setBackgroundResource(R.drawable.add_weather_addweather_fg_delete)
        }
        val bean = item.address
        val weatherListBean = item.dataBean
        //设置城市名称
        helper.setText(R.id.weatherItem_city, bean.city)
        //设置省名称
        helper.setText(R.id.weatherItem_province, bean.province)
        // Only the first entry of data is read, so an empty list throws here. The low value tem2
        // is written before the high value tem1.
        helper.setText(R.id.weatherItem_temperature, "${weatherListBean.data[0].tem2}${StringDecoder.decode("")}${StringDecoder.decode("")}${weatherListBean!!.data[0].tem1}${StringDecoder.decode("")}")  //设置天气的温度
        val weatherStatue = weatherListBean!!.data[0].wea_img //设置天气的太阳状态
        helper.setImageResource(R.id.weatherItem_wea, ResourceIds.resolveIconResId(weatherStatue))
        //删除操作
        bindDeleteListener(helper, btn_delete, item)
        // The listener goes on the background layout, and the position is read when the click
        // happens. After earlier removals it therefore points at the row's current index.
        fl_bg.setOnClickListener { v ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(this, v, helper.adapterPosition)
            }
        }
    }


    /**
     * The city is removed from the stored history first and from the list second. The dialog opens
     * at once and closes 800 ms later through a callback posted on the button view.
     */
    private fun bindDeleteListener(helper: BaseViewHolder, btn_delete: ImageView, info: LocalWeatherInfo) {
        btn_delete.setOnClickListener {
            LoadingDialog.getInstance().show(activity, StringDecoder.decode(""))
            WeatherHistory.remove(info.address.city)
            // The position is read at click time because removing earlier rows shifts the indices.
            remove(helper.adapterPosition)
            btn_delete.postDelayed({
                LoadingDialog.getInstance().dismiss()
                Toast2.show(StringDecoder.decode(""))
            }, 800)
        }
    }

    /**
     * Rows whose item type is 1 inflate weather_item_layout, and no other type is registered.
     */
    init {
        //多布局 区分各个页面的item的组合
        addItemType(1, R.layout.weather_item_layout)
    }

    /**
     * Every bound row is redrawn so that all rows switch button visibility and background
     * together.
     */
    fun setDisplayMode(displayMode: Int) {
        this.displayMode = displayMode
        //刷新
        notifyDataSetChanged()
    }
}
