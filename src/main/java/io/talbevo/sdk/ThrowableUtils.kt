package io.talbevo.sdk

object ThrowableUtils {

    /**
     * Returns the root cause of an exception. If the given exception does not have a cause,
     * the exception itself is returned.
     *
     * @return The root cause exception.
     */
    @JvmStatic
    fun rootCause(throwable: Throwable): Throwable {
        var rootCause = throwable
        // Stopping when the cause is itself prevents an endless loop on self-referencing
        // throwables.
        while (rootCause.cause != null && rootCause.cause != rootCause) {
            rootCause = rootCause.cause!!
        }
        return rootCause
    }
}
