/*
 * The spacing is set in code after the XML attributes are read, so a letterSpacing given in the
 * layout is overridden.
 */
package com.gd.useful.calendar.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A TextView whose letters stand a little apart (a tenth of the text size), for the alarm's detail text. */
public class LetterSpacingTextView extends AppCompatTextView {

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLetterSpacing(0.1f);
    }
}
