/*
 * Runs the home screen around a Miui10Calendar. Each date the calendar reports fills the title,
 * the lunar day, the day description, the yi/ji texts and a printing text view with almanac and
 * tips text. Tapping the calendar title opens a date-picker popup built by initTimePicker, and a
 * picked date makes the calendar jump to it. All view lookups go through getCachedView, which
 * memoizes findViewById results until onDestroyView clears them. The picker fields stay null until
 * initTimePicker runs at the end of initData, and the click handlers dereference them with !!.
 */
package com.gd.useful.calendar.ui.frag

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ads.mediation.AlmanacHelper
import com.ads.mediation.CalendarState
import com.ads.mediation.CustomLayoutListener
import com.ads.mediation.DateInfo
import com.ads.mediation.DatePickerBuilder
import com.ads.mediation.DatePickerView
import com.ads.mediation.DateSelectListener
import com.ads.mediation.DayDescHelper
import com.ads.mediation.DismissListener
import com.ads.mediation.HomePresenter
import com.ads.mediation.HomeView
import com.ads.mediation.LunarHelper
import com.ads.mediation.LunarTextHelper
import com.ads.mediation.OnDateChangedListener
import com.ads.mediation.OnDatePickedListener
import com.ads.mediation.PickerPopup
import com.ads.mediation.StringDecoder
import com.gd.useful.calendar.MyApp
import com.gd.useful.calendar.R
import com.gd.useful.calendar.mvpbase.BaseFragment
import com.gd.useful.calendar.ui.view.CalendarPrintTextView
import com.necer.calendar.BaseCalendar
import com.necer.calendar.Miui10Calendar
import java.text.SimpleDateFormat
import java.util.Date

class HomeFragment : BaseFragment<HomePresenter>(), HomeView,
    View.OnClickListener {

    /**
     * Kept as a field because the custom-layout callback registers its date-change listener on
     * this builder, not on the local variable.
     */
    private var timePickerBuilder: DatePickerBuilder? = null
    private var timePickerView: DatePickerView? = null
    /**
     * True while the picker is in lunar mode. Starting false means the tvOriginalCalendarType tab
     * counts as selected, so only a tap on tvCalendarType switches at first.
     */
    private var isLeftTabSelected  =false

    override fun getLayoutId(): Int {
        return R.layout.fragment_home;
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    /**
     * Registers the calendar and title listeners, then builds the picker. A title tap before
     * initTimePicker has run would hit a null timePickerView.
     */
    override fun initData() {
        (getCachedView(R.id.miui10Calendar) as Miui10Calendar).setOnCalendarChangedListener(object : DateSelectListener {
            override fun onDateSelected(
                calendar: BaseCalendar?,
                nian: Int,
                yue: Int,
                date: CalendarState?,
                dateInfo: DateInfo?
            ) {
                // A null date leaves every view as it was.
                if (date != null) {
                    val lunarFullDate = LunarHelper.getCalendarDate(date).lunar
                    val zgDate = date.format(StringDecoder.decode(""))
                    val tvMonthDay: TextView = getCachedView(R.id.home_title_tv) as TextView
                    tvMonthDay.text = date.format(StringDecoder.decode(""))

                    val tvLunarDay: TextView = getCachedView(R.id.home_nongli_day_tv) as TextView
                    tvLunarDay.text = lunarFullDate.lunarMonth + lunarFullDate.lunarDay

                    val tvDayDesc: TextView = getCachedView(R.id.home_day_desc_tv) as TextView
                    tvDayDesc.text = (date.format(StringDecoder.decode("")) + "   " + DayDescHelper.getDayDesc(zgDate))

                    // Combines the text derived from the formatted date with the text derived from
                    // date.toDate(). The same string is shown at once and then reused as the tail
                    // of the printed almanac text.
                    var tipsInfo: String =
                        (LunarTextHelper.fromDateText(zgDate).toString() + " " + LunarTextHelper.fromDate(
                            date.toDate()
                        ))

                    val oldText: CalendarPrintTextView = getCachedView(R.id.home_oldtext_tv) as CalendarPrintTextView
                    oldText.text = tipsInfo

                    // Yi and ji come from a second almanac lookup that uses the activity context
                    // and skips a null result. The lookup just below uses MyApp.appContext.
                    updateYiJi(date)

                    val lunarYmd = date.format(StringDecoder.decode(""))
                    val almanac = AlmanacHelper.getAlmanac(MyApp.appContext, lunarYmd)
                    // Joins the year, month and day texts, each followed by a decoded separator,
                    // then a carriage return, then tipsInfo.
                    val almanacTipsInfo:String = StringBuilder().append(almanac.yearText)
                        .append(StringDecoder.decode(""))
                        .append(almanac.monthText)
                        .append(StringDecoder.decode(""))
                        .append(almanac.dayText)
                        .append(StringDecoder.decode(""))
                        .append("\r")
                        .append(tipsInfo)
                        .toString()

                    // This is the same view that just received tipsInfo. Stopping it, setting the
                    // new text and starting again restarts the print with this date's text on
                    // every selection.
                    val oldTextPrinter: CalendarPrintTextView = getCachedView(R.id.home_oldtext_tv) as CalendarPrintTextView
                    oldTextPrinter.stopPrint()
                    oldTextPrinter.setPrintText(almanacTipsInfo)
                    oldTextPrinter.startPrint()

                }
            }

        })

        (getCachedView(R.id.calendarTitle_ln) as LinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The status image switches to status_b only when the popup is not already
                // showing. The dismiss listener switches it back to status_t.
                val timePickerView: PickerPopup = timePickerView!!
                if (!timePickerView.isShowing()) {
                    val statusImg: ImageView = getCachedView(R.id.status_img) as ImageView
                    statusImg.setImageResource(R.drawable.status_b)

                    timePickerView.show()
                }
            }
        })


        initTimePicker();
    }

    /**
     * Configures a DatePickerBuilder with a custom layout, year/month/day wheels, no cyclic
     * scrolling and dialog style. The result is stored in timePickerView, and its dismiss listener
     * resets the status image.
     */
    private fun initTimePicker() {
        //时间选择器 ，自定义布局
        val builder: DatePickerBuilder = DatePickerBuilder(
            getContext(),
            object : OnDatePickedListener {
                // Jumps the calendar to the picked date, formatted with the same pattern as
                // tv_time. A null date is passed through to jumpDate as null.
                override fun onDatePicked(date: Date?, v: View?) {  //选中事件回调
                    (getCachedView(R.id.miui10Calendar) as Miui10Calendar).jumpDate(if (date != null) formatDate(date) else null)
                }
            })

        builder.setLayout(R.layout.date_custom_layout, object : CustomLayoutListener {
                override fun onLayoutCreated(v: View) {
                    val tvTime = v.findViewById<TextView>(R.id.tv_time);
                    val tvCalendar = v.findViewById<TextView>(R.id.tv_calendar);
                    val tvCalendarType = v.findViewById<TextView>(R.id.tv_calendar_type);
                    val tvOriginalCalendarType = v.findViewById<TextView>(R.id.tv_original_calendar_type);
                    var tvCancel = v.findViewById<TextView>(R.id.cancel_tv);
                    var tvConfirm = v.findViewById<TextView>(R.id.confirm_tv);


                    // Keeps tv_calendar and tv_time in step with the wheels while the user
                    // scrolls, before anything is confirmed.
                    timePickerBuilder!!.setOnDateChangedListener(object : OnDateChangedListener {
                        override fun onDateChanged(date: Date?) {  //选中日期变化回调
                            tvCalendar.setText(LunarTextHelper.fromDate(date))
                            tvTime.setText(if (date != null) formatDate(date) else null)
                        }
                    })


                    tvCancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            timePickerView!!.dismiss()
                        }
                    })

                    tvConfirm.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // submit() is called before dismiss(). Cancel only dismisses and never
                            // submits.
                            val timePickerView = timePickerView!!
                            timePickerView.submit()

                            timePickerView.dismiss()
                        }
                    })

                    //农历公历Tab
                    tvCalendarType.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Acts only when switching away from the other tab, so repeated taps
                            // on the selected tab change nothing. It moves the red background and
                            // swaps the two text colours.
                            if (!isLeftTabSelected) {
                                isLeftTabSelected = true

                                timePickerView!!.setLunarCalendar(true)

                                tvCalendarType.setBackgroundResource(R.mipmap.date_title_switch_red)
                                tvOriginalCalendarType.setBackground(null)

                                tvCalendarType.setTextColor(Color.parseColor(StringDecoder.decode("")))
                                tvOriginalCalendarType.setTextColor(Color.parseColor(StringDecoder.decode("")))
                            }
                        }
                    })

                    //农历公历Tab
                    tvOriginalCalendarType.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Mirror of the lunar tab. It turns lunar mode off only if it was on,
                            // so from the initial state this handler does nothing until the lunar
                            // tab has been chosen once.
                            if (isLeftTabSelected) {
                                isLeftTabSelected = false

                                timePickerView!!.setLunarCalendar(false)

                                tvOriginalCalendarType.setBackgroundResource(R.mipmap.date_title_switch_red)
                                tvCalendarType.setBackground(null)

                                tvOriginalCalendarType.setTextColor(Color.parseColor(StringDecoder.decode("")))
                                tvCalendarType.setTextColor(Color.parseColor(StringDecoder.decode("")))
                            }
                        }
                    })


                }
            })
        // The six flags map in order to year, month, day, hour, minute and second. With true,
        // true, true, false, false, false, only the three date wheels appear.
        builder.setShownFields(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )               //分别控制显示年月日时分秒
        builder.setCyclic(false)                                    //是否循环滚动
        builder.setSelectedColor(Color.parseColor(StringDecoder.decode("")))     //设置选中项的颜色
        builder.setDialogStyle(true)                                      //是否显示为对话框样式


        // The layout callback reads timePickerBuilder with !!, so the field is set here, ahead of
        // build().
        timePickerBuilder = builder;

        val pickerView: DatePickerView = timePickerBuilder!!.build()
        timePickerView = pickerView;

        //日期picker隐藏时，图片恢复初始状态
        pickerView.setOnDismissListener(object : DismissListener {
            // Restores status_t whether the popup closes through cancel, confirm or any other
            // dismissal, undoing the status_b set when it was opened.
            override fun onDismiss(`object`: Any?) {
                val statusImg: ImageView = getCachedView(R.id.status_img) as ImageView
                statusImg.setImageResource(R.drawable.status_t)
            }
        })
    }

    /**
     * Builds a new SimpleDateFormat on every call. Both the calendar jump and the tv_time label go
     * through this method, so they share one pattern.
     */
    private fun formatDate(date: Date): String {
        return  SimpleDateFormat(StringDecoder.decode("")).format(date)
    }

    override fun onClick(v: View?) {

    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Creates the map lazily and returns a stored view when there is one. For example, the first
     * call for home_title_tv runs findViewById and stores the result, and later calls return it
     * from the map. A stored null counts as a miss and is looked up again.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            // Before the view exists, or after it is gone, this returns null without caching
            // anything. Callers cast the result straight to a view type.
            val itemView: View = getView() ?: return null
            view = itemView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
    /**
     * Clears the map after the base teardown so that a recreated view hierarchy is looked up fresh
     * instead of reusing views from the old one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Looks up the almanac for the formatted date with the activity context. When the result is
     * null, neither the yi nor the ji text changes.
     */
    @SuppressLint("")
    private fun updateYiJi(date: CalendarState) {
        val ymd: String = date.format(StringDecoder.decode(""))
        val almanac = AlmanacHelper.getAlmanac(getActivity(), ymd)
        almanac?.let {
            val home_yi_tv = getCachedView(R.id.home_yi_tv) as TextView
            home_yi_tv.text = almanac.yi
        }
        almanac?.let {
            val home_ji_tv = getCachedView(R.id.home_ji_tv) as TextView
            home_ji_tv.text = almanac.ji
        }
    }
}
