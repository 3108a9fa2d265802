package app.obratro

import serialization.JsonName

/**
 * Every field is nullable with a null default, so absent keys stay null. Data-class equality
 * covers every field, and the remove task relies on it through indexOf.
 */
data class ObraTroBrowser(
    @JsonName("id") val id: String? = null,
    @JsonName("deviceId") var deviceId: String? = null,
    @JsonName("webDeviceId") var webDeviceId: String? = null,
    @JsonName("browserImageUrl") var browserImageUrl: String? = null,
    @JsonName("resource") val resource: String? = null,
    @JsonName("platform") val platform: String? = null,
    @JsonName("location") val location: String? = null,
    @JsonName("time") val time: String? = null,
    @JsonName("browserAgent") val browserAgent: String? = null)
