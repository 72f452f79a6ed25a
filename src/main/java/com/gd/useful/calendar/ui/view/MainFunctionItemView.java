/*
 * Adds nothing to FrameLayout beyond the constructor the layout inflater calls, so its children
 * and look all come from XML.
 */
package com.gd.useful.calendar.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An entry of the Me tab: a frame around the entry's label. */
public class MainFunctionItemView extends FrameLayout {

    public MainFunctionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
