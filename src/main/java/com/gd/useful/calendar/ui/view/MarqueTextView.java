/*
 * A repeat limit of -1 makes the marquee loop forever. Android scrolls a marquee only when the
 * single line overflows and the view is selected or focused.
 */
package com.gd.useful.calendar.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/** A one-line TextView that scrolls its text without end while it is selected. */
public class MarqueTextView extends AppCompatTextView {

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }
}
