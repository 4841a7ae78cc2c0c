/*
 * Stand-in for blankj's log utility (obfuscated as k_2): j() writes a debug line to Android's log.
 */
package com.blankj.utilcode.util;

import android.util.Log;

public class k_2 {

    public static void j(String message) {
        Log.d("k_2", message);
    }
}
