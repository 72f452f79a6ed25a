/*
 * Multiplies dp by the display density and adds 0.5, so a later int cast rounds: 10 dp at density
 * 2.75 gives 28.0.
 */
package android.print.pdfx;

import android.content.Context;

/** Screen units. */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }
}
