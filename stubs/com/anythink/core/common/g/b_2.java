/* Stand-in for TopOn's internal ad source: a filled ad and the adapter that shows it. */
package com.anythink.core.common.g;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.AdFill;

public class b_2 {
    public final CustomBannerAdapter a;
    public final AdFill b;

    public b_2(CustomBannerAdapter adapter, AdFill fill) {
        a = adapter;
        b = fill;
    }

    /** A mixed ad's native material: the stand-in's ads are never mixed, so there is none. */
    public Object e() {
        return null;
    }
}
