package app.push

/**
 * Monitor held while the startup task initialises the SDK modules.
 */
object PhoneContact {
    @JvmField
    val lock = Any()
}
