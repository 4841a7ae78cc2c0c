/*
 * Stand-in for TopOn's ATRewardVideoAd. No ad network is reachable: a load fills only when
 * AdFill has a fill. Callbacks come on the main thread, in the SDK's order.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdFill;

import java.util.Map;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;
    private AdFill ad;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    /** Reports the scenario to the network; there is none here. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /** The user's id and data go to the network's reward check; there is none here. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void load() {
        final AdFill fill = AdFill.current();
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = fill;
            if (fill != null) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailed(new AdError("4001", "no fill"));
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
            listener.onRewardedVideoAdPlayStart(info);
            if (AdFill.watchesToEnd()) {
                listener.onReward(info);
                listener.onRewardedVideoAdPlayEnd(info);
            }
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
