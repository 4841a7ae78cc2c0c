/* Stand-in for TopOn's ATNativeAdCustomRender (a type only: nothing calls its members). */
package com.anythink.core.api;

public interface ATNativeAdCustomRender {
}
