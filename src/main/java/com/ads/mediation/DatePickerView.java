/*
 * Keeps one Calendar, selected, as the picker's state. readWheels turns wheel positions into a
 * date, and update turns the date back into wheel contents. Every wheel selection runs both in
 * turn, so the month and day wheels are rebuilt for the year and month picked and the date-changed
 * listener hears each new date. In lunar mode the year, month and day wheels hold lunar values
 * while selected stays a solar date. The constructor needs the config's type array and a
 * timepicker view in the layout.
 */
package com.ads.mediation;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date picker of wheels (year, month, day, hour, minute, second; the config says which show) in a
 * {@link PickerPopup}: solar dates, or lunar ones with their leap months. It tells the date it shows each time it
 * changes, and the selected date on {@link #submit()}.
 */
public class DatePickerView extends PickerPopup {

    /**
     * The same index i refers to one field across FIELDS, wheels, config.type and config.labels;
     * indices 0 to 2 are the date and 3 to 5 the time.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /**
     * All six wheels are always created and kept filled, including those not added to the row, so
     * hidden fields still carry the selected value.
     */
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * lunar, firstYear and lunarMonths are set by update and read by readWheels. firstYear is the
     * year at index 0 of the year wheel, and lunarMonths lists the months on wheel 1 in lunar
     * mode.
     */
    private boolean lunar;
    private int firstYear;
    private List<LunarMonth> lunarMonths;

    public DatePickerView(PickerConfig config) {
        super(config.context);
        this.config = config;
        initViews();
        initAnimations();
        View layout;
        if (config.layoutRes == 0) {
            layout = LayoutInflater.from(context).inflate(R.layout.date_picker_default, contentContainer);
            initDefaultBar(layout);
        } else {
            layout = LayoutInflater.from(context).inflate(config.layoutRes, contentContainer);
            if (config.customListener != null) {
                // The custom listener sees the layout before the wheels are added to its
                // timepicker row.
                config.customListener.onLayoutCreated(layout);
            }
        }
        initWheels(layout.findViewById(R.id.timepicker));
        // The default range; its millisecond field stays at the current time's, since
        // Calendar.getInstance is not cleared.
        start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (config.startDate != null && config.endDate != null) {
            // Only the millis are copied, so the picker never changes the caller's Calendars.
            start.setTimeInMillis(config.startDate.getTimeInMillis());
            end.setTimeInMillis(config.endDate.getTimeInMillis());
        }
        if (config.date != null) {
            // Without a date the picker starts at the current time, which update then clamps into
            // the range.
            selected.setTimeInMillis(config.date.getTimeInMillis());
        }
        setOutsideTouchable(config.cancelable);
        // The first update clamps the date, fills every wheel and already tells the date-changed
        // listener once.
        update();
    }

    private void initDefaultBar(View layout) {
        layout.findViewById(R.id.picker_bar).setBackgroundColor(config.titleBgColor);
        ((TextView) layout.findViewById(R.id.picker_title)).setTextSize(config.titleSize);
        TextView cancel = layout.findViewById(R.id.picker_cancel);
        TextView submit = layout.findViewById(R.id.picker_submit);
        if (config.cancelText != null) {
            cancel.setText(config.cancelText);
        }
        if (config.submitText != null) {
            submit.setText(config.submitText);
        }
        cancel.setTextColor(config.cancelColor);
        submit.setTextColor(config.submitColor);
        // Cancel only dismisses; no listener hears about it here.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit reports the date, with the tapped view, before dismissing.
                returnData(v);
                dismiss();
            }
        });
    }

    private void initWheels(ViewGroup row) {
        row.setBackgroundColor(config.bgColor);
        // One listener serves all the wheels. Any selection rereads every wheel and rebuilds them,
        // because a new year or month can change the day count and, in lunar mode, the list of
        // months.
        WheelView.OnItemSelectedListener onWheel = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                readWheels();
                update();
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setStyle(config.contentTextSize, config.selectedColor, config.textColor, config.dividerColor,
                    config.cyclic);
            // Every wheel gets a label, and an empty one when no labels are set.
            wheels[i].setLabel(config.labels == null ? "" : config.labels[i], config.centerLabel);
            wheels[i].setOnItemSelectedListener(onWheel);
            // Only wheels whose type entry is true join the row, each with weight 1, so they share
            // its width equally.
            if (config.type[i]) {
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    @Override
    public boolean isDialog() {
        return config.dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /** Shows lunar years, months (with the leap ones) and days, or solar ones; the date stays. */
    public void setLunarCalendar(boolean lunar) {
        // selected does not change; update only rebuilds the wheels in the other calendar.
        this.lunar = lunar;
        update();
    }

    /** Tells the picked-date listener the selected date. */
    public void submit() {
        // Unlike the submit button, passes a null view and does not dismiss.
        returnData(null);
    }

    private void returnData(View view) {
        if (config.pickedListener != null) {
            config.pickedListener.onDatePicked(selected.getTime(), view);
        }
    }

    /** The date the wheels point at, kept inside the range; a day past the end of its month becomes the last. */
    private void readWheels() {
        // The year is firstYear plus the wheel index: with firstYear 1900, index 124 gives 2024.
        int year = firstYear + wheels[0].getCurrentItem();
        if (lunar) {
            // The month value comes from the listed LunarMonth and can be negative for a leap
            // month, as the Math.abs calls allow for.
            int month = lunarMonths.get(wheels[1].getCurrentItem()).getMonth();
            LunarMonth lunarMonth = LunarMonth.fromYm(year, month);
            // The month list belongs to the year shown at the last update. If the newly picked
            // year has no such leap month, fromYm returns null and the plain month of the same
            // number is used instead.
            if (lunarMonth == null) {
                lunarMonth = LunarMonth.fromYm(year, Math.abs(month));
            }
            // A day past the month's end becomes its last day, so day 30 in a 29-day month reads
            // as 29.
            int day = Math.min(wheels[2].getCurrentItem() + 1, lunarMonth.getDayCount());
            // Converted to solar because selected always holds a solar date.
            Solar solar = Lunar.fromYmd(year, lunarMonth.getMonth(), day).getSolar();
            selected.set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
        } else {
            // The day is set to 1 first, so getActualMaximum measures the new month before the day
            // is clamped: 2024, February, day 31 becomes 29 February instead of rolling into
            // March.
            selected.set(year, wheels[1].getCurrentItem(), 1);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getCurrentItem() + 1,
                    selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        // Hour, minute and second equal their wheel indices, because those lists start at 0.
        for (int i = 3; i < FIELDS.length; i++) {
            selected.set(FIELDS[i], wheels[i].getCurrentItem());
        }
    }

    /** Shows the selected date (kept inside the range) on the wheels and tells the date-changed listener. */
    private void update() {
        // The date is clamped before any wheel is filled, so the wheels never show a date outside
        // the range.
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        if (lunar) {
            // LunarHelper.solarOf gives the library's solar date for a Date, and its lunar form
            // supplies the year, month and day shown.
            Lunar date = LunarHelper.solarOf(selected.getTime()).getLunar();
            // The year wheel spans the lunar years of the two range ends, so item 0 is the lunar
            // year of start.
            firstYear = LunarHelper.solarOf(start.getTime()).getLunar().getYear();
            int lastYear = LunarHelper.solarOf(end.getTime()).getLunar().getYear();
            wheels[0].setItems(numbers(firstYear, lastYear), date.getYear() - firstYear);
            // The months are those of the selected lunar year, leap month included, so the month
            // wheel can grow or shrink by one between years.
            lunarMonths = LunarYear.fromYear(date.getYear()).getMonthsInYear();
            List<String> months = new ArrayList<>();
            int monthIndex = 0;
            for (LunarMonth month : lunarMonths) {
                // The match is on the signed month, so a date in a leap month selects the leap
                // entry and not the plain one.
                if (month.getMonth() == date.getMonth()) {
                    monthIndex = months.size();
                }
                // A leap month gets the 闰 prefix, and both kinds use the month name at the
                // absolute month number.
                months.add((month.isLeap() ? "闰" : "") + LunarUtil.MONTH[Math.abs(month.getMonth())] + "月");
            }
            wheels[1].setItems(months, monthIndex);
            List<String> days = new ArrayList<>();
            // The day list is rebuilt from the selected lunar month's own day count, 29 or 30.
            for (int day = 1; day <= LunarMonth.fromYm(date.getYear(), date.getMonth()).getDayCount(); day++) {
                days.add(LunarUtil.DAY[day]);
            }
            wheels[2].setItems(days, date.getDay() - 1);
        } else {
            firstYear = start.get(Calendar.YEAR);
            // Solar years run from the start year to the end year, and the index is the year's
            // offset: 2024 with start 1900 is 124.
            wheels[0].setItems(numbers(firstYear, end.get(Calendar.YEAR)), selected.get(Calendar.YEAR) - firstYear);
            // Calendar.MONTH starts at 0, which matches the index into 1 to 12 directly.
            wheels[1].setItems(numbers(1, 12), selected.get(Calendar.MONTH));
            // The days are rebuilt for the selected month's length, so February shows 28 or 29
            // entries.
            wheels[2].setItems(numbers(1, selected.getActualMaximum(Calendar.DAY_OF_MONTH)),
                    selected.get(Calendar.DAY_OF_MONTH) - 1);
        }
        wheels[3].setItems(numbers(0, 23), selected.get(Calendar.HOUR_OF_DAY));
        wheels[4].setItems(numbers(0, 59), selected.get(Calendar.MINUTE));
        wheels[5].setItems(numbers(0, 59), selected.get(Calendar.SECOND));
        if (config.changedListener != null) {
            // A new Date is made on each call, so a listener can keep it without seeing later
            // changes.
            config.changedListener.onDateChanged(new Date(selected.getTimeInMillis()));
        }
    }

    /**
     * Both ends are inclusive, and a from greater than to gives an empty list.
     */
    private static List<String> numbers(int from, int to) {
        List<String> numbers = new ArrayList<>();
        for (int n = from; n <= to; n++) {
            numbers.add(String.valueOf(n));
        }
        return numbers;
    }
}
