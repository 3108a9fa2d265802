package app.sdk2

import android.content.Context
import app.config.LockObject
import app.util.DeviceUtils
import inapp.internal.InAppHandler
import storage.DataStore
import sdk.internal.model.SdkInstance2

/**
 * Process-wide cache of SDK objects, keyed by app id.
 */
object SdkInstances {

    private var sdkInstance: SdkInstance2? = null

    private var dataStore: DataStore? = null

    val instanceCache = LinkedHashMap<String, SdkInstance2>()
    val inAppHandlers = LinkedHashMap<String, InAppHandler>()
    val lock = LockObject(0)
    private var appId: String? = null

    /**
     * Only the build is synchronized. Two first callers can each build, and the later one is
     * stored.
     */
    fun getSdkInstance(context: Context): SdkInstance2 {
        return sdkInstance ?: synchronized(SdkInstances::class.java) {
            val built = DeviceUtils.buildSdkInstance(context)
            sdkInstance = built
            built
        }
    }


    /**
     * Lazy and unsynchronized. Concurrent first calls may each build a store.
     */
    fun getDataStore(context: Context): DataStore {
        return dataStore ?: run {
            val built = DeviceUtils.buildDataStore(context)
            dataStore = built
            built
        }
    }
}
