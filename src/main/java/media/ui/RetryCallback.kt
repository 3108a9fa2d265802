package media.ui

/**
 * Default retry action; pressing retry with it does nothing.
 */
object RetryCallback : () -> Unit {
    override fun invoke() {
        // No op
    }
}
