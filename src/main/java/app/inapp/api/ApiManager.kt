/*
 * Adds optional query parameters to an in-app request URI builder, logging each one through the
 * SDK instance's logger first. Both methods change the caller's builder in place and append
 * nothing when their condition fails.
 */
package app.inapp.api

import android.net.Uri
import network.model.CampaignContext
import sdk.internal.model.DeviceType
import sdk.internal.model.SdkInstance2

/**
 ** Represents the ApiManager class used to configure console calls specific to InApp functionality
 **/
internal class ApiManager(private val sdkInstance: SdkInstance2, private val data: Map<String, Any>?) {

    fun appendDeviceTypeIfRequired(uriBuilder: Uri.Builder, deviceType: DeviceType) {
        // Every device type except TV gets a device_type parameter; for TV nothing is appended.
        if (deviceType != DeviceType.TV) {
            sdkInstance.logger.print {
                "InApp_8.7.1_ApiManager appendDeviceTypeIfRequired(): Appending Device Type - $deviceType to the request"
            }
            uriBuilder.appendQueryParameter("device_type", deviceType.toString())
        }
    }

    fun appendOSTypeIfRequired(uriBuilder: Uri.Builder, campaignContext: CampaignContext) {
        // Skipped entirely when appOs is null.
        campaignContext.deviceAttribute.appOs?.let { os ->
            sdkInstance.logger.print {
                "InApp_8.7.1_ApiManager appendOSTypeIfRequired(): Appending OS Type - $os to the request"
            }
            uriBuilder.appendQueryParameter("moe_os_type", campaignContext.deviceAttribute.appOs)
        }
    }
}
