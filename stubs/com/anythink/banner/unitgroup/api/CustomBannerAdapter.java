/*
 * Stand-in for TopOn's CustomBannerAdapter: a plain (not mixed) banner. Its view reports the
 * show when attached to a window and holds a close control whose click closes the banner.
 */
package com.anythink.banner.unitgroup.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.a.b_2;

import java.util.Map;

public class CustomBannerAdapter {
    private final Context context;
    private final Map<String, Object> trackingInfo;
    private b_2 listener;

    public CustomBannerAdapter(Context context, Map<String, Object> trackingInfo) {
        this.context = context;
        this.trackingInfo = trackingInfo;
    }

    public boolean isMixNative() {
        return false;
    }

    public Map<String, Object> getTrackingInfo() {
        return trackingInfo;
    }

    public void setAdEventListener(b_2 listener) {
        this.listener = listener;
    }

    /**
     * TopOn's CustomBannerAdapter leaves getBannerView to each network's adapter, but this stub
     * builds a new FrameLayout with a close label on every call.
     */
    public View getBannerView() {
        FrameLayout banner = new FrameLayout(context);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTag("close");
        close.setOnClickListener(v -> listener.onBannerAdClose());
        banner.addView(close);
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onBannerAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return banner;
    }
}
