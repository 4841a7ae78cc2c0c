/*
 * Stand-in for the risk-control SDK's entry point (the SDK can't be had). start() makes the SDK
 * running for the application, so ms.bz.bd.c.k1_2.b() answers it, and registers the screenshot
 * observer on the application once.
 */
package risk;

import android.app.Application;

import media.ScreenshotObserver;

public class RiskSdk {
    private static RiskSdk running;
    private final Application application;
    private final ScreenshotObserver observer;

    private RiskSdk(Application application) {
        this.application = application;
        observer = new ScreenshotObserver(application);
        observer.register();
    }

    public static synchronized void start(Application application, String param) {
        if (running == null || running.application != application) {
            running = new RiskSdk(application);
        }
    }

    public static synchronized RiskSdk running() {
        return running;
    }
}
