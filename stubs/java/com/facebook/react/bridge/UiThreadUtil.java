package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for React Native's UiThreadUtil (com.facebook.react.bridge), which no registry serves:
 * runs a task on the main thread, at once when already there, otherwise posted to the main looper.
 */
public final class UiThreadUtil {
    private static Handler mainHandler;

    private UiThreadUtil() {
    }

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isOnUiThread()) {
            runnable.run();
            return;
        }
        synchronized (UiThreadUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
