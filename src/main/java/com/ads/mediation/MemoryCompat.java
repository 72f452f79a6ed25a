/*
 * Picks a total-memory reader once, at class load, by SDK level. On API 16 and up it returns
 * MemoryInfo.totalMem; below that it returns 0, so 0 means the value was not available.
 */
package com.ads.mediation;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

public class MemoryCompat {
    /**
     * Public and non-final, so it can be replaced; getTotalMem delegates to whatever it holds.
     */
    public static BaseMemory impl;
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            impl = new ModernMemory();
        } else {
            impl = new BaseMemory();
        }
    }

    public static long getTotalMem(ActivityManager.MemoryInfo info) {
        return impl.getTotalMem(info);
    }

    public static class BaseMemory {
        public long getTotalMem(ActivityManager.MemoryInfo info) {
            return 0L;
        }
    }

    @TargetApi(16)
    public static class ModernMemory extends BaseMemory {
        @Override
        public long getTotalMem(ActivityManager.MemoryInfo info) {
            return info.totalMem;
        }
    }
}
