package app.instance

import android.content.Context
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import app.util.DeviceUtils
import org.json.JSONObject
import sdk.internal.model.SdkInstance2

internal class DeviceIdentifierRunnable(private val NetworkHandler: Context, private val trackingId: MoEngageNotificationService2) : Runnable {
    public override fun run() {
        val context: Context = this.NetworkHandler
        val sdkInstance: SdkInstance2 = this.trackingId.sdkInstance
        // Only when the SDK is enabled and tracking is allowed; otherwise logs storage disabled.
        if (DeviceUtils.isSdkEnabled(sdkInstance) && DeviceUtils.isTrackingAllowed(context, sdkInstance)) {
            val preferences = SdkInstanceRegistry.getNetworkHandler(context, sdkInstance).localRepository.storage.preferences
            // Stores {"isAndroidIdTrackingEnabled":false} as a JSON string under
            // device_identifier_tracking_preference.
            val trackingPreference = JSONObject()
            trackingPreference.put("isAndroidIdTrackingEnabled", false)
            val trackingPreferenceJson: String = JSONObjectInstrumentation.toString(trackingPreference)
            preferences.putString("device_identifier_tracking_preference", trackingPreferenceJson)
        } else {
            sdkInstance.logger.log(message = StorageDisabledLogMessage.INSTANCE)
        }
    }
}
