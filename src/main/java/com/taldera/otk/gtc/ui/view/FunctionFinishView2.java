/*
 * The constructor builds the three children in code and stacks them vertically and centered. The
 * three setters only change those children, so the view's content comes from calling them after it
 * is created.
 */
package com.taldera.otk.gtc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The result of a function screen: a picture, a headline and a line below it. */
public class FunctionFinishView2 extends LinearLayout {

    private final ImageView showImg;
    private final TextView showText;
    private final TextView showTextDes;

    public FunctionFinishView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Children are added as image, headline and description, which is also their top-to-bottom
        // order.
        showImg = new ImageView(context);
        addView(showImg);
        showText = new TextView(context);
        // A bare setTextSize value is in sp, so the headline is 20sp while the description keeps
        // the TextView default.
        showText.setTextSize(20);
        showText.setGravity(Gravity.CENTER);
        addView(showText);
        showTextDes = new TextView(context);
        showTextDes.setGravity(Gravity.CENTER);
        addView(showTextDes);
    }

    public void setShowImg(int resId) {
        showImg.setImageResource(resId);
    }

    public void setShowtext(String text) {
        showText.setText(text);
    }

    public void setShowtextDes(String text) {
        showTextDes.setText(text);
    }
}
