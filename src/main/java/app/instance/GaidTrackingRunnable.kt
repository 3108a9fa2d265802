package app.instance

import android.content.Context
import app.util.DeviceUtils
import sdk.internal.model.SdkInstance2

internal class GaidTrackingRunnable(private val NetworkHandler: Context, private val trackingId: MoEngageNotificationService2) : Runnable {
    public override fun run() {
        val context: Context = this.NetworkHandler
        val sdkInstance: SdkInstance2 = this.trackingId.sdkInstance
        // Writes the flag only when the SDK is enabled and tracking is allowed; otherwise only
        // logs.
        if (DeviceUtils.isSdkEnabled(sdkInstance) && DeviceUtils.isTrackingAllowed(context, sdkInstance)) {
            // Stores true under is_gaid_tracking_enabled in the instance's preferences.
            SdkInstanceRegistry.getNetworkHandler(context, sdkInstance).localRepository.storage.preferences.putBoolean("is_gaid_tracking_enabled", true)
        } else {
            sdkInstance.logger.log(message = StorageDisabledLogMessage.INSTANCE)
        }
    }
}
