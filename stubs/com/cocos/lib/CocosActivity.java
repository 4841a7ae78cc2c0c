/*
 * Stand-in for the Cocos engine's activity (the engine is the host and is not rebuilt here).
 * It is a plain Activity: the game's surface and script engine are not part of this project.
 */
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
