/*
 * Collects picker settings into one PickerConfig through chained setters, each of which returns
 * the builder, and build hands that config to PickerDialog. Several setters exist under two names
 * and do the same thing. Nothing is checked here: values reach the picker as they were set, and
 * settings left unset keep PickerConfig's own values.
 */
package com.ads.mediation;

import android.content.Context;

import com.mediation.PickerDialog;

import java.util.Calendar;

/** Sets up a year/month/day (and time) picker of wheels with a solar/lunar switch, then builds it. */
public class DatePickerBuilder {

    /**
     * build passes this same object every time, not a copy.
     */
    private final PickerConfig config;

    public DatePickerBuilder(Context context, OnDatePickedListener listener) {
        // The context and the picked-date listener are the only settings every builder has from
        // the start.
        config = new PickerConfig(context, listener);
    }

    /** The picker's own layout; {@code listener} gets it while the picker is built. */
    public DatePickerBuilder setLayout(int layoutRes, CustomLayoutListener listener) {
        // DatePickerView reads a layoutRes of 0 as the default layout with its title bar. Any
        // other value replaces that layout, and then the cancel and submit texts and colours are
        // not applied. A custom layout still needs a view with the id timepicker to hold the
        // wheels.
        config.layoutRes = layoutRes;
        config.customListener = listener;
        return this;
    }

    public DatePickerBuilder setOnDateChangedListener(OnDateChangedListener listener) {
        config.changedListener = listener;
        return this;
    }

    /** Which of year, month, day, hour, minute and second have a wheel. */
    public DatePickerBuilder setShownFields(boolean[] type) {
        // Needs six entries in the order year, month, day, hour, minute, second. DatePickerView
        // reads type[i] for each of its six wheels, so a shorter array throws there.
        config.type = type;
        return this;
    }

    public DatePickerBuilder setType(boolean[] type) {
        return setShownFields(type);
    }

    public DatePickerBuilder setCyclic(boolean cyclic) {
        // Passed into the style of every wheel.
        config.cyclic = cyclic;
        return this;
    }

    public DatePickerBuilder isCyclic(boolean cyclic) {
        return setCyclic(cyclic);
    }

    /** The colour of the selected texts. */
    public DatePickerBuilder setSelectedColor(int color) {
        config.selectedColor = color;
        return this;
    }

    /** A dialog in the middle of the screen, or else a popup at the bottom of the activity. */
    public DatePickerBuilder setDialogStyle(boolean dialog) {
        // DatePickerView returns this value from isDialog.
        config.dialog = dialog;
        return this;
    }

    public DatePickerBuilder setDialog(boolean dialog) {
        return setDialogStyle(dialog);
    }

    /** The colour behind a popup picker. */
    public DatePickerBuilder setBackgroundColor(int color) {
        config.backgroundColor = color;
        return this;
    }

    /** Whether a touch outside (or the back key) dismisses the picker. */
    public DatePickerBuilder setOutsideTouchable(boolean cancelable) {
        // DatePickerView passes this value to setOutsideTouchable.
        config.cancelable = cancelable;
        return this;
    }

    public DatePickerBuilder setOutSideCancelable(boolean cancelable) {
        return setOutsideTouchable(cancelable);
    }

    public DatePickerBuilder setCancelText(String text) {
        // null keeps the default layout's own text; the same holds for setSubmitText.
        config.cancelText = text;
        return this;
    }

    public DatePickerBuilder setSubmitText(String text) {
        config.submitText = text;
        return this;
    }

    public DatePickerBuilder setContentTextSize(int sp) {
        // DatePickerView gives this size to every wheel.
        config.contentTextSize = sp;
        return this;
    }

    public DatePickerBuilder setTitleSize(int sp) {
        // Used only by the default title bar.
        config.titleSize = sp;
        return this;
    }

    public DatePickerBuilder setSubmitColor(int color) {
        config.submitColor = color;
        return this;
    }

    public DatePickerBuilder setCancelColor(int color) {
        config.cancelColor = color;
        return this;
    }

    public DatePickerBuilder setTitleBgColor(int color) {
        config.titleBgColor = color;
        return this;
    }

    /** The colour behind the wheels. */
    public DatePickerBuilder setBgColor(int color) {
        // Painted on the timepicker row itself.
        config.bgColor = color;
        return this;
    }

    public DatePickerBuilder setDividerColor(int color) {
        config.dividerColor = color;
        return this;
    }

    /** The date shown first (else today). */
    public DatePickerBuilder setDate(Calendar date) {
        // DatePickerView copies only the time in millis when it is built, so later changes to this
        // Calendar don't reach the picker; a date outside the range moves to the nearest end.
        config.date = date;
        return this;
    }

    public DatePickerBuilder setRangeDate(Calendar start, Calendar end) {
        // DatePickerView uses the range only when both ends are non-null; otherwise it keeps
        // 1900-01-01 00:00:00 to 2100-12-31 23:59:59.
        config.startDate = start;
        config.endDate = end;
        return this;
    }

    /** The labels of the year, month, day, hour, minute and second wheels. */
    public DatePickerBuilder setLabels(String year, String month, String day, String hours, String minutes,
                                       String seconds) {
        // DatePickerView reads labels[i] by wheel index, so this argument order decides which
        // wheel gets which label.
        config.labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    /** Whether a wheel's label follows only its selected text, or every text. */
    public DatePickerBuilder setCenterLabel(boolean centerLabel) {
        // Passed along with each label to its wheel.
        config.centerLabel = centerLabel;
        return this;
    }

    public PickerDialog build() {
        return new PickerDialog(config);
    }
}
