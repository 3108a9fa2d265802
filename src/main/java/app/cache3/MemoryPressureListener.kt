package app.cache3

import F0.NoopNetworkMonitor
import H4.MemoryCache
import I4.ConnectivityMonitor
import I4.NetworkMonitor
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import p2.a_2
import z4.ImageLoader
import java.lang.ref.WeakReference

class MemoryPressureListener(loader: ImageLoader) : ComponentCallbacks2 {
    var context: Context? = null
    /**
     * Held weakly so this listener does not keep the loader alive; a cleared reference triggers
     * release.
     */
    val memoryCacheRef: WeakReference<ImageLoader>
    var networkAvailable: Boolean
    var networkMonitor: NetworkMonitor? = null
    var released: Boolean

    init {
        networkAvailable = true
        memoryCacheRef = WeakReference(loader)
        released = false
    }

    @Synchronized
    fun initNetworkMonitor() {
        val loader = memoryCacheRef.get()
        if (loader != null) {
            if (networkMonitor == null) {
                val monitor: NetworkMonitor = if (loader.options.monitorNetwork) {
                    val context = loader.context
                    // Any failure falls back to a monitor that does nothing, so network monitoring
                    // never stops initialization.
                    val manager = a_2.b_2.b(context, ConnectivityManager::class.java)
                    // 0 means the permission is granted
                    if (manager != null && a_2.a(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                        try {
                            ConnectivityMonitor(manager, this)
                        } catch (e: Exception) {
                            NoopNetworkMonitor()
                        }
                    } else {
                        NoopNetworkMonitor()
                    }
                } else {
                    NoopNetworkMonitor()
                }
                this.networkMonitor = monitor
                // Seeds the availability flag from the new monitor's current state.
                this.networkAvailable = monitor.isNetworkAvailable
            }
        } else {
            release()
        }
    }

    @Synchronized
    fun release() {
        // Guarded so unregistering and shutdown run at most once.
        if (!released) {
            released = true
            context?.unregisterComponentCallbacks(this)
            networkMonitor?.shutdown()
            memoryCacheRef.clear()
        }
    }

    @Synchronized
    override fun onConfigurationChanged(configuration: Configuration) {
        if (memoryCacheRef.get() == null) {
            release()
        }
    }

    @Synchronized
    override fun onLowMemory() {
        // Treats low memory as trim level 80, the same as calling onTrimMemory(80).
        onTrimMemory(80)
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        val loader = memoryCacheRef.get()
        if (loader != null) {
            (loader.memoryCache.value as MemoryCache?)?.trim(level)
        } else {
            release()
        }
    }
}
