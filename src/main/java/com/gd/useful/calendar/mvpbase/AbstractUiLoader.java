/*
 * setStatus ignores which state it is given. Its first call builds the content once through
 * createView and adds it to this frame, and later calls do nothing.
 */
package com.gd.useful.calendar.mvpbase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The content frame of {@link BaseActivity} and {@link BaseFragment}: it holds the view that {@link #createView}
 * makes, made as soon as a status is set, so that the bindings that follow find their views.
 */
public abstract class AbstractUiLoader extends FrameLayout {

    public enum State {
        LOADING
    }

    private View contentView;

    public AbstractUiLoader(Context context) {
        super(context);
    }

    public abstract View createView(ViewGroup container);

    public void setStatus(State state) {
        if (contentView == null) {
            // The frame itself is passed as the container. createView must not add the view
            // itself, because addView follows and a view that already has a parent throws.
            contentView = createView(this);
            addView(contentView);
        }
    }
}
