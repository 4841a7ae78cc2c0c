package util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Runs a task's work on its own thread and hands the outcome back on the main thread. */
public class TaskRunner {

    public static <T> void execute(Task<T> task) {
        Handler main = new Handler(Looper.getMainLooper());
        // Each call starts a thread of its own; nothing is pooled or reused.
        new Thread(() -> {
            try {
                T result = task.doInBackground();
                main.post(() -> task.onSuccess(result));
            } catch (Exception e) {
                // Only Exception is caught; an Error ends the thread with no callback at all.
                main.post(() -> task.onFail(e));
            }
        }).start();
    }

    public abstract static class Task<T> {

        public abstract T doInBackground();

        public abstract void onSuccess(T result);

        public void onFail(Throwable throwable) {
            Log.w("TaskRunner", "task failed", throwable);
        }
    }
}
