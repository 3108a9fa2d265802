/*
 * Plain holder for a resolved device id and three supporting identifiers.
 */
package app.fingerprint3

data class DeviceIdResult(
    val deviceId: String,
    val gsfId: String,
    val androidId: String,
    val mediaDrmId: String
)
