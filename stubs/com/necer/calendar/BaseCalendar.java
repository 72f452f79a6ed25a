// Stand-in for the NCalendar library's BaseCalendar (com.necer.calendar, not served): a month grid of days,
// weeks from Sunday, that reports the selected day to a com.ads.mediation.DateSelectListener.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.mediation.CalendarState;
import com.ads.mediation.DateInfo;
import com.ads.mediation.DateSelectListener;

import java.util.Calendar;
import java.util.Date;

public class BaseCalendar extends LinearLayout {

    private final TextView[] cells = new TextView[42];
    private final Calendar selected = Calendar.getInstance();
    private DateSelectListener listener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selected.set(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        selected.set(Calendar.MILLISECOND, 0);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                final TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 24, 0, 24);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select((Date) cell.getTag(), DateInfo.CLICK);
                    }
                });
                cells[row * 7 + column] = cell;
                week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(week);
        }
        showMonth();
    }

    /** Reports the selected day at once, then each day selected later. */
    public void setOnCalendarChangedListener(DateSelectListener listener) {
        this.listener = listener;
        report(DateInfo.INITIALIZE);
    }

    /** Selects a day, shows its month and reports it. */
    protected void select(Date day, DateInfo dateInfo) {
        selected.setTime(day);
        showMonth();
        report(dateInfo);
    }

    private void report(DateInfo dateInfo) {
        if (listener != null) {
            listener.onDateSelected(this, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1,
                    CalendarState.fromDate(selected.getTime()), dateInfo);
        }
    }

    /** Six weeks from the Sunday on or before the 1st; the selected day is marked, other months' days are grey. */
    private void showMonth() {
        Calendar day = (Calendar) selected.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (TextView cell : cells) {
            boolean inMonth = day.get(Calendar.MONTH) == selected.get(Calendar.MONTH);
            boolean isSelected = day.equals(selected);
            cell.setTag(day.getTime());
            cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            cell.setTextColor(isSelected ? Color.WHITE : inMonth ? Color.DKGRAY : Color.LTGRAY);
            cell.setBackgroundColor(isSelected ? Color.RED : Color.TRANSPARENT);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
