package app.call

/**
 * The build flavour (environment) the app runs against, as its callers read it: the static
 * flavour name ("velvilixProd", "velvilixQA", ... of BuildFlavour), which the debug screen can
 * switch, and the injected instance, built from the settings store that keeps the chosen
 * environment.
 */
class GradleUtil(private val preferenceManager: SecureSettings) {

    init {
        communicationUrl = preferenceManager.getEnvironment()
    }

    /** The endpoint the debug screen shows: the environment now in use. */
    fun getCurrentEndpoint(): String = communicationUrl

    companion object {
        /** The environment now in use; the debug screen sets it when switching. */
        @JvmStatic
        var communicationUrl: String = ""

        @JvmStatic
        val flavour: String get() = communicationUrl

        @JvmStatic
        val e: String get() = communicationUrl

        @JvmStatic
        val currentFlavour: String get() = communicationUrl

        @JvmStatic
        fun getBuildFlavour(): String = communicationUrl
    }
}
