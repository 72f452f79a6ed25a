/*
 * Shows a long-range forecast for one city. initView starts the request, passing the city code
 * taken from the launching intent. While the request runs, a loading dialog is shown, and both
 * callbacks dismiss it. On a non-empty result, the days are listed in a RecyclerView and
 * summarized as a rainy-day count and the first rainy day. start launches the screen with the city
 * code as an extra.
 */
package com.gd.useful.calendar.ui.act

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils

import com.gd.useful.calendar.R
import com.gd.useful.calendar.adapter.WeatherFortyItemAdapter
import com.gd.useful.calendar.bean.FortyDayInfoBean
import com.gd.useful.calendar.utils.AbstractBaseActivity
import com.ads.mediation.EventReporter
import com.ads.mediation.HttpClient
import com.ads.mediation.LoadingDialog
import com.ads.mediation.Logger
import com.ads.mediation.RequestError
import com.ads.mediation.RequestParams
import com.ads.mediation.ResponseCallback
import com.ads.mediation.StringDecoder
import com.ads.mediation.Toast2
import kotlinx.android.synthetic.main.activity_forty_day_info.*

/**
 * 总共的天气情况
 */
class FortyDayWeAct : AbstractBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_forty_day_info

    // Reports an event and makes the toolbar's navigation button close the screen before the load
    // begins.
    override fun initView() {
        EventReporter.report(StringDecoder.decode(""), true)
        toolbar_report.setNavigationOnClickListener { finish() }
        loadForecast()
    }

    private fun loadForecast() {
        LoadingDialog.getInstance().show(this, StringDecoder.decode(""))
        // Starts from a decoded default and is replaced only by a non-empty extra, so the !! below
        // runs only after isEmpty has ruled out null.
        var cityCode = StringDecoder.decode("")
        if (intent != null) {
            val extraCityCode = intent.getStringExtra(StringDecoder.decode(""))
            if (!TextUtils.isEmpty(extraCityCode)) {
                cityCode = extraCityCode!!
            }
        }
        val params = RequestParams()
        // The city code is wrapped between two decoded pieces and sent as the one request
        // parameter.
        params.put(StringDecoder.decode(""), StringDecoder.decode("") + cityCode + StringDecoder.decode(""))
        HttpClient.getInstance()
            .request(
                StringDecoder.decode(""),
                params,
                object : ResponseCallback<FortyDayInfoBean> {
                    // A null bean, a null result or an empty result list only shows a toast and
                    // leaves the views unchanged.
                    override fun onSuccess(bean: FortyDayInfoBean?) {
                        LoadingDialog.getInstance().dismiss()
                        Logger.log(StringDecoder.decode("") + bean)
                        if (bean == null || bean.result == null || bean.result.isEmpty()) {
                            Toast2.show(StringDecoder.decode(""))
                        } else {
                            showResult(bean)
                            showRainSummary(bean)
                        }
                    }

                    // A failed request only closes the dialog and shows a toast, with no retry.
                    override fun onError(error: RequestError?) {
                        LoadingDialog.getInstance().dismiss()
                        Toast2.show(StringDecoder.decode(""))
                    }
                }, FortyDayInfoBean::class.java
            )
    }

    private fun showResult(bean: FortyDayInfoBean) {
        // The layout is vertical and not reversed, so days appear in the order the result lists
        // them.
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        act_forty_day_rlv.layoutManager = manager
        act_forty_day_rlv.adapter = WeatherFortyItemAdapter(bean.result)
    }

    @SuppressLint("")
    private fun showRainSummary(bean: FortyDayInfoBean) {
        // Counts the days whose day or night text contains the decoded marker. It keeps the
        // 1-based position and the date of the first match; for example, a first match at the
        // third entry gives position 3.
        var yuCount = 0
        var firstRainItemIndex = -1
        var rainDate = ""
        for (dayForecast in bean.result) {
            if (dayForecast.dayText.contains(StringDecoder.decode("")) || dayForecast.nightText.contains(StringDecoder.decode(""))) {
                yuCount++
                if (firstRainItemIndex == -1) {
                    firstRainItemIndex = bean.result.indexOf(dayForecast) + 1
                    rainDate = dayForecast.date
                }
            }
        }

        // With no matching day, both summary views get decoded placeholder texts.
        if (yuCount == 0) {
            act_forty_day_yu_count_tv.text = StringDecoder.decode("")
            act_forty_day_yu_day_tv.text = StringDecoder.decode("")
        } else {
            // 下雨天数
            act_forty_day_yu_count_tv.text = "$yuCount"
            // 第一次下雨时间
            when (firstRainItemIndex) {
                0 -> act_forty_day_yu_day_tv.text = StringDecoder.decode("")
                // A first match at position 1, the first entry, shows a decoded label, and any
                // later position shows that day's date.
                1 -> act_forty_day_yu_day_tv.text = StringDecoder.decode("")
                else -> act_forty_day_yu_day_tv.text = rainDate
            }
        }
    }

    companion object {
        /**
         * Passes cityCode as a string extra; FLAG_ACTIVITY_NEW_TASK lets a context that is not an
         * Activity start the screen.
         */
        fun start(context: Context, cityCode: String) {
            val intent = Intent(context, FortyDayWeAct::class.java)
            intent.putExtra(StringDecoder.decode(""), cityCode)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
