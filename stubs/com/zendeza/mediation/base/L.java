// Stand-in for the ad-mediation SDK's (com.zendeza.mediation.base) debug log: lines go to logcat.
package com.zendeza.mediation.base;

import android.util.Log;

public final class L {
    private L() {
    }

    public static void d(String message) {
        Log.d("mediation", message);
    }
}
