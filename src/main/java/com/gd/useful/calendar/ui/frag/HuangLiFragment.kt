/*
 * Shows almanac details for one date and lets the user pick another date from a popup picker.
 * initData draws the current CalendarState, then builds the picker. A confirmed pick is turned
 * into a new CalendarState and sent back through updateDisplay. updateDisplay reads the state's
 * fields, gets lunar data from LunarCalendar and almanac entries from AlmanacCalculator, and
 * writes them into the layout's views. Every step looks views up through requireView, so it only
 * works while the fragment's view exists.
 */
package com.gd.useful.calendar.ui.frag

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mediation.AlmanacCalculator
import com.mediation.AlmanacInfo
import com.ads.mediation.CalendarState
import com.ads.mediation.DatePickerBuilder
import com.mediation.HuangLiPresenter
import com.mediation.HuangLiView
import com.mediation.LunarCalendar
import com.ads.mediation.OnDateChangedListener
import com.mediation.OnDateSelectListener
import com.mediation.PickerDialog
import com.ads.mediation.StringDecoder
import com.mediation.TextFormatUtil
import com.mediation.WeekFormatter
import com.gd.useful.calendar.MyApp
import com.gd.useful.calendar.R
import com.gd.useful.calendar.mvpbase.BaseFragment
import com.gd.useful.calendar.ui.view.CalendarPrintTextView
import java.text.SimpleDateFormat
import java.util.Date

class HuangLiFragment : BaseFragment<HuangLiPresenter>() , HuangLiView, View.OnClickListener {
    private lateinit var datePickerBuilder: DatePickerBuilder
    /**
     * Stays null until build() returns. The click handlers dereference it with !!, so they rely on
     * users only clicking after the picker is built.
     */
    private var pickerPopup: PickerDialog? = null
    /**
     * Tracks which of the two option tabs is active; true means the first. It starts false, so the
     * first tab is the one that can be switched on first.
     */
    private var optionChecked = false

    override fun getLayoutId(): Int {

        return R.layout.frag_huangli
    }

    /**
     * Drawing comes before building the picker, and both need the view to exist.
     */
    override fun initData() {
        val calendarState = CalendarState.create()
        updateDisplay(calendarState)
        createDatePicker()


    }

    private fun createDatePicker() {
        // A picked date becomes a fresh CalendarState, and the whole screen is redrawn from it.
        datePickerBuilder = DatePickerBuilder(context, OnDateSelectListener { date, v ->
            val calendarState = CalendarState.fromDate(date)
            updateDisplay(calendarState)
        })
        // The click handlers set up here only run on later taps, after pickerPopup has been
        // assigned.
        datePickerBuilder.setLayout(R.layout.huangli_date_picker) { v ->


            val oldDateTv =
                v.findViewById<View>(R.id.date_old_tv) as TextView
            val newDateTv =
                v.findViewById<View>(R.id.date_new_tv) as TextView

            val firstOptionTv =
                v.findViewById<View>(R.id.first_option_tv) as TextView
            val secondOptionTv =
                v.findViewById<View>(R.id.second_option_tv) as TextView
            val cancelTv = v.findViewById<View>(com.zendeza.mediation.tt.R.id.cancel_tv) as TextView
            val confirmTv =
                v.findViewById<View>(com.zendeza.mediation.tt.R.id.confirm_tv) as TextView

            // Each wheel change refreshes both header labels from the same date. A null date
            // clears the second label, while the first gets whatever TextFormatUtil returns for
            // null.
            datePickerBuilder.setOnDateChangedListener(OnDateChangedListener { date ->
                newDateTv.text = TextFormatUtil.format(date)
                oldDateTv.text = date?.let { formatFragmentDate(it) }
            })
            cancelTv.setOnClickListener {
                pickerPopup!!.dismiss()
            }
            // confirm is called before dismiss, so the selection goes to the picker while it is
            // still open.
            confirmTv.setOnClickListener {
                pickerPopup!!.confirm()
                pickerPopup!!.dismiss()
            }
            firstOptionTv.setOnClickListener {
                // This guard makes a tap on the tab that is already active do nothing. A tap on
                // the inactive tab calls setFirst(true) and moves the red background onto it.
                if (!optionChecked) {
                    optionChecked = true
                    pickerPopup!!.setFirst(true)
                    firstOptionTv.setBackgroundResource(R.mipmap.date_title_switch_red)
                    secondOptionTv.background = null
                    firstOptionTv.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    secondOptionTv.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
            secondOptionTv.setOnClickListener {
                // This mirrors the first tab: it only acts when the first tab is active, then
                // calls setFirst(false) and moves the highlight.
                if (optionChecked) {
                    optionChecked = false
                    pickerPopup!!.setFirst(false)
                    secondOptionTv.setBackgroundResource(R.mipmap.date_title_switch_red)
                    firstOptionTv.background = null
                    secondOptionTv.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    firstOptionTv.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
        }
        // Of the six flags, the first three fields are enabled and the last three are off.
        datePickerBuilder.setType(booleanArrayOf(true, true, true, false, false, false))
        datePickerBuilder.isCyclic(false)
        datePickerBuilder.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        datePickerBuilder.setOutsideTouchable(true)
        pickerPopup = datePickerBuilder.build()
        // Sets the arrow back to down whenever the popup closes, matching the up arrow set when it
        // opens.
        pickerPopup!!.setOnDismissListener {

            requireView().findViewById<ImageView>(R.id.status_img)
                .setImageResource(R.drawable.down)
        }
        requireView().findViewById<LinearLayout>(R.id.huangli_calendarTitle_ln).setOnClickListener {
            // The isShowing check means a repeated tap on the title row does not call show again
            // while the popup is open.
            if (!pickerPopup!!.isShowing()) {
                requireView().findViewById<ImageView>(R.id.status_img)
                    .setImageResource(R.drawable.up)
                pickerPopup!!.show()
            }
        }

    }

    override fun createPresenter(): HuangLiPresenter {
        return HuangLiPresenter()
    }

    private fun updateDisplay(calendarState: CalendarState) {
        // date feeds both the formatted calendar line and the weekday in the description.
        val date = calendarState.getField(StringDecoder.decode(""))


        val lunarInfo = LunarCalendar.toLunar(calendarState)
        val lunarDay = lunarInfo.lunarDay

        val tv_nong_li = requireView().findViewById<View>(R.id.huangli_title_tv) as TextView
        tv_nong_li.text = calendarState.getField(StringDecoder.decode(""))

        val calendar = TextFormatUtil.format(date).toString() + " " + TextFormatUtil.format(
            calendarState.date
        )
        val date_str = calendarState.getField(StringDecoder.decode(""))

        // The almanac is computed from a separate string field of the state, not from date.
        val info: AlmanacInfo = AlmanacCalculator.calculate(MyApp.appContext, date_str)
        // Joins the year, month and day GanZhi with separators, then adds "\r" and the formatted
        // calendar line, so the printed text has two parts.
        val sCal_old =
            (info.yearGanZhi.toString() + StringDecoder.decode("") + info.monthGanZhi + StringDecoder.decode("") + info.dayGanZhi
                    + StringDecoder.decode("") + "\r" + calendar)
        val tv_nongli_day = requireView().findViewById<View>(R.id.home_nongli_day_tv) as TextView
        tv_nongli_day.text = lunarDay.lunarMonth  + lunarDay.lunarDayName

        // reset comes before setPrintText and startPrint, so the print animation restarts from the
        // start with each new date.
        requireView().findViewById<CalendarPrintTextView>(R.id.home_oldtext_tv).reset()
        requireView().findViewById<CalendarPrintTextView>(R.id.home_oldtext_tv).setPrintText(sCal_old)
        requireView().findViewById<CalendarPrintTextView>(R.id.home_oldtext_tv).startPrint()
        (requireView().findViewById<View>(R.id.home_yi_tv) as TextView).text = info.yi
        (requireView().findViewById<View>(R.id.home_ji_tv) as TextView).text = info.ji
        (requireView().findViewById<View>(R.id.huangli_wuxing_tv) as TextView).text =
            info.wuxingYear.toString() + " " + info.wuxingMonth + " " + info.wuxingDay



        (requireView().findViewById<View>(R.id.huangli_chongsha_tv) as TextView).text = info.chongSha
        (requireView().findViewById<View>(R.id.huangli_pengzu_tv) as TextView).text = info.pengZu


        // 吉神凶神
        (requireView().findViewById<View>(R.id.frag_haungli_jishen_tv) as TextView).text = info.jiShen
        (requireView().findViewById<View>(R.id.frag_haungli_xiongshen_tv) as TextView).text = info.xiongShen


        val huangli_day_desc_tv = requireView().findViewById<View>(R.id.haungli_day_desc_tv) as TextView
        // The state field and the weekday that WeekFormatter computes from the same date are
        // joined with three spaces.
        huangli_day_desc_tv.text = calendarState.getField(StringDecoder.decode("")) +
                "   " + WeekFormatter.weekOf(date)




    }

    override fun onClick(view: View?) {}


    private fun formatFragmentDate(date: Date): String {
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // calls.
        return SimpleDateFormat(StringDecoder.decode("")).format(date)
    }

    override fun onDestroyView() {
        // The dismiss listener is removed before dismiss, so closing the popup during teardown
        // does not run the arrow-reset code against the view being destroyed.
        pickerPopup?.setOnDismissListener(null)
        pickerPopup?.dismiss()
        super.onDestroyView()
    }
}
