/*
 * Holds every setting of a date picker as public fields with defaults, so a builder sets only what
 * differs. The context and the picked listener are fixed at construction; everything else can
 * change afterwards.
 */
package com.ads.mediation;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

/** What a {@link DatePickerBuilder} sets up and its {@link DatePickerView} is built from. */
public class PickerConfig {
    /**
     * Final, so a config always stays tied to the context and listener it was made with.
     */
    public final Context context;
    public final OnDatePickedListener pickedListener;
    /**
     * Not final, unlike the picked listener: it may be set after construction or left null.
     */
    public OnDateChangedListener changedListener;
    /** The picker's own layout, with a LinearLayout {@code timepicker} for the wheels; 0 for the default one. */
    public int layoutRes;
    public CustomLayoutListener customListener;
    /** Which of year, month, day, hour, minute and second have a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    public boolean cyclic;
    public boolean dialog;
    public boolean cancelable = true;
    public ViewGroup decorView;
    /** The colour behind a popup picker; -1 for none. */
    public int backgroundColor = -1;
    /**
     * Colours are ARGB ints; each default here has the alpha byte FF, so it is fully opaque.
     */
    public int selectedColor = 0xFF2A2A2A;
    public int textColor = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public int bgColor = 0xFFFFFFFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;
    public int contentTextSize = 18;
    public int titleSize = 18;
    public String cancelText;
    public String submitText;
    public String[] labels;
    public boolean centerLabel = true;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerConfig(Context context, OnDatePickedListener pickedListener) {
        this.context = context;
        this.pickedListener = pickedListener;
    }
}
