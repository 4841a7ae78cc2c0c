/*
 * Stand-in for TopOn's NativeAd: an express ad that renders a plain view of the requested size
 * (key_width, key_height) into its container and reports its impression once prepared.
 */
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdFill;

import java.util.Map;

public class NativeAd {
    private final AdFill fill;
    private final Map<String, Object> extra;
    private ATNativeEventListener listener;

    NativeAd(AdFill fill, Map<String, Object> extra) {
        this.fill = fill;
        this.extra = extra;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public boolean isNativeExpress() {
        return true;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.addView(new View(view.getContext()), new FrameLayout.LayoutParams(
                (Integer) extra.get("key_width"), (Integer) extra.get("key_height")));
    }

    public void prepare(ATNativeAdView view, Object prepareInfo) {
        final ATAdInfo info = new ATAdInfo(fill);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdImpressed(view, info);
            }
        });
    }

    public void destory() {
        listener = null;
    }
}
