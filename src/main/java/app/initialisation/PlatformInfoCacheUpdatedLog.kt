/*
 * Reads SdkInstances.dataStore at invoke time, so the message shows the value current then.
 */
package app.initialisation

import app.sdk2.SdkInstances

class PlatformInfoCacheUpdatedLog(
    private val handler: InitLockHolder
) : Function0<String> {
    override fun invoke(): String =
        "Core_InitialisationHandler updatePlatformInfoCache(): Platform Info Cache Updated, Value: ${SdkInstances.dataStore}"
}
