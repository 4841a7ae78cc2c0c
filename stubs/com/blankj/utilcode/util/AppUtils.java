/*
 * Stand-in for blankj's AppUtils (obfuscated members): the app's package name, and a(), which
 * ends the app.
 */
package com.blankj.utilcode.util;

import android.os.Process;

public class AppUtils {

    public static String getAppPackageName() {
        return ActivityUtils.app().getPackageName();
    }

    /** Finishes the app's activities and ends its process. */
    public static void a() {
        ActivityUtils.getTopActivity().finishAffinity();
        Process.killProcess(Process.myPid());
    }
}
