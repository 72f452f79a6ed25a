/*
 * Reads two live figures through the application context: the battery temperature from the sticky
 * battery broadcast, and the memory in use from ActivityManager.
 */
package android.print.pdfx;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.ads.mediation.AppContextHolder;

/** The figures that the clean screen's results show, read from the phone. */
public final class CleanStats {

    private CleanStats() {
    }

    /** The battery's temperature in whole degrees Celsius, 0 when it is not known. */
    public static int getCoolValue() {
        // A null receiver only fetches the last sticky battery intent and registers nothing, so
        // nothing needs unregistering; null comes back when there is no such broadcast.
        Intent battery = AppContextHolder.getContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The extra is in tenths of a degree and integer division truncates, so 312 becomes 31.
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
    }

    /** The share of the memory in use, in percent. */
    public static int getResultCount() {
        ActivityManager manager = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // Multiplies before dividing, in long arithmetic, to keep the percent: 4,000 MB total with
        // 1,000 MB free gives 3,000 × 100 / 4,000 = 75. A zero total gives 0 instead of dividing
        // by zero.
        return info.totalMem > 0 ? (int) ((info.totalMem - info.availMem) * 100 / info.totalMem) : 0;
    }
}
