/* Stand-in for TopOn's internal placement settings (a type only: nothing calls its members). */
package com.anythink.core.common.c;

public class a_2 {
}
