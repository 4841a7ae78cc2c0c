/*
 * Stand-in for TopOn's ATInterstitial. No ad network is reachable: a load fills only when
 * AdFill has a fill. Callbacks come on the main thread, in the SDK's order.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdFill;

public class ATInterstitial {
    private ATInterstitialListener listener;
    private AdFill ad;

    public ATInterstitial(Context context, String placementId) {
    }

    /** Reports the scenario to the network; there is none here. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final AdFill fill = AdFill.current();
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = fill;
            if (fill != null) {
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFail(new AdError("4001", "no fill"));
            }
        });
    }

    public boolean isAdReady() {
        return ad != null;
    }

    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(ad);
        ad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
            listener.onInterstitialAdVideoEnd(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
