package app.triggerevaluator

import app.util.DeviceUtils
import device.DataStore
import org.json.JSONObject
import sdk.internal.model.SdkInstance2
import sdk.internal.model.AppMeta

/**
 * Returns a copy parsed from this object's string form, so the receiver is untouched. Any existing
 * key with one of these names is overwritten in the copy.
 */
internal fun JSONObject.withDeviceInfo(appMeta: AppMeta, store: DataStore): JSONObject {
    return JSONObject(this.toString()).apply {
        put("sdkVersion", DeviceUtils.sdkVersion().toString())
        put("os", store.os)
        put("moe_os_type", store.osType)
        put("appVersion", appMeta.versionCode.toString())
        put("appVersionName", appMeta.versionName)
    }
}

/**
 * Utility function to generate campaign key
 * @param sdkInstance the instance for which key has to be generated
 * @param campaignId the id of campaign
 */
internal fun generateCampaignKey(sdkInstance: SdkInstance2, campaignId: String): String {
    // With instance name "app1" and campaign "c9", the key is "app1-c9".
    return sdkInstance.instanceInfo.instanceId + "-" + campaignId
}
