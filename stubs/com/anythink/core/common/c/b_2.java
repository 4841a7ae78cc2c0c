/* Stand-in for TopOn's internal load listener, answered by the loader. */
package com.anythink.core.common.c;

import com.anythink.core.api.AdError;

public interface b_2 {
    void a(com.anythink.core.common.g.b_2 adSource);

    void a(AdError adError);
}
