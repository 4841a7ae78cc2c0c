/* Stand-in for TopOn's internal settings of a mixed ad's render, built with a_3. */
package com.anythink.core.common.k.d;

import android.content.Context;

import com.anythink.core.api.ATNativeAdCustomRender;

import java.util.Map;

public class a_2 {
    public Context a;
    public Map<String, Object> b;
    public Object c;
    public ATNativeAdCustomRender d;
    public com.anythink.core.common.k.e.a_2 e;

    public static class a_3 {
        private final a_2 settings = new a_2();

        public a_3 a(Context context) {
            settings.a = context;
            return this;
        }

        public a_3 a(Map<String, Object> trackingInfo) {
            settings.b = trackingInfo;
            return this;
        }

        public a_3 a(Object nativeAd) {
            settings.c = nativeAd;
            return this;
        }

        public a_3 a(ATNativeAdCustomRender render) {
            settings.d = render;
            return this;
        }

        public a_3 a(com.anythink.core.common.k.e.a_2 listener) {
            settings.e = listener;
            return this;
        }

        public a_2 a() {
            return settings;
        }
    }
}
