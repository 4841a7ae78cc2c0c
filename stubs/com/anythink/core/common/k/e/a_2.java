/* Stand-in for TopOn's internal event listener of a mixed ad's render. */
package com.anythink.core.common.k.e;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.common.g.b_2;

public abstract class a_2 {
    public a_2(b_2 adSource) {
    }

    public abstract void a();

    public abstract void a(Context context, ATNetworkConfirmInfo info);

    /** A click; the SDK's click tracking has no network to go to here. */
    public void a(View view) {
    }

    public abstract void a(boolean success);

    public abstract void b();
}
