/*
 * Describes an input device by an optional name and a required vendor.
 */
package app.device

data class InputDeviceData(
    val name: String?,
    val vendor: String,
)
