/*
 * Stand-in for blankj's PermissionUtils: once an activity is resumed it answers whether every
 * permission of the named groups is granted to the app. It does not ask the user.
 */
package com.blankj.utilcode.util;

import android.Manifest;
import android.content.pm.PackageManager;

import java.util.Map;

public class PermissionUtils {
    /** The members of each group that the app's manifest declares. */
    private static final Map<String, String[]> GROUPS = Map.of(
            "STORAGE", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            "PHONE", new String[]{Manifest.permission.READ_PHONE_STATE});

    private final String[] groups;
    private SimpleCallback callback;

    private PermissionUtils(String[] groups) {
        this.groups = groups;
    }

    public static PermissionUtils permission(String... groups) {
        return new PermissionUtils(groups);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        ActivityUtils.whenResumed(() -> {
            for (String group : groups) {
                for (String permission : GROUPS.get(group)) {
                    if (ActivityUtils.app().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        callback.onDenied();
                        return;
                    }
                }
            }
            callback.onGranted();
        });
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
