/*
 * Robolectric tests that pin helper results to fixed Gregorian days built by day(), then drive the
 * date picker in a live activity. The picker test records every date the wheels show and every
 * confirmed date in lists. It starts on 2023-03-01, switches to lunar and drags the month wheel
 * one row. It then switches back and confirms, checking that the same day survives each step.
 */
package com.ads.mediation;

import android.support.v7.app.AppCompatActivity;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.commonlib.AstroUtils;
import com.commonlib.DateHelper;
import com.gd.useful.calendar.R;
import com.mediation.AlmanacInfo;
import com.mediation.LunarCalendar;
import com.mediation.PickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lunar, almanac and zodiac rules of the tabs and forms, on real dates, and the date picker they open. */
@RunWith(RobolectricTestRunner.class)
public class LunarAlmanacPickerTest {

    /**
     * Months are passed 1-based and shifted for Calendar's 0-based months. clear() zeroes the time
     * fields, so equal arguments give equal Dates at local midnight.
     */
    private static Date day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    @Test
    public void lunarDatesIncludingALeapMonth() {
        // 2024-02-10 is the lunar new year, the first day of the first month.
        LunarHelper.LunarDate newYear = LunarHelper.getCalendarDate(CalendarState.fromDate(day(2024, 2, 10))).lunar;
        assertEquals("正月初一", newYear.lunarMonth + newYear.lunarDay);
        // Goes through LunarCalendar: 2023-03-22 opens the leap second month, so the month text
        // carries the leap mark.
        LunarCalendar.LunarDay leap = LunarCalendar.toLunar(CalendarState.fromDate(day(2023, 3, 22))).lunarDay;
        assertEquals("闰二月初一", leap.lunarMonth + leap.lunarDayName);
        // Two days before the new year, the date still belongs to the twelfth month of lunar 2023.
        assertEquals("二〇二三年腊月廿九", LunarTextHelper.fromDate(day(2024, 2, 8)).toString());
    }

    @Test
    public void almanacOfTheDayAKeyNames() {
        // The two keys show that both yyyy-MM-dd and yyyyMMdd texts are accepted.
        AlmanacInfo eve = AlmanacHelper.getAlmanac(RuntimeEnvironment.getApplication(), "2024-02-09");
        AlmanacInfo newYear = AlmanacHelper.getAlmanac(RuntimeEnvironment.getApplication(), "20240210");
        // the year's gan-zhi turns at the lunar new year
        assertEquals("癸卯", eve.getYearText());
        assertEquals("甲辰", newYear.getYearText());
        assertEquals("丙寅", newYear.getMonthText());
        assertEquals("甲辰", newYear.dayGanZhi);
        // Only the first entry is fixed. Entries are separated by spaces, and the whole text is
        // the failure message.
        assertTrue(newYear.yi, newYear.yi.startsWith("嫁娶 "));
        assertEquals("冲(戊戌)狗 煞南", newYear.chongSha);
        assertEquals("甲不开仓财物耗散 辰不哭泣必主重丧", newYear.pengZu);
        assertEquals("覆灯火", newYear.wuxingDay);
        // Each helper takes its own text format: Chinese year-month-day here, slashes below.
        assertEquals("春节", LunarTextHelper.fromDateText("2024年2月10日"));
        assertEquals("星期六", DayDescHelper.getDayDesc("2024/2/10"));
        // a key that names no day (the tabs' hidden date pattern gives "") has an empty almanac
        assertEquals("", AlmanacHelper.getAlmanac(RuntimeEnvironment.getApplication(), "").getYearText());
        // 2023 is not a leap year, so 29 February names no day and its yi is empty.
        assertEquals("", AlmanacHelper.getAlmanac(RuntimeEnvironment.getApplication(), "2023-02-29").yi);
    }

    @Test
    public void zodiacSignChangesOnItsFirstDay() {
        // 20 and 21 March 2024 sit on either side of a sign boundary.
        Date last = day(2024, 3, 20);
        Date first = day(2024, 3, 21);
        assertEquals("双鱼", AstroUtils.getSign(DateHelper.getYear(last), DateHelper.getMonth(last), DateHelper.getDay(last)));
        assertEquals("白羊", AstroUtils.getSign(DateHelper.getYear(first), DateHelper.getMonth(first),
                DateHelper.getDay(first)));
    }

    /** Drags a wheel up by one row: the next text is selected. */
    private static void dragOneRowUp(View wheel) {
        // All events share one timestamp, and only the vertical position changes, by exactly one
        // row.
        long now = SystemClock.uptimeMillis();
        float step = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                wheel.getResources().getDisplayMetrics()); // a row is twice the default text size
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 200 - step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 200 - step, 0));
    }

    @Test
    public void pickerKeepsTheDateAcrossTheLunarSwitchAndTurnsLunarMonths() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<Date> picked = new ArrayList<>();
        final List<Date> shown = new ArrayList<>();
        final View[] layout = new View[1];
        final DatePickerBuilder builder = new DatePickerBuilder(activity, new OnDatePickedListener() {
            @Override
            public void onDatePicked(Date date, View view) {
                picked.add(date);
            }
        });
        builder.setLayout(R.layout.date_custom_layout, new CustomLayoutListener() {
            @Override
            public void onLayoutCreated(View view) {
                layout[0] = view;
                // Registered once the custom layout exists; the last entry of shown is always the
                // date the wheels currently show.
                builder.setOnDateChangedListener(new OnDateChangedListener() {
                    @Override
                    public void onDateChanged(Date date) {
                        shown.add(date);
                    }
                });
            }
        });
        Calendar start = Calendar.getInstance();
        start.setTime(day(2023, 3, 1));
        builder.setDate(start);
        builder.setDialogStyle(true);
        PickerDialog picker = builder.build();
        picker.show();
        // Compared as yyyy-MM-dd texts so only the day matters; showing reports the start date.
        assertEquals(DateHelper.format(day(2023, 3, 1), "yyyy-MM-dd"), DateHelper.format(last(shown), "yyyy-MM-dd"));

        picker.setFirst(true); // lunar: 2023-03-01 is the tenth of the second month, the leap one follows
        ViewGroup wheels = layout[0].findViewById(R.id.timepicker);
        assertEquals(3, wheels.getChildCount());
        // The leap second month begins 2023-03-22, so its tenth day is nine days later,
        // 2023-03-31.
        dragOneRowUp(wheels.getChildAt(1));
        // the tenth of the leap second month
        assertEquals("2023-03-31", DateHelper.format(last(shown), "yyyy-MM-dd"));

        // Switching back to the solar calendar before confirming means the date must survive the
        // switch as well as the wheel move.
        picker.setFirst(false);
        picker.confirm();
        // get(0) works because this confirm is the only pick.
        assertEquals("2023-03-31", DateHelper.format(picked.get(0), "yyyy-MM-dd"));
    }

    /**
     * Throws on an empty list, so each use needs at least one reported change.
     */
    private static Date last(List<Date> dates) {
        return dates.get(dates.size() - 1);
    }
}
