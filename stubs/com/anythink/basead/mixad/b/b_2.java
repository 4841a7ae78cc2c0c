/* Stand-in for TopOn's internal maker of a mixed ad's render. */
package com.anythink.basead.mixad.b;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.common.k.c.a.a_2;

public class b_2 {
    public static a_2 a(CustomBannerAdapter adapter, com.anythink.core.common.k.d.a_2 settings) {
        return new com.anythink.core.common.k.c.a.b_2(settings);
    }
}
