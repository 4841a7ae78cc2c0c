/* Stand-in for the risk-control SDK's event report: the event is logged. */
package ms.bz.bd.c;

import android.util.Log;

public class d2 {
    public static void a(int event) {
        Log.i("RiskSdk", "event " + event);
    }
}
