/*
 * Bundles device info JSON, device meta and query parameters together.
 */
package network.model

import meta.DeviceMeta
import org.json.JSONObject

internal class DeviceRequestData(
    val deviceInfo: JSONObject,
    val meta: DeviceMeta,
    val queryParams: JSONObject
)
