/*
 * Stand-in for TopOn's internal ad loader of one placement. No ad network is reachable: a load
 * fills only when AdFill has a fill, and answers the request's listener on the main thread.
 */
package com.anythink.core.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdFill;
import com.anythink.core.common.g.b_2;
import com.anythink.core.common.g.w_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class f_2 {
    private b_2 cached;
    private boolean loading;

    public static f_2 a(Context context, String placementId, String format) {
        return new f_2();
    }

    /** Loads for the request; the filled ad source is kept until it is taken. */
    public void b(Context context, String format, String placementId, final w_2 request, com.anythink.core.common.c.a_2 config) {
        final AdFill fill = AdFill.current();
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (fill == null) {
                request.c.a(new AdError("4001", "no fill"));
                return;
            }
            cached = new b_2(new CustomBannerAdapter(request.a, request.e), fill);
            request.c.a(cached);
        });
    }

    public ATAdStatusInfo a(Context context, Map<String, Object> localExtra) {
        return new ATAdStatusInfo(cached != null);
    }

    public List<ATAdInfo> b(Context context) {
        List<ATAdInfo> infos = new ArrayList<>();
        if (cached != null) {
            infos.add(new ATAdInfo(cached.b));
        }
        return infos;
    }

    public b_2 a(Context context, boolean z, boolean z2, Map<String, Object> localExtra) {
        return cached;
    }

    /** The ad source is used: it leaves the cache. */
    public void a(b_2 adSource) {
        if (cached == adSource) {
            cached = null;
        }
    }

    public boolean g() {
        return loading;
    }
}
