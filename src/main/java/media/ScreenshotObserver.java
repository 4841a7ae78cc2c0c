/*
 * Watches the internal and external MediaStore image tables and, on each change, checks the first
 * row returned by a query on the changed table before calling d2.a(268435458). register() starts a
 * background HandlerThread and registers one MediaChangeObserver per table; their onChange runs on
 * that thread and calls onMediaChanged. That row must pass four checks in order: its size fits the
 * real screen in either orientation, its date-taken is within 10 seconds, its path contains one of
 * the keywords, and its path is not among the last 20 handled. Observers are unregistered and the
 * thread stopped only in finalize().
 */
package media;

import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import ms.bz.bd.c.d2;
import ms.bz.bd.c.k1_2;
import ms.bz.bd.c.m2;

public class ScreenshotObserver {
    private static final String[] fileNameKeys = {
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{})
    };

    /**
     * Column list passed as the projection to the query in onMediaChanged.
     */
    private static final String[] projection = {
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{})
    };

    /**
     * Substrings searched for in the lower-cased path; a match on any single one is enough.
     */
    private static final String[] screenshotKeywords = {
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}),
            (String) m2.a(0x1000001, 0, 0L, "", new byte[]{})
    };
    /**
     * Full display size in pixels, or null if it could not be read; when null, the size check is
     * skipped.
     */
    private final Point screenSize;
    private final HandlerThread observerThread;
    /**
     * Paths already handled, oldest first, capped at 20. Both observers post to the same handler
     * thread, so onMediaChanged calls touching this list run one at a time.
     */
    private final List<String> recentPaths = new ArrayList<>();
    private MediaChangeObserver internalObserver;
    private MediaChangeObserver externalObserver;
    /**
     * Set once by register(); calling HandlerThread.start twice would throw.
     */
    private boolean started = false;
    /**
     * True on Android Q (API 29) and later, where it is passed as notifyForDescendants so changes
     * to URIs below each table also trigger onChange.
     */
    private boolean notifyDescendants = false;
    private Context appContext;

    public ScreenshotObserver(Context context) {
        // When the application context is not an Application, a reflective lookup is tried; if
        // that yields null, the original context is kept.
        appContext = context.getApplicationContext();
        if (!(appContext instanceof Application)) {
            Application validApplication = getCurrentApplication();
            appContext = validApplication == null ? appContext : validApplication;
        }
        screenSize = getRealScreenSize(context);
        observerThread = new HandlerThread((String) m2.a(0x1000001, 0, 0L, "", new byte[]{}));
        notifyDescendants = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Any failure in the reflective call is swallowed and yields null.
     */
    private Application getCurrentApplication() {
        Application application = null;
        try {
            Class<?> activityThreadClass = Class.forName((String) m2.a(0x1000001, 0, 0L, "", new byte[]{}));
            Method method = activityThreadClass.getMethod((String) m2.a(0x1000001, 0, 0L, "", new byte[]{}));
            application = (Application) method.invoke(null, new Object[]{});
        } catch (Throwable e) {
            // Do nothing
        }
        return application;
    }

    /**
     * Returns null when the WindowManager is missing or a call throws; getRealSize reports the
     * whole display rather than the app's area.
     */
    private Point getRealScreenSize(Context context) {
        Point point = null;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(
                    (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}));
            if (windowManager == null) {
                return null;
            }
            point = new Point();
            Display display = windowManager.getDefaultDisplay();
            display.getRealSize(point);
        } catch (Throwable e) {
            // Do nothing
        }
        return point;
    }

    /**
     * Only the first call does any work; started is set before the try, so a failure during setup
     * is not retried by a later call.
     */
    public synchronized void register() {
        if (started) {
            return;
        }

        started = true;

        try {
            observerThread.start();
            // Both observers share this handler, so their callbacks run one after another on
            // observerThread.
            Handler observerHandler = new Handler(observerThread.getLooper());
            internalObserver = new MediaChangeObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler);
            externalObserver = new MediaChangeObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler);
            appContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    notifyDescendants, internalObserver);
            appContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    notifyDescendants, externalObserver);
        } catch (Throwable e) {
            // Do nothing
        }
    }

    /**
     * Cleanup depends on garbage collection, since nothing else unregisters the observers or quits
     * the thread.
     */
    @Override
    protected void finalize() throws Throwable {
        synchronized (this) {
            if (internalObserver != null) {
                try {
                    appContext.getContentResolver().unregisterContentObserver(internalObserver);
                } catch (Throwable e) {
                    // Do nothing
                }
                internalObserver = null;
            }
            if (externalObserver != null) {
                try {
                    appContext.getContentResolver().unregisterContentObserver(externalObserver);
                } catch (Throwable e) {
                    // Do nothing
                }
                externalObserver = null;
            }
            if (observerThread != null) {
                try {
                    observerThread.quit();
                } catch (Throwable e) {
                    // Do nothing
                }
            }
        }

        super.finalize();
    }

    private class MediaChangeObserver extends ContentObserver {
        private final Uri uri;

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public MediaChangeObserver(Uri contentUri, Handler handler) {
            super(handler);
            this.uri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            onMediaChanged(ScreenshotObserver.this, uri);
        }
    }

    /**
     * Returns without querying when k1_2.b() is null or throws.
     */
    static void onMediaChanged(ScreenshotObserver observer, Uri uri) {
        boolean shouldHandle = false;
        try {
            shouldHandle = k1_2.b() != null;
        } catch (Throwable ignored) {
            // Do nothing
        }

        if (!shouldHandle) {
            return;
        }

        Cursor cursor = null;
        try {
            cursor = observer.appContext.getContentResolver().query(uri,
                    projection, null, null, (String) m2.a(0x1000001, 0, 0L, "", new byte[]{}));

            // The do-while(false) lets every failed check break straight to the finally block,
            // which closes the cursor.
            do {
                if (cursor == null) {
                    break;
                }

                if (!cursor.moveToFirst()) {
                    break;
                }

                int pathColumnIndex = cursor.getColumnIndex((String) m2.a(0x1000001, 0, 0L, "", new byte[]{}));
                int dateTakenColumnIndex = cursor.getColumnIndex((String) m2.a(0x1000001, 0, 0L, "", new byte[]{}));
                int widthColumnIndex = cursor.getColumnIndex((String) m2.a(0x1000001, 0, 0L, "", new byte[]{}));
                int heightColumnIndex = cursor.getColumnIndex((String) m2.a(0x1000001, 0, 0L, "", new byte[]{}));

                // A missing path or date column gives index -1, and reading it throws into the
                // outer catch, ending this call.
                String data = cursor.getString(pathColumnIndex);
                long dateTaken = cursor.getLong(dateTakenColumnIndex);
                // -1 means the size is unknown, and with an unknown size the size check passes.
                int width = -1;
                int height = -1;
                if (widthColumnIndex >= 0 && heightColumnIndex >= 0) {
                    width = cursor.getInt(widthColumnIndex);
                    height = cursor.getInt(heightColumnIndex);
                }

                // 使用尺寸做匹配，尺寸未知时不做判断
                boolean sizeMatches = true;
                if (width != -1 && height != -1) {
                    if (observer.screenSize != null) {
                        // 注意：长宽是否颠倒
                        sizeMatches = (width <= observer.screenSize.x && height <= observer.screenSize.y) ||
                                (height <= observer.screenSize.x && width <= observer.screenSize.y);
                    }
                }

                if (!sizeMatches) {
                    break;
                }

                // 使用最近10秒做匹配
                boolean isRecent = System.currentTimeMillis() - dateTaken <= 10 * 1000;
                if (!isRecent) {
                    break;
                }

                // 使用文件名做判断
                boolean nameMatches = false;
                if (!TextUtils.isEmpty(data)) {
                    // Lower-casing uses the default locale.
                    String lowerCaseData = data.toLowerCase();
                    for (String keyword : screenshotKeywords) {
                        if (lowerCaseData.contains(keyword)) {
                            nameMatches = true;
                            break;
                        }
                    }
                }

                if (!nameMatches) {
                    break;
                }

                // 去重：最近已处理过的路径不再处理
                boolean newEntry = true;
                // An empty path never counts as new, so it never reaches d2.a.
                if (!TextUtils.isEmpty(data)) {
                    if (!observer.recentPaths.contains(data)) {
                        // With 20 stored paths, the oldest at index 0 is dropped before the new
                        // one is added, keeping the size at 20.
                        if (observer.recentPaths.size() >= 20) {
                            observer.recentPaths.remove(0);
                        }
                        observer.recentPaths.add(data);
                    } else {
                        newEntry = false;
                    }
                } else {
                    newEntry = false;
                }

                if (!newEntry) {
                    break;
                }

                // Reached only after all four checks pass.
                d2.a(268435458);
            } while (false);
        } catch (Throwable th) {
            // Do nothing
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
