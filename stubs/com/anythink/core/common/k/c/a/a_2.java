/* Stand-in for TopOn's internal render of a mixed (native-in-banner) ad. */
package com.anythink.core.common.k.c.a;

public abstract class a_2 {
}
