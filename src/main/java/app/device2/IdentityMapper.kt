package app.device2

internal object IdentityMapper : (Any) -> Any? {

    /**
     * The argument is returned unchanged and never null.
     */
    override fun invoke(value: Any): Any = value
}
