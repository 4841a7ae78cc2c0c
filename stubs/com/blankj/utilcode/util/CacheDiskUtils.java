/*
 * Stand-in for blankj's CacheDiskUtils: a text cache keeping one file per key in the given folder.
 */
package com.blankj.utilcode.util;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CacheDiskUtils {
    private final File dir;

    private CacheDiskUtils(File dir) {
        this.dir = dir;
    }

    public static CacheDiskUtils getInstance(File dir) {
        return new CacheDiskUtils(dir);
    }

    /** The text kept under the key, or null when there is none. */
    public String getString(String key) {
        try {
            return new String(Files.readAllBytes(new File(dir, key).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Keeps the text under the key; a cache that can't be written is left as it is. */
    public void put(String key, String value) {
        dir.mkdirs();
        try {
            Files.write(new File(dir, key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("CacheDiskUtils", e);
        }
    }
}
