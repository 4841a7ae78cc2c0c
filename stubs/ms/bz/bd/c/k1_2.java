/* Stand-in for the risk-control SDK's instance holder: the running SDK, or null before start. */
package ms.bz.bd.c;

import risk.RiskSdk;

public class k1_2 {
    public static Object b() {
        return RiskSdk.running();
    }
}
