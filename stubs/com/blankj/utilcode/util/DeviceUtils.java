/*
 * Stand-in for blankj's DeviceUtils (obfuscated members): device facts read from Android's Build,
 * Settings and file system.
 */
package com.blankj.utilcode.util;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUtils {
    private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/system/sbin/",
            "/vendor/bin/", "/su/bin/", "/data/local/xbin/"};

    /** A UUID derived from the Android id, so the same on every call on one device. */
    public static String getUniqueDeviceId() {
        // Unlike blankj, which turns to another source when the Android id is empty, this hashes
        // the id as it is.
        return UUID.nameUUIDFromBytes(getAndroidID().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /** True when an su binary is in one of the usual places. */
    public static boolean isDeviceRooted() {
        for (String dir : SU_DIRS) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAdbEnabled() {
        return Settings.Global.getInt(resolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /** True for the build names of the common emulators. */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu");
    }

    /** The Android id, or "" when there is none. */
    public static String getAndroidID() {
        String id = Settings.Secure.getString(resolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String[] getABIs() {
        return Build.SUPPORTED_ABIS;
    }

    /** The Android version. */
    public static String d() {
        return Build.VERSION.RELEASE;
    }

    /** The device model. */
    public static String c() {
        return Build.MODEL;
    }

    private static ContentResolver resolver() {
        return ActivityUtils.app().getContentResolver();
    }
}
