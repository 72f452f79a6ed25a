/*
 * request first checks both location permissions and calls back at once if both are held.
 * Otherwise it adds a RequestFragment carrying the callback. The fragment asks the system in
 * onCreate, and on the answer it removes itself and checks both permissions again. The callback
 * runs only when both are granted; a refusal of either calls nothing.
 */
package com.common;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the location permissions the weather needs; the callback hears when they are granted (at once, if
 * they already are). The answer comes to a small headless fragment that is added to the activity for the ask.
 */
public final class PermissionHelper {

    public interface Callback {
        void onGranted();
    }

    /**
     * Both are asked for together, and both must be granted before onGranted runs.
     */
    static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private PermissionHelper() {
    }

    public static void request(Activity activity, Callback callback) {
        if (allGranted(activity)) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName())
                .commitAllowingStateLoss();
    }

    private static boolean allGranted(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        /**
         * Set directly by request before the fragment is added; a fragment made any other way has
         * it null and calls nothing.
         */
        Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(PERMISSIONS, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            // The fragment is removed before the check, so it goes away whether or not the user
            // granted.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null && activity != null && allGranted(activity)) {
                callback.onGranted();
            }
        }
    }
}
