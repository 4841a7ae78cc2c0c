/*
 * Stand-in for blankj's ActivityUtils (the first commit calls obfuscated members of the blankj
 * utilities, so the published jar does not fit). It finds the running application the way
 * Android's ActivityThread knows it and, the first time, follows its activities through the
 * application's lifecycle callbacks; the other blankj stand-ins reach the application here.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    private static Application app;
    private static Activity resumed;
    private static final List<Runnable> waiting = new ArrayList<>();

    /** The resumed activity, or null. */
    public static Activity getTopActivity() {
        // Unlike blankj, whose top activity may be a paused one that is still alive, this gives
        // null from a pause until the next resume.
        app();
        return resumed;
    }

    static synchronized Application app() {
        Application current;
        try {
            current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (current != app) {
            app = current;
            resumed = null;
            waiting.clear();
            current.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    resumed = activity;
                    List<Runnable> due = new ArrayList<>(waiting);
                    waiting.clear();
                    for (Runnable action : due) {
                        action.run();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (resumed == activity) {
                        resumed = null;
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        return app;
    }

    /** Runs the action at once if an activity is resumed, else when one is. */
    static void whenResumed(Runnable action) {
        if (getTopActivity() != null) {
            action.run();
        } else {
            waiting.add(action);
        }
    }
}
