/*
 * Draws a column of texts around a selected middle row and scrolls it with vertical drags. A drag
 * moves offset, and current shifts by one whole row each time offset passes half a row. On release
 * the leftover offset snaps back to zero, and the listener hears the current index even if it did
 * not change. A cyclic wheel wraps its indexes; otherwise rows past either end stay blank and a
 * drag cannot move current beyond them.
 */
package com.ads.mediation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

/** One wheel of {@link DatePickerView}: a column of texts that a drag scrolls, the middle one selected. */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until setItems is called, so measuring and drawing still work before any items arrive.
     */
    private List<String> items = Collections.emptyList();
    private int current;
    private boolean cyclic;
    private String label = "";
    private boolean centerLabel = true;
    private int selectedColor;
    private int textColor;
    private int dividerColor;
    /**
     * Pixel shift of all rows from their resting places; it stays within half a row in either
     * direction, except when a non-cyclic end stops the row change.
     */
    private float offset;
    private float lastY;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items, int current) {
        this.items = items;
        // Clamps the index into range; for an empty list, size-1 is -1 and max turns it into 0.
        this.current = Math.max(0, Math.min(current, items.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setStyle(float textSizeSp, int selectedColor, int textColor, int dividerColor, boolean cyclic) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                getResources().getDisplayMetrics()));
        this.selectedColor = selectedColor;
        this.textColor = textColor;
        this.dividerColor = dividerColor;
        this.cyclic = cyclic;
    }

    /** The label after the selected text, or after every text. */
    public void setLabel(String label, boolean centerLabel) {
        this.label = label == null ? "" : label;
        this.centerLabel = centerLabel;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Each row is twice the text size high; example: 18sp at a scaled density of 2 is 36 px of
        // text in 72 px rows.
        return paint.getTextSize() * 2;
    }

    /** The index {@code steps} rows away from the selected one, or -1 past either end of a wheel that is not cyclic. */
    private int indexAt(int steps) {
        int index = current + steps;
        if (cyclic && !items.isEmpty()) {
            // The double modulo wraps negative indexes too; example: with 5 items, current 0 and
            // steps -1, ((-1 % 5) + 5) % 5 = 4.
            return ((index % items.size()) + items.size()) % items.size();
        }
        // For a non-cyclic or empty wheel an out-of-range index gives -1, which callers treat as
        // no row.
        return index >= 0 && index < items.size() ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) {
            // The width fits the widest text with its label attached, even when only the selected
            // row shows the label.
            widest = Math.max(widest, paint.measureText(item + label));
        }
        // Adds one row height as side room and asks for five rows of height; resolveSize lets the
        // parent's specs limit both.
        setMeasuredDimension(resolveSize((int) (widest + itemHeight()), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - height / 2, getWidth(), centerY - height / 2, paint);
        canvas.drawLine(0, centerY + height / 2, getWidth(), centerY + height / 2, paint);
        // Moves the baseline so that each text is centred vertically on its row's middle line.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        // Draws one row beyond the visible ones on each side, so rows sliding in during a drag are
        // already painted; with 5 visible rows this covers rows -3 to 3.
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = indexAt(row);
            if (index < 0) {
                continue;
            }
            paint.setColor(row == 0 ? selectedColor : textColor);
            // With centerLabel set, only the selected row carries the label; otherwise every row
            // does.
            String text = items.get(index) + (row == 0 || !centerLabel ? label : "");
            canvas.drawText(text, getWidth() / 2f, centerY + row * height + offset + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A downward drag makes offset positive, which brings earlier items toward the
                // middle.
                offset += event.getY() - lastY;
                lastY = event.getY();
                float height = itemHeight();
                // Passing half a row selects the previous item and pulls offset back by one row;
                // example: with a height of 72, an offset of 40 becomes current-1 and an offset of
                // -32. At a non-cyclic start indexAt(-1) is -1, so offset just keeps growing.
                while (offset > height / 2 && indexAt(-1) >= 0) {
                    current = indexAt(-1);
                    offset -= height;
                }
                while (offset < -height / 2 && indexAt(1) >= 0) {
                    current = indexAt(1);
                    offset += height;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops the partial scroll so that the selected row settles in the middle.
                offset = 0;
                invalidate();
                // Fires on every release or cancel, even after a tap that moved nothing.
                if (listener != null) {
                    listener.onItemSelected(current);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
