package app.call

import com.app.velvilix.R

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

    /** The addresses of the environment's servers: the API ([baseUrl], no trailing "/") and the call socket ([socketUrl], ending in "/"). */
    class ServerConfig(val baseUrl: String, val socketUrl: String)

    /** The servers the app talks to; their addresses are settings (string resources api_server_url, call_socket_url). */
    fun getConfig(): ServerConfig = ServerConfig(
        preferenceManager.context.getString(R.string.api_server_url),
        preferenceManager.context.getString(R.string.call_socket_url)
    )

    /** [getConfig] in the call form of the call socket. */
    fun config(): ServerConfig = getConfig()

    /** The signaling CDN address (string resource signaling_cdn_url); empty when none is set, and the signaling client then picks one by flavour. */
    val cdnUrl: Lazy<String> = lazy { preferenceManager.context.getString(R.string.signaling_cdn_url) }

    /** The signaling server the app uses without the CDN (string resource signaling_server_url, ending in "/"). */
    fun serverHostUrl(): ServerHostUrl = ServerHostUrl(preferenceManager.context.getString(R.string.signaling_server_url))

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
