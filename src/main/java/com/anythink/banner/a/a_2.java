/*
 * Keeps one instance per placement id in a static concurrent map and routes banner work for that
 * placement through the object returned by f_2.a(context, placementId, "2"), held in d. Callers
 * must use the static a(Context, String) factory because the constructor is private; a(String)
 * drops the cached instance so the next lookup builds a fresh one. Status, cache, load and
 * ad-source calls are passed straight to d. The banner view comes either directly from the adapter
 * or, for mixed native adapters, from a renderer whose callbacks forward show, click, close,
 * deeplink and download-confirm events to the supplied listener.
 */
package com.anythink.banner.a;

import android.content.Context;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.basead.adx.api.ATAdxBidFloorInfo;
import com.anythink.core.common.f_2;
import com.anythink.core.common.g.w_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
    public static final String a = "Banner" + a_2.class.getSimpleName();
    /**
     * Shared by all threads and keyed by placement id; entries live until a(String) removes them.
     */
    private static final Map<String, a_2> e = new ConcurrentHashMap<>(3);
    private final String c;
    private final f_2 d;
    private final Context b;

    private a_2(Context context, String placementId) {
        // The application context is stored because the instance stays reachable from the static
        // map long after the caller's context may be gone.
        this.b = context.getApplicationContext();
        this.c = placementId;
        this.d = f_2.a(context, placementId, "2");
    }

    /**
     * Double-checked lookup: the first get takes no lock, and the second get inside the lock stops
     * two threads racing on a new id from each building an instance. For an id already cached, the
     * context passed here is ignored.
     */
    public static a_2 a(Context context, String placementId) {
        a_2 instance = e.get(placementId);
        if (instance == null) {
            synchronized (a_2.class) {
                instance = e.get(placementId);
                if (instance == null) {
                    instance = new a_2(context, placementId);
                    e.put(placementId, instance);
                }
            }
        }
        return instance;
    }

    /**
     * After removal, the next a(Context, String) for this id builds a new instance and makes a new
     * f_2.a call.
     */
    public static void a(String placementId) {
        e.remove(placementId);
    }

    /**
     * Returns null when the adapter or source is null, when a mixed native source has a null e(),
     * or when the renderer is not a b_2.
     */
    public final View a(Context context, final com.anythink.core.common.g.b_2 bannerAdSource, final CustomBannerAdapter adapter, final b_2 bannerAdListener, final ATNativeAdCustomRender atNativeAdCustomRender) {
        if (adapter == null || bannerAdSource == null) {
            return null;
        }
        if (!adapter.isMixNative()) {
            //非融合场景正常逻辑
            adapter.setAdEventListener(bannerAdListener);
            return adapter.getBannerView();
        } else {
            if (bannerAdSource.e() == null) {
                return null;
            }
            com.anythink.core.common.k.c.a.a_2 nativeAdRender = com.anythink.basead.mixad.b.b_2.a(adapter,
                    new com.anythink.core.common.k.d.a_2.a_3()
                            .a(context)
                            .a(adapter.getTrackingInfo())
                            .a(bannerAdSource.e())
                            .a(atNativeAdCustomRender)
                            .a(new com.anythink.core.common.k.e.a_2(bannerAdSource) {
                                @Override
                                public final void a() {
                                    if (bannerAdListener != null) {
                                        bannerAdListener.onBannerAdShow();
                                    }
                                }

                                @Override
                                public final void a(Context context, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
                                    if (bannerAdListener != null) {
                                        bannerAdListener.onDownloadConfirm(context, aTNetworkConfirmInfo);
                                    }
                                }

                                @Override
                                public final void a(View view) {
                                    // The superclass handling runs first, then the listener is
                                    // told of the click.
                                    super.a(view);
                                    if (bannerAdListener != null) {
                                        bannerAdListener.onBannerAdClicked();
                                    }
                                }

                                @Override
                                public final void a(boolean isSuccess) {
                                    if (bannerAdListener != null) {
                                        bannerAdListener.onDeeplinkCallback(isSuccess);
                                    }
                                }

                                @Override
                                public final void b() {
                                    if (bannerAdListener != null) {
                                        bannerAdListener.onBannerAdClose();
                                    }
                                }
                            }).a());

            // Only a renderer of this type can supply a view; any other result gives null.
            if (nativeAdRender instanceof com.anythink.core.common.k.c.a.b_2) {
                return (((com.anythink.core.common.k.c.a.b_2) nativeAdRender).a());
            }

            return null;
        }


    }

    public final ATAdStatusInfo a(Context context, Map<String, Object> localExtra) {
        return d.a(context, localExtra);
    }

    public final List<ATAdInfo> a(Context context) {
        return d.b(context);
    }

    /**
     * Builds a w_2 request from the arguments and passes it to d.b with the stored application
     * context, "2" and the placement id.
     */
    public final void a(Context context, int screenOrientation, com.anythink.core.common.c.a_2 configuration, com.anythink.core.common.c.b_2 loadListener, Map<String, Object> localExtra, ATAdxBidFloorInfo aTAdxBidFloorInfo) {
        w_2 gfpAdRequest = new w_2();
        gfpAdRequest.c = loadListener;
        gfpAdRequest.a(context);
        gfpAdRequest.b = screenOrientation;
        if (localExtra != null) {
            try {
                // The extras are copied into a new HashMap, so later changes to the caller's map
                // do not reach the request; if the copy throws, the field is left unset and
                // loading continues.
                gfpAdRequest.e = new HashMap<String, Object>(localExtra);
            } catch (Throwable th) {
            }
        }
        gfpAdRequest.j = aTAdxBidFloorInfo;

        d.b(b, "2", c, gfpAdRequest, configuration);
    }

    public final void a(com.anythink.core.common.g.b_2 adSource) {
        d.a(adSource);
    }

    public final boolean a() {
        return d.g();
    }

    public final com.anythink.core.common.g.b_2 b(Context context, Map<String, Object> localExtra) {
        // The flags false and true are passed to d.a unchanged.
        return d.a(context, false, true, localExtra);
    }
}
