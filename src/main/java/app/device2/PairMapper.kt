package app.device2

import app.device.InputDeviceData

internal object PairMapper : (InputDeviceData) -> Map<String, String> {

    /**
     * This always yields two entries. If both decoded keys are equal, the name replaces the
     * vendor.
     */
    override fun invoke(device: InputDeviceData): Map<String, String> {
        return mapOf(
            PayloadKeys.table.decodeString() to device.vendor,
            DeviceKeys.table.decodeString() to device.name
        )
    }
}
