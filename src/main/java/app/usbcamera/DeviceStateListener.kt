/*
 * Defines a no-argument state-change callback and an opened/closed/error enum.
 */
package app.usbcamera

interface DeviceStateListener {
    fun onStateChanged()
    enum class DeviceState { OPENED, CLOSED, ERROR }
}
