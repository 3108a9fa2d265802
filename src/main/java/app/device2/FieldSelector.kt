/*
 * Stateless function object that takes only the device id string from a result.
 */
package app.device2

import app.fingerprint3.DeviceIdResult

object FieldSelector : (DeviceIdResult) -> String {
    override fun invoke(result: DeviceIdResult): String =
        result.deviceId
}
