/*
 * Base of the app tests. Before each test it starts the risk and device-safety servers, puts their
 * addresses in system properties, grants the phone and storage permissions, clears the log and
 * builds AppActivity through its whole start-up. scripts and waitFor are static helpers; scripts
 * reads what the game received from the log entries under the bridge's tag.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.DeviceSafetyServer;
import server.RiskServer;

/** Starts the app as Android does, with the servers' settings pointed at their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected AppActivity activity;

    @Before
    public void startApp() {
        System.setProperty("risk.server", RiskServer.start());
        // The properties are set before the activity is built, so start-up code already reads
        // them.
        System.setProperty("safe.server", DeviceSafetyServer.start());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing the log first means scripts() holds only the current test's output.
        ShadowLog.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The scripts the game received, in order. */
    public static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // Each log entry under the bridge tag is one script. The returned list is a new copy, so
        // later entries never appear in it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CocosJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** Runs the main looper until the condition holds, for background work to come back. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds, about 10 seconds of sleeping, and returns false.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
