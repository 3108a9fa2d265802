package app.callback

/**
 * Interface to wrap another callable.
 *
 */
internal fun interface Callback {
    /**
     * Method to invoke the wrapped callable.
     */
    fun run()
}
