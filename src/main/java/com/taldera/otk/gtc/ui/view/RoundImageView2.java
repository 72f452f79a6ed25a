/*
 * onDraw clips the canvas to a rounded rectangle the size of the view and lets AppCompatImageView
 * draw inside it. path and bounds are reused fields, rebuilt on every draw.
 */
package com.taldera.otk.gtc.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An image with rounded corners; radiusX and radiusY are the corner radii in pixels. */
public class RoundImageView2 extends AppCompatImageView {

    /**
     * Setting a radius does not invalidate the view, so the change shows at the next redraw; 0
     * gives square corners.
     */
    public int radiusX;
    public int radiusY;

    private final Path path = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(bounds, radiusX, radiusY, Path.Direction.CW);
        // save and restore confine the clip to the image's own drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
