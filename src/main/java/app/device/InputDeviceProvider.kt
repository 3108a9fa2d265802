/*
 * Lists the devices known to InputManager as name and vendor id pairs, read inside
 * TimedRetry.runWithTimeout with a limit of 1000.
 */
package app.device

import app.device.TimedRetry
import android.hardware.input.InputManager

class InputDeviceProvider(private val inputManager: InputManager?) {
    fun getInputDevices(): List<InputDeviceData> {
        // If the timed block reports failure, getOrElse turns it into an empty list.
        return TimedRetry.runWithTimeout(1000L) {
            // The manager and each looked-up device are asserted non-null, so one missing device
            // fails the whole block rather than being skipped.
            val deviceIds = inputManager!!.inputDeviceIds
            deviceIds.map { id ->
                inputManager.getInputDevice(id)!!.run {
                    InputDeviceData(
                        name = name,
                        vendor = vendorId.toString()
                    )
                }
            }
        }.getOrElse { emptyList() }
    }
}
