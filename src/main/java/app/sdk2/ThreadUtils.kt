/*
 * Offers a cached thread pool, created on first access to executor, and a Handler that posts to
 * the main looper.
 */
package app.sdk2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object ThreadUtils {
    private val executorLazy: Lazy<ExecutorService> = lazy { Executors.newCachedThreadPool() }
    val executor: ExecutorService get() = executorLazy.value
    val mainHandler: Handler = Handler(Looper.getMainLooper())
}
