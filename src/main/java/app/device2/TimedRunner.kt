package app.device2

import com.fingerprintjs.android.fpjs_pro_internal.k0_2
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs [function] in a separate thread and waits up to 1000 millis for it to complete.
 */
internal object TimedRunner {
    /**
     * The worker thread is recorded so its stack can be captured if the wait times out.
     */
    fun runWithTimeout(function: () -> Any?): Outcome<Any?, FailureReason> {
        val call = FunctionCall(function)
        // Reference that will hold the thread
        val op = AtomicReference<Thread?>(null)
        // Only touches the thread-local holder; the value is not used here.
        ThreadLocalHolder.holder.get()
        val result = runCatching {
            // A rejected submission becomes a failure and skips the wait.
            SensorWorkers.executor.submit(ThreadRecordingTask(op, call))
        }.fold(
            onSuccess = { future ->
                runCatching { future.get(1000L, TimeUnit.MILLISECONDS) }
                    .recoverCatching { e ->
                        if (e !is TimeoutException) throw e
                        // keep where the worker thread was stuck
                        val stack = op.get()
                            ?.stackTrace
                            ?.toMutableList()
                        // Wrapping the timeout with the stack lets the branch below tell a timeout
                        // from any other error.
                        throw k0_2(stack, e)
                    }
                    .onFailure {
                        // give-up thread
                        runCatching { future.cancel(true) }
                    }
            },
            onFailure = { Result.failure(it) }
        )
        return when (val outcome = result.toOutcome()) {
            is Success -> outcome
            is Failure -> {
                val error = outcome.value
                // Timeouts map to TimeoutFailure with the original TimeoutException; every other
                // error maps to ExecutionFailure.
                val reason = if (error is k0_2) {
                    TimeoutFailure(error.cause as TimeoutException)
                } else {
                    ExecutionFailure(error)
                }
                Failure(reason)
            }
        }
    }

    /**
     * Runs [function] like [runWithTimeout], reporting a failure by its underlying throwable.
     */
    fun runSafely(function: () -> Any?): Outcome<Any?, Throwable> {
        // The FailureReason is unwrapped to its cause, so callers see only a Throwable.
        return when (val outcome = runWithTimeout(SafeCall(function))) {
            is Success -> outcome
            is Failure -> Failure(outcome.value.cause)
        }
    }
}
