/* Stand-in for TopOn's ATAdxBidFloorInfo (a type only: nothing calls its members). */
package com.anythink.core.basead.adx.api;

public class ATAdxBidFloorInfo {
}
