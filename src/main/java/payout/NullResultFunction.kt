package payout

/**
 * Maps any input to null, whatever it is given.
 */
internal object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
