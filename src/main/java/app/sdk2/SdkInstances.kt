/*
 * Keeps process-wide SDK state: one lazily built SdkInstance2 and one DataStore, each built under
 * the class monitor, plus maps keyed by app id, whose handler map PushPayloadRouter reads.
 */
package app.sdk2

import android.content.Context
import app.config.LockObject
import app.util.DeviceUtils
import inapp.internal.InAppHandler
import storage.DataStore
import sdk.internal.model.SdkInstance2

object SdkInstances {

    /**
     * Volatile, so the unlocked first read in getSdkInstance sees an instance stored by another
     * thread.
     */
    @Volatile
    private var sdkInstance: SdkInstance2? = null

    @Volatile
    private var dataStore: DataStore? = null

    val instanceCache = LinkedHashMap<String, SdkInstance2>()
    val inAppHandlers = LinkedHashMap<String, InAppHandler>()
    val lock = LockObject(0)
    private var appId: String? = null

    /**
     * The build is synchronized and re-checked, so concurrent first callers share one
     * instance.
     */
    fun getSdkInstance(context: Context): SdkInstance2 {
        return sdkInstance ?: synchronized(SdkInstances::class.java) {
            sdkInstance?.let { return it }
            // Only the first caller's context is used; later calls return the stored instance and
            // ignore their own context.
            val built = DeviceUtils.buildSdkInstance(context)
            sdkInstance = built
            built
        }
    }


    /**
     * Lazy and synchronized. Concurrent first calls share one store.
     */
    fun getDataStore(context: Context): DataStore {
        return dataStore ?: synchronized(SdkInstances::class.java) {
            dataStore?.let { return it }
            // Shares the class monitor with getSdkInstance, so the two builds never run at the
            // same time.
            val built = DeviceUtils.buildDataStore(context)
            dataStore = built
            built
        }
    }
}
