/*
 * A lock-screen view that inflates its layout, looks up five text views and then requests today's
 * history list. It stays hidden until a response with code 200 arrives, then shows two consecutive
 * entries and switches to the next pair on a repeating timer. Failures, exceptions and non-200
 * codes hide it. The timer keeps the bean from the response and is keyed by a hash that
 * cancelTimer computes the same way, so cancelTimer stops it.
 */
package com.taldera.otk.lker.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.print.pdfx.Decoder
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.android.mobi.R
import com.taldera.otk.lker.bean.HistoryTodayListBean
import com.common.LogUtils
import com.lockcore.LockConfig
import com.sdk.CountdownListener
import com.sdk.CountdownTask
import com.sdk.DateFormats
import com.lockcore.ApiType
import com.ads.mediation.HttpClient
import com.ads.mediation.RequestError
import com.lockcore.RequestCallback
import com.ads.mediation.StringDecoder
import com.sdk.TimerHub
import com.ads.mediation.EventReporter

class LockHistoryTodayView(context: Context) :
    BaseLockActiveView(context) {
    
    /**
     * Assigned in initViews; being lateinit, reading any of these before that call throws.
     */
    private lateinit var dateText: TextView
    private lateinit var descText: TextView
    private lateinit var headerDateText: TextView
    private lateinit var date2Text: TextView
    private lateinit var desc2Text: TextView
    /**
     * Offset of the first shown entry; it only grows, and bindData always reduces it modulo the
     * list size.
     */
    private var index: Int = 0
    var abcc = 12333

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.ot_layout_lock_history_today,
            this, 
            false
        )
        // Must run before fetchHistory, which writes headerDateText straight away.
        initViews(view)
        fetchHistory()
        // Inflated with attachToRoot false, so the view is attached here, after the rows are
        // bound.
        addView(view)
    }

    companion object Factory {
        fun create(context: Context): LockHistoryTodayView {
            return LockHistoryTodayView(context)
        }
    }

    /**
     * In compact mode only the first row stays visible, clipped to one line. bindData still fills
     * the hidden second row.
     */
    private fun hideSecondaryRows() {
        if (LockConfig.isCompact()) {
            date2Text.visibility = View.GONE
            desc2Text.visibility = View.GONE
            descText.maxLines = 1
            dateText.maxLines = 1
        }
    }

    private fun initViews(view: View) {
        descText = view.findViewById(R.id.sprintsdk_layout_lock_history_content_desc_tv)
        dateText = view.findViewById(R.id.sprintsdk_layout_lock_history_content_date_tv)
        desc2Text = view.findViewById(R.id.sprintsdk_layout_lock_history_content_desc2_tv)
        date2Text = view.findViewById(R.id.sprintsdk_layout_lock_history_content_date2_tv)
        headerDateText = view.findViewById(R.id.sprintsdk_layout_lock_history_date_tv)
        
        hideSecondaryRows()
    }

    private fun bindData(bean: HistoryTodayListBean) {
        // Made visible first, then hidden again below when the list has fewer than two entries,
        // including an empty list.
        this@LockHistoryTodayView.visibility = View.VISIBLE
        
        val dataList = bean.data
        val listSize = dataList.size
        val hasMultiple = listSize > 1
        
        if (!hasMultiple) {
            this@LockHistoryTodayView.visibility = View.GONE
            return
        }
        
        // Two consecutive entries starting at the current index, wrapping around the list
        val currentItem = dataList[index % listSize]
        // Example: with 5 entries and index 4, this shows entries 4 and 0.
        val nextItem = dataList[(index + 1) % listSize]
        
        dateText.text = currentItem.date
        descText.text = currentItem.title
        date2Text.text = nextItem.date
        desc2Text.text = nextItem.title
    }

    fun cancelTimer() {
        // Uses the same hash expression as the schedule call in startRotation, so it targets that
        // task.
        TimerHub.getInstance().cancel(Decoder.decode(StringDecoder.decode("")).hashCode())
    }

    private fun fetchHistory() {
        headerDateText.text = DateFormats.format(
            System.currentTimeMillis(), 
            Decoder.decode(StringDecoder.decode(""))
        )
        
        // Hidden until the request callback decides whether there is anything to show.
        visibility = View.GONE
        
        HttpClient.getInstance().get(
            ApiType.HISTORY_TODAY,
            null,
            object : RequestCallback<HistoryTodayListBean>() {
                override fun onSuccess(bean: HistoryTodayListBean?) {
                    // A null bean changes nothing, so the view keeps its current visibility.
                    bean?.let {
                        try {
                            if (it.code == 200) {
                                // Any exception from binding or scheduling hides the view and logs
                                // the message instead of propagating.
                                startRotation(it)
                            } else {
                                visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            visibility = View.GONE
                            e.printStackTrace()
                            LogUtils.logError(Decoder.decode(StringDecoder.decode("")) + e.message)
                        }
                    }
                }

                override fun onFailure(error: RequestError) {
                    LogUtils.logFailure(Decoder.decode(StringDecoder.decode("")) + error)
                    visibility = View.GONE
                }
            },
            HistoryTodayListBean::class.java
        )
    }

    @SuppressLint("")
    private fun startRotation(bean: HistoryTodayListBean) {
        EventReporter.logEnter(
            Decoder.decode(StringDecoder.decode("")),
            Decoder.decode(StringDecoder.decode(""))
        )
        
        setOnClickListener {
            EventReporter.logClick(
                Decoder.decode(StringDecoder.decode("")),
                Decoder.decode(StringDecoder.decode(""))
            )

            // Clicks are always reported, but resultListener is invoked only when the state value
            // for key 2 equals 0. A missing state skips the call.
            val currentState = LockConfig.getInstance().state()?.getValue(2)
            if (currentState != null && currentState == 0) {
                resultListener?.onResult()
            }
        }
        
        // Binds once now so the first pair appears without waiting for the first tick.
        bindData(bean)

        // Every 8 seconds, advance by two entries and rebind
        TimerHub.getInstance().schedule(
            CountdownTask(
                Decoder.decode(StringDecoder.decode("")).hashCode(), 
                Long.MAX_VALUE, 
                8000L, 
                object : CountdownListener {
                    override fun init() {}

                    override fun onTimeArrive(countdownTask: CountdownTask, timeMillis: Long) {
                        // Example with 3 entries: index 0, 2, 4 shows pairs (0,1), (2,0), (1,2),
                        // then the pairs repeat.
                        index += 2
                        bindData(bean)
                    }

                    override fun onTimeEnd(countdownTask: CountdownTask) {}
                }
            )
        )
    }
}
