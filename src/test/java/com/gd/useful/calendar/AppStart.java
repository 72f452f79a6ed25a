/*
 * Starts one activity under Robolectric from command-line properties and prints a report of what
 * it reached. The intent comes from the properties, the activity class is read back from that
 * intent, and the controller runs the full lifecycle. Anything thrown during startup is caught, so
 * the report and screenshot still run on whatever state the activity reached. The decor view is
 * then walked by printTexts and drawn to a bitmap only when it has a size.
 */
package com.gd.useful.calendar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README), not a test: starts the app in Robolectric with the activity named by
 * -Dactivity (else the launcher) and -Dextra.KEY=VALUE string extras, idles the main looper and prints the
 * resumed activity, its visible texts and what was thrown; writes target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "");
        // With no property the package's launch intent is used; a named class is set on the
        // application's own package.
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                // substring(6) drops the six characters of "extra.", so -Dextra.city=Paris adds
                // the string extra "city" = "Paris"; every extra is passed as a String.
                intent.putExtra(key.substring(6), System.getProperty(key));
            }
        }
        // The class is taken from the intent's component so both ways of choosing it go through
        // one path; asSubclass throws ClassCastException for a class that is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("starting " + cls.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        try {
            controller.setup();
            // idle runs the main-thread tasks already due, not ones posted with a delay.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } catch (Throwable t) {
            System.out.println("thrown: " + t);
            for (StackTraceElement e : t.getStackTrace()) {
                // Only frames in com. and net. classes are printed, which drops the java, android
                // and Robolectric frames.
                if (e.getClassName().startsWith("com.") || e.getClassName().startsWith("net.")) {
                    System.out.println("    at " + e);
                }
            }
        }
        Activity resumed = controller.get();
        System.out.println("activity: " + resumed.getClass().getName() + (resumed.isFinishing() ? " (finishing)" : ""));
        // Only the first queued start is shown, and reading it removes it from the shadow's queue.
        Intent next = shadowOf(resumed).getNextStartedActivity();
        if (next != null) {
            System.out.println("started next: " + next.getComponent());
        }
        View root = resumed.getWindow().getDecorView();
        printTexts(root);
        // A zero width or height means no layout took place; Bitmap.createBitmap rejects a size of
        // zero, so drawing is skipped.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The name comes from the simple class name, so a later run for the same activity
            // overwrites the image.
            File png = new File("target/screens/" + cls.getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getPath());
        }
    }

    /**
     * Pre-order depth-first walk: a view that is not VISIBLE cuts off its whole subtree, and empty
     * texts are skipped; buttons print too, since Button extends TextView.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
