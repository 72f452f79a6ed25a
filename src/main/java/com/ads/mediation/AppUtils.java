/*
 * Reads the app's own package record from PackageManager. The version name and code come back as a
 * VersionInfo, and the channel comes from manifest meta-data read through the application context.
 * A failed lookup gives empty values instead of throwing.
 */
package com.ads.mediation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Facts about the installed app: its version and its distribution channel. */
public final class AppUtils {

    /** The manifest meta-data that names the channel the build was made for. */
    private static final String CHANNEL_META_DATA = "CHANNEL";

    private AppUtils() {
    }

    public static VersionInfo getVersionInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new VersionInfo(info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of the app's own package fails, the result has name "" and code 0, so
            // callers always get a VersionInfo.
            return new VersionInfo("", 0);
        }
    }

    /**
     * Only another name for getVersionInfo.
     */
    public static VersionInfo getPackageInfo(Context context) {
        return getVersionInfo(context);
    }

    public static String getChannel() {
        // Uses the holder's context, so AppContextHolder.init must have run first; with a null
        // context the next call throws.
        Context context = AppContextHolder.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.get returns an Object, so a channel written as a number in the manifest, such
            // as 1001, is still turned into text by String.valueOf.
            if (info.metaData != null && info.metaData.get(CHANNEL_META_DATA) != null) {
                return String.valueOf(info.metaData.get(CHANNEL_META_DATA));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Missing meta-data, a missing CHANNEL key and a failed lookup all end here with an empty
        // string.
        return "";
    }

    /**
     * An immutable pair whose constructor is package-private, so only code in this package creates
     * one.
     */
    public static final class VersionInfo {
        private final String versionName;
        private final int versionCode;

        VersionInfo(String versionName, int versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
