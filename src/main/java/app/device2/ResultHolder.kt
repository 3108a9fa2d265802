/*
 * Static helpers that convert between result types, plus a volatile shared StateStore entry.
 */
package app.device2

abstract class ResultHolder {
    companion object {

        @Volatile
        @JvmField
        var entry: StateStore.Entry? = null

        @JvmStatic
        fun <T> unwrapResult(result: TaskResult<TaskResult<T>>): TaskResult<T> {
            // An outer ErrorResult is returned unchanged, and an OkResult yields its inner result,
            // which may itself be an error.
            return when (result) {
                is OkResult -> result.value
                is ErrorResult<*> -> result
            }
        }

        @JvmStatic
        fun <T> toResult(result: Result<T>): TaskResult<T> {
            return if (result.isSuccess) {
                OkResult(result.getOrThrow())
            } else {
                // A failed Result always holds an exception, so the !! cannot throw.
                ErrorResult(result.exceptionOrNull()!!)
            }
        }
    }
}
