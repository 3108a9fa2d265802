package app.device

import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Runs a lookup on a worker thread and waits at most the given time; a failure or a timeout comes
 * back as a failed Result.
 */
object TimedRetry {
    fun <T> runWithTimeout(timeoutMillis: Long, block: () -> T): Result<T> = runCatching {
        val executor = Executors.newSingleThreadExecutor()
        try {
            executor.submit(Callable { block() }).get(timeoutMillis, TimeUnit.MILLISECONDS)
        } finally {
            executor.shutdownNow()
        }
    }

    fun <T> retry(timeoutMillis: Long, block: () -> T): Result<T> = runWithTimeout(timeoutMillis, block)
}
