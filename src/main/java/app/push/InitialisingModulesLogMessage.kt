package app.push

/**
 * Logged when the startup task begins initialising the SDK modules.
 */
object InitialisingModulesLogMessage : Function0<String> {
    override fun invoke(): String {
        return "Core_StartupInitTask run() : initialising modules"
    }
}
