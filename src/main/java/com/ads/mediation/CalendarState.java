/*
 * Wraps one immutable Date, made for now, from a given Date or from parsed text, and formats it
 * with SimpleDateFormat patterns. parse holds all the rules: it pulls runs of digits out of the
 * text and builds the day with a strict Calendar.
 */
package com.ads.mediation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A day of the calendar: the one the Home calendar reports and the HuangLi tab shows. */
public class CalendarState {

    private static final Pattern NUMBER = Pattern.compile("\\d+");

    public final Date date;

    private CalendarState(Date date) {
        this.date = date;
    }

    /** Today. */
    public static CalendarState create() {
        return new CalendarState(new Date());
    }

    public static CalendarState fromDate(Date date) {
        return new CalendarState(date);
    }

    /**
     * The day that a date text names: its first three numbers as year, month and day ("2024-02-10",
     * "2024年2月10日"), or eight digits as yyyyMMdd; null when the text names no day.
     */
    public static CalendarState parse(String text) {
        List<String> numbers = new ArrayList<>();
        // Null text is matched as empty, which finds no numbers and so returns null.
        Matcher matcher = NUMBER.matcher(text == null ? "" : text);
        // Stops after three numbers, so a time after the date, as in "2024-02-10 08:30", is
        // ignored.
        while (matcher.find() && numbers.size() < 3) {
            numbers.add(matcher.group());
        }
        // A lone run of eight digits is split 4-2-2, so "20240210" becomes 2024, 02 and 10; a lone
        // run of any other length gives null.
        if (numbers.size() == 1 && numbers.get(0).length() == 8) {
            String digits = numbers.get(0);
            numbers.set(0, digits.substring(0, 4));
            numbers.add(digits.substring(4, 6));
            numbers.add(digits.substring(6));
        }
        if (numbers.size() < 3) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time, so the result is midnight of that day. Non-lenient mode
        // makes an impossible date such as 2023-02-30 throw at getTime instead of rolling over
        // into March.
        calendar.clear();
        calendar.setLenient(false);
        try {
            // Calendar months start at 0, hence the minus one. A number too long for int throws
            // NumberFormatException, which is an IllegalArgumentException, so that case also
            // returns null.
            calendar.set(Integer.parseInt(numbers.get(0)), Integer.parseInt(numbers.get(1)) - 1,
                    Integer.parseInt(numbers.get(2)));
            return new CalendarState(calendar.getTime());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String format(String pattern) {
        // Creates a new SimpleDateFormat on every call, in the default locale and time zone, so
        // calls share no formatter.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Gives the same result as format.
     */
    public String getField(String pattern) {
        return format(pattern);
    }

    public Date toDate() {
        return date;
    }
}
