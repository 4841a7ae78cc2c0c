package util;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.device.DeviceSecurityChecker;

/** The phone's device id from the TelephonyManager of the running application. */
public class DeviceIdReader {

    /** Returns "" when the id can't be read (no id, or not allowed). */
    public static String read() {
        try {
            // Reads DeviceSecurityChecker.application, which has to be set before this runs.
            TelephonyManager tm = (TelephonyManager) DeviceSecurityChecker.application
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }
}
