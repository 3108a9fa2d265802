/*
 * Passes a push Bundle to the in-app handler for its moe_app_id when that id has no SDK instance
 * or its config is disabled.
 */
package app.sdk2

import android.os.Bundle
import app.instance.SdkInstanceManager
import app.instance.SdkInstanceRegistry

internal object PushPayloadRouter {

    @JvmStatic
    fun dispatchPushPayload(pushPayload: Bundle) {
        val appId = pushPayload.getString("moe_app_id", null)?.let {
            if (it.endsWith("_DEBUG"))
                // For example, "ABC_DEBUG" becomes "ABC", and "A_DEBUG_DEBUG" becomes "A", since
                // indexOf finds the first match.
                it.substring(0, it.indexOf("_DEBUG"))
            else it
        }
        if (appId == null) return

        val instance = SdkInstanceManager.getInstance(appId)
        val inAppEnabled = instance?.let {
            SdkInstanceRegistry.getDeviceInfoProvider(it).config.enabled
        } ?: false
        if (!inAppEnabled) {
            SdkInstances.inAppHandlers[appId]?.handlePush()
        }
    }
}
