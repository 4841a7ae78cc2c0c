/*
 * Stand-in for the Cocos engine's CocosHelper. The engine has no game thread here, so a task
 * for the game thread runs at once on the caller's thread.
 */
package com.cocos.lib;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
