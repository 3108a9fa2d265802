package app.push

/**
 * Logged after the startup task has tried every module.
 */
object PushLogMessages : Function0<String> {
    override fun invoke(): String {
        return "Core_StartupInitTask run() : modules initialised"
    }
}
