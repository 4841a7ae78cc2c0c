/* Stand-in for TopOn's internal load request. */
package com.anythink.core.common.g;

import android.content.Context;

import com.anythink.core.basead.adx.api.ATAdxBidFloorInfo;
import com.anythink.core.common.c.b_2;

import java.util.Map;

public class w_2 {
    public Context a;
    public int b;
    public b_2 c;
    public Map<String, Object> e;
    public ATAdxBidFloorInfo j;

    public void a(Context context) {
        a = context;
    }
}
