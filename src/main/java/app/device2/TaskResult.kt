package app.device2

/**
 * Result of a device task: an OkResult holding its value or an ErrorResult holding its error.
 */
sealed class TaskResult<out T> {

    /**
     * The value of an OkResult; null for an ErrorResult.
     */
    fun valueOrNull(): T? = (this as? OkResult<T>)?.value
}

/**
 * The value of an OkResult, or [default] for an ErrorResult.
 */
fun <T> TaskResult<T>.valueOrDefault(default: T): T = if (this is OkResult<T>) value else default
