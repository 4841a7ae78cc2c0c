/*
 * Stand-in for TopOn's internal render of a mixed ad that gives a view: a plain view whose
 * click goes to the settings' event listener.
 */
package com.anythink.core.common.k.c.a;

import android.view.View;

public class b_2 extends a_2 {
    private final com.anythink.core.common.k.d.a_2 settings;

    public b_2(com.anythink.core.common.k.d.a_2 settings) {
        this.settings = settings;
    }

    public View a() {
        View view = new View(settings.a);
        view.setOnClickListener(v -> settings.e.a(v));
        return view;
    }
}
