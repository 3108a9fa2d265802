package app.call.bridge

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.app.velvilix.VelvilixApp
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The device's network state, under the name its callers import. The callers ask it before work
 * that needs the server (is a network with internet up now?), read the kind of network ("WIFI",
 * "CELLULAR", "ROAMING") and register screens that react when the network comes and goes.
 * The checks are one and the same question under the names the callers give it.
 */
object FeatureFlags {

    /** Whether the AI chat tools (explore AI screens) may send requests. */
    val hasAiChat: Boolean = true

    /** A screen told when the network comes back or goes away (on the main thread). */
    interface ConferenceAuthListener {
        fun onNetworkAvailable()
        fun onNetworkUnAvailable()
    }

    /** The listener name some screens implement: the same network listener. */
    interface Listener : ConferenceAuthListener

    private val listeners = CopyOnWriteArraySet<ConferenceAuthListener>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var callbackRegistered = false

    private fun connectivityManager(): ConnectivityManager? =
        VelvilixApp.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private fun capabilities(): NetworkCapabilities? {
        val manager = connectivityManager() ?: return null
        val network = manager.activeNetwork ?: return null
        return manager.getNetworkCapabilities(network)
    }

    /** True while the active network offers internet access. */
    @JvmStatic
    fun isConnected(): Boolean =
        capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * "WIFI", "CELLULAR" or "ROAMING" (a cellular network away from home) for the active network,
     * "NONE" without one and "OTHER" for any other transport.
     */
    @JvmStatic
    fun networkType(): String {
        val caps = capabilities() ?: return "NONE"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)) "CELLULAR" else "ROAMING"
            else -> "OTHER"
        }
    }

    @JvmStatic fun currentNetworkType(): String = networkType()

    @JvmStatic fun isEnabled(): Boolean = isConnected()
    @JvmStatic fun isAvailable(): Boolean = isConnected()
    @JvmStatic fun isNetworkAvailable(): Boolean = isConnected()
    @JvmStatic fun isNetworkConnected(): Boolean = isConnected()
    @JvmStatic fun isOnline(): Boolean = isConnected()
    @JvmStatic fun isActive(): Boolean = isConnected()
    @JvmStatic fun isLoggedIn(): Boolean = isConnected()
    @JvmStatic fun isSignedIn(): Boolean = isConnected()
    @JvmStatic fun isSessionActive(): Boolean = isConnected()
    @JvmStatic fun isLinked(): Boolean = isConnected()
    @JvmStatic fun isFeatureEnabled(): Boolean = isConnected()
    @JvmStatic fun isRemoteLoggingEnabled(): Boolean = isConnected()
    @JvmStatic fun callsEnabled(): Boolean = isConnected()
    @JvmStatic fun isDEB(): Boolean = isConnected()

    /** The same check, read as a property by the callers that do so. */
    @get:JvmName("isEnabledValue") val isEnabled: Boolean get() = isConnected()
    @get:JvmName("isConnectedValue") val isConnected: Boolean get() = isConnected()
    @get:JvmName("isSessionActiveValue") val isSessionActive: Boolean get() = isConnected()
    val isInternetAvailable: Boolean get() = isConnected()
    val isCallingEnabled: Boolean get() = isConnected()
    val isVoIPEnabled: Boolean get() = isConnected()
    val isJitsiEnabled: Boolean get() = isConnected()
    val isCommunicationEnabled: Boolean get() = isConnected()
    val webViewUIEnabled: Boolean get() = isConnected()
    val sessionAvailable: Boolean get() = isConnected()

    /** The callers that reach the checks through a holder (`instance`, `SessionHolder`, `sessionHolder`). */
    @JvmStatic val instance: FeatureFlags get() = this
    @JvmStatic val sessionHolder: FeatureFlags get() = this
    @JvmField val SessionHolder: FeatureFlags = this

    /**
     * Registers [listener] for network changes; the system callback is registered with the first
     * listener.
     */
    @JvmStatic
    fun addListener(listener: ConferenceAuthListener) {
        listeners.add(listener)
        registerCallback()
    }

    @JvmStatic
    fun removeListener(listener: ConferenceAuthListener) {
        listeners.remove(listener)
    }

    @JvmStatic fun register(listener: ConferenceAuthListener) = addListener(listener)
    @JvmStatic fun registerListener(listener: ConferenceAuthListener) = addListener(listener)
    @JvmStatic fun addAuthListener(listener: ConferenceAuthListener) = addListener(listener)
    @JvmStatic fun unregister(listener: ConferenceAuthListener) = removeListener(listener)
    @JvmStatic fun unregisterListener(listener: ConferenceAuthListener) = removeListener(listener)
    @JvmStatic fun removeAuthListener(listener: ConferenceAuthListener) = removeListener(listener)

    @Synchronized
    private fun registerCallback() {
        if (callbackRegistered) return
        val manager = connectivityManager() ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                mainHandler.post { listeners.forEach { it.onNetworkAvailable() } }
            }

            override fun onLost(network: Network) {
                mainHandler.post { listeners.forEach { it.onNetworkUnAvailable() } }
            }
        })
        callbackRegistered = true
    }
}
