/* Stand-in for TopOn's ATNetworkConfirmInfo (a type only: nothing calls its members). */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
