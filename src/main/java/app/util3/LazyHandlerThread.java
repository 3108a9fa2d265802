package app.util3;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs with priority 10, the value Android's Process class names THREAD_PRIORITY_BACKGROUND.
 */
public final class LazyHandlerThread extends HandlerThread {
    public Handler handler;

    public final void post(Runnable runnable) {
        // The thread must be started before the first post, since getLooper() waits for the looper
        // to exist.
        ensureHandler();
        handler.post(runnable);
    }

    // The handler is created on first use, bound to this thread's looper.
    public final synchronized void ensureHandler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
    }

    public LazyHandlerThread(String name) {
        super(name, 10);
    }

}
