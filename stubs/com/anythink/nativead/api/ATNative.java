/*
 * Stand-in for TopOn's ATNative. No ad network is reachable: a request fills only when AdFill
 * has a fill. Callbacks come on the main thread.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdFill;

import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd ad;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    /** Reports the scenario to the network; there is none here. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        final AdFill fill = AdFill.current();
        final Map<String, Object> extra = localExtra;
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = fill == null ? null : new NativeAd(fill, extra);
            if (fill != null) {
                listener.onNativeAdLoaded();
            } else {
                listener.onNativeAdLoadFail(new AdError("4001", "no fill"));
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ad != null);
    }

    /** Hands out the loaded ad once. */
    public NativeAd getNativeAd() {
        NativeAd loaded = ad;
        ad = null;
        return loaded;
    }
}
