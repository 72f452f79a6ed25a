package com.gd.useful.calendar.ui.view;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarPrintTextViewTest {

    private final CalendarPrintTextView view = new CalendarPrintTextView(RuntimeEnvironment.getApplication());

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
    }

    @Test
    public void printsOneCharacterAtATimeAndResumesWhereItStopped() {
        view.setPrintText("abcd");
        view.startPrint();
        view.startPrint(); // a second start (onResume) does not print twice as fast
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a", view.getText().toString());
        step();
        assertEquals("ab", view.getText().toString());

        view.stopPrint();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("ab", view.getText().toString());

        view.startPrint();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("abcd", view.getText().toString());
    }

    @Test
    public void newTextOrResetStartsOver() {
        view.setPrintText("old text");
        view.startPrint();
        shadowOf(Looper.getMainLooper()).idle();
        step();

        view.setPrintText("xy");
        assertEquals("", view.getText().toString());
        view.startPrint();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("xy", view.getText().toString());

        view.reset();
        view.startPrint();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", view.getText().toString());
    }
}
