/*
 * Stand-in for the Cocos engine's script bridge. There is no script engine here: each script
 * handed to the game is logged under the tag "CocosJS", so a run prints what the game received
 * and a test can read it back.
 */
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "CocosJS";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
