/*
 * Two stateless static helpers. hasPermissions asks ContextCompat about each permission in turn.
 * openSettings starts an application-details intent for the activity's own package for a result,
 * so the caller can call hasPermissions again when it returns.
 */
package com.mediation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/** Runtime permissions: whether they are all granted, and the system page where the user can grant them. */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array gives true, since
        // nothing is checked.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in the system settings; the activity hears its return under requestCode. */
    public static void openSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
