/*
 * Runs a CookieFlushRunnable as the background step of React's GuardedAsyncTask, ignoring the task
 * parameters.
 */
package react.network;

import com.facebook.react.bridge.GuardedAsyncTask;
import com.facebook.react.bridge.ReactContext;

public final class GuardedRunnableTask extends GuardedAsyncTask {
    public final CookieFlushRunnable task;

    public GuardedRunnableTask(ReactContext reactContext, CookieFlushRunnable cookieFlushRunnable) {
        super(reactContext);
        this.task = cookieFlushRunnable;
    }

    @Override
    public final void doInBackgroundGuarded(Object[] objArr) {
        this.task.run();
    }

}
