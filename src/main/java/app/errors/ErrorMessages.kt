package app.errors

/**
 * Logged when a push handler fails during startup.
 */
object ErrorMessages : Function0<String> {
    override fun invoke(): String {
        return "Core_StartupInitTask run() : "
    }
}
