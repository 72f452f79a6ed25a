// Stand-in for the analytics SDK's (mobid.anasutil) local log: lines go to logcat.
package mobid.anasutil.anay.lited.log;

import android.util.Log;

public final class LocalLog {
    private LocalLog() {
    }

    public static void d(String message) {
        Log.d("LocalLog", message);
    }
}
