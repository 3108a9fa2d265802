package app.instance

import app.logging.Logger2
import sdk.internal.model.SdkInstance2

/**
 * Keeps up to 5 instances by app id, guarded by lock; every added instance becomes the default.
 */
internal object SdkInstanceManager {
    private val initialisedInstanceMap: MutableMap<String, SdkInstance2> = LinkedHashMap()
    private var defaultInstance: SdkInstance2? = null
    private val lock: Any = Any()

    fun addInstanceIfPossible(sdkInstance: SdkInstance2): Boolean {
        synchronized(lock) {
            Logger2.logMessage { "Core_SdkInstanceManager addInstanceIfPossible() Current Instance Count: ${initialisedInstanceMap.size}" }
            Logger2.logMessage { "Core_SdkInstanceManager addInstanceIfPossible() Is default instance initialised? ${defaultInstance != null}" }
            Logger2.logMessage { "Core_SdkInstanceManager addInstanceIfPossible() Is incoming instance default? true" }
            // Checked before the old default is removed, so when 5 are stored even a replacement
            // of the default is refused.
            if (initialisedInstanceMap.size >= 5) {
                Logger2.logMessage { "Core_SdkInstanceManager addInstanceIfPossible() Ignoring instance max limit reached." }
                return false
            }

            val previousDefault: SdkInstance2? = defaultInstance
            // Replaces the previous default so only one default entry stays in the map.
            if (previousDefault != null) {
                initialisedInstanceMap.remove(previousDefault.instanceInfo.instanceId)
            }

            defaultInstance = sdkInstance
            initialisedInstanceMap.put(sdkInstance.instanceInfo.instanceId, sdkInstance)
        }
        // Returns true whenever the instance was stored.
        return true
    }

    /**
     * Reads under the lock, so a lookup sees a consistent map.
     */
    fun getInstance(appId: String): SdkInstance2? = synchronized(lock) { initialisedInstanceMap[appId] }

    /** A copy of the stored instances by app id, taken under the lock. */
    val instances: Map<String, SdkInstance2> get() = synchronized(lock) { LinkedHashMap(initialisedInstanceMap) }
}
