/*
 * Stand-in for TopOn's ATBannerView. As in the SDK, it loads through the placement's manager
 * (com.anythink.banner.a.a_2) and shows the view the manager takes from the ad's adapter.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.banner.a.a_2;
import com.anythink.banner.a.b_2;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final a_2 manager = a_2.a(getContext(), placementId);
        int orientation = getResources().getConfiguration().orientation;
        manager.a(getContext(), orientation, null, new com.anythink.core.common.c.b_2() {
            @Override
            public void a(com.anythink.core.common.g.b_2 adSource) {
                manager.a(adSource);
                removeAllViews();
                addView(manager.a(getContext(), adSource, adSource.a, new Events(adSource), null));
                listener.onBannerLoaded();
            }

            @Override
            public void a(AdError adError) {
                listener.onBannerFailed(adError);
            }
        }, null, null);
    }

    /** The adapter's events, told to the listener with the current show's info. */
    private class Events implements b_2 {
        private final com.anythink.core.common.g.b_2 adSource;
        private ATAdInfo shown;

        Events(com.anythink.core.common.g.b_2 adSource) {
            this.adSource = adSource;
        }

        @Override
        public void onBannerAdShow() {
            shown = new ATAdInfo(adSource.b);
            listener.onBannerShow(shown);
        }

        @Override
        public void onBannerAdClicked() {
            listener.onBannerClicked(shown);
        }

        @Override
        public void onBannerAdClose() {
            listener.onBannerClose(shown);
        }

        @Override
        public void onDownloadConfirm(Context context, ATNetworkConfirmInfo info) {
        }

        @Override
        public void onDeeplinkCallback(boolean success) {
        }
    }
}
