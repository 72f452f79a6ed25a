/*
 * Shows a lunar calendar card that starts hidden, requests its data over HTTP and only appears
 * once a response with code 200 arrives. The constructor inflates the layout, binds the text views
 * (applying compact mode), starts the request and then attaches the content. A successful response
 * fills the texts, records a show event and makes the view visible. A click records a click event
 * and may notify resultListener, depending on a config value.
 */
package com.taldera.otk.lker.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.print.pdfx.Decoder
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.android.mobi.R
import com.lockcore.ApiType
import com.lockcore.LockConfig
import com.ads.mediation.HttpClient
import com.ads.mediation.EventReporter
import com.ads.mediation.Logger
import com.lockcore.RequestCallback
import com.ads.mediation.RequestError
import com.ads.mediation.StringDecoder
import com.taldera.otk.lker.bean.LunarCalenderDetailBean

/**
 * Every instance sends a network request from its init block, so building one is never free of
 * side effects.
 */
class LockCalendarView(context: Context): BaseLockActiveView(context) {

    lateinit var lunarDateView: TextView //农历日期
    lateinit var dateView: TextView      //公历日期
    lateinit var contentDateView: TextView

    lateinit var goodView: TextView//宜
    lateinit var badView: TextView//忌
    lateinit var wuXingView: TextView//五行
    lateinit var pengZuView: TextView

    var abcc = 12333

    init {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.ot_layout_lock_calendar, this, false)
        // Binding must come before loadCalendar so the lateinit fields are set before setViewData
        // can touch them; otherwise it would throw UninitializedPropertyAccessException.
        bindViews(contentView)
        loadCalendar()
        addView(contentView)
    }

    @SuppressLint("")
    private fun setViewData(result: LunarCalenderDetailBean) {
        EventReporter.recordShow(
            Decoder.decode(StringDecoder.decode("")),
            Decoder.decode(StringDecoder.decode(""))
        )
        // The listener covers the whole card and is set again on each successful load, replacing
        // any earlier one.
        setOnClickListener {
            EventReporter.recordClick(
                Decoder.decode(StringDecoder.decode("")),
                Decoder.decode(StringDecoder.decode(""))
            )
            // A null config makes this value null, which is not 0, so resultListener is only
            // called when the value is exactly 0.
            val config = LockConfig.getInstance().getConfig()?.getIntValue(3)
            if (config==0){
                resultListener?.onResult()
            }
        }
        visibility = View.VISIBLE
        result.data.run {
            lunarDateView.text = yinli
            dateView.text = yangli
            contentDateView.text = baiji

            // Each of these four lines puts a fixed label in front of the field value from the
            // response.
            goodView.text = Decoder.decode(StringDecoder.decode("")) + yi
            badView.text = Decoder.decode(StringDecoder.decode("")) + ji
            wuXingView.text = Decoder.decode(StringDecoder.decode("")) + wuxing
            pengZuView.text =  Decoder.decode(StringDecoder.decode("")) + chongsha
        }

    }

    fun hideExtraInfo(){
        // Outside compact mode the views keep their inflated settings; because this runs only from
        // bindViews, a later mode change has no effect unless it is called again.
        if (LockConfig.isCompactMode()){
            wuXingView.visibility = View.GONE
            pengZuView.visibility = View.GONE
            contentDateView.visibility = View.GONE
            badView.maxLines = 1
            goodView.maxLines = 1
        }
    }

    fun bindViews(contentView: View){
        lunarDateView = contentView.findViewById(R.id.sprintsdk_layout_lock_calendar_nongli_date_tv)
        dateView = contentView.findViewById(R.id.sprintsdk_layout_lock_calendar_date_tv)
        contentDateView = contentView.findViewById(R.id.sprintsdk_layout_lock_calendar_content_date_tv)
        goodView = contentView.findViewById(R.id.sprintsdk_layout_lock_calendar_do_good_tv)
        badView = contentView.findViewById(R.id.sprintsdk_layout_lock_calendar_do_bad_tv)
        wuXingView = contentView.findViewById(R.id.sprintsdk_layout_lock_calendar_wu_xing_tv)
        pengZuView = contentView.findViewById(R.id.sprintsdk_layout_lock_calendar_peng_zu_tv)

        hideExtraInfo()
    }

    fun loadCalendar(){
        // Stays GONE unless setViewData runs.
        visibility = View.GONE
        HttpClient.getInstance()
            .request(ApiType.LUNAR_CALENDAR, null, object: RequestCallback<LunarCalenderDetailBean>(){
                override fun onSuccess(data: LunarCalenderDetailBean?) {
                    // A null body or any code other than 200 is dropped silently, leaving the card
                    // hidden.
                    data?.takeIf { it.code == 200 }?.let {
                        setViewData(it)
                    }
                }

                // A failure is only logged, so the card stays hidden.
                override fun onFailure(error: RequestError) {
                    Logger.log(
                        Decoder.decode(
                        StringDecoder.decode("")
                    ) + error
                    )
                }

            }, LunarCalenderDetailBean::class.java)
    }

    companion object {
        fun create(context: Context): LockCalendarView {
            return LockCalendarView(context)
        }
    }
}
