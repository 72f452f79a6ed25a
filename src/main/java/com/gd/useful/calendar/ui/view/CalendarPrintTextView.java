/*
 * setPrintText loads the text and clears the view. startPrint posts the printing runnable, which
 * shows one more character and reposts itself every 80 ms until the whole text shows. printed
 * marks how far printing got, so stopPrint followed by startPrint resumes rather than restarts.
 * Every entry point removes pending posts first, so at most one printing loop runs.
 */
package com.gd.useful.calendar.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A TextView that prints its text one character at a time, like a typewriter, on the main looper. */
public class CalendarPrintTextView extends AppCompatTextView {

    private static final long CHAR_DELAY_MS = 80;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable printNext = new Runnable() {
        @Override
        public void run() {
            if (printed < printText.length()) {
                printed++;
                // For "abc", the view shows a at once, ab 80 ms later and abc at 160 ms. The run
                // at 240 ms finds printed equal to 3 and stops reposting.
                setText(printText.subSequence(0, printed));
                handler.postDelayed(this, CHAR_DELAY_MS);
            }
        }
    };
    private String printText = "";
    private int printed;

    public CalendarPrintTextView(Context context) {
        super(context);
    }

    public CalendarPrintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the text to print; printing starts again from its first character. */
    public void setPrintText(String text) {
        handler.removeCallbacks(printNext);
        printText = text == null ? "" : text;
        printed = 0;
        setText("");
    }

    /** Prints the rest of the text from where it stopped. */
    public void startPrint() {
        handler.removeCallbacks(printNext);
        handler.post(printNext);
    }

    /** Stops printing; the characters shown stay. */
    public void stopPrint() {
        handler.removeCallbacks(printNext);
    }

    /** Stops printing and clears the text. */
    public void reset() {
        setPrintText("");
    }
}
