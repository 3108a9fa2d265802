/*
 * Callbacks for USB attach, detach, permission request and result, and readiness; every device
 * argument is nullable and must be checked.
 */
package app.usbcamera

import android.hardware.usb.UsbDevice
import usb.UsbMonitor.PermissionResult

interface UsbDeviceListener {

    fun onPermissionResult(device: UsbDevice?, result: PermissionResult)

    fun onDeviceAttached(device: UsbDevice?)

    fun onDeviceDetached(device: UsbDevice?)

    fun onPermissionRequested(device: UsbDevice?)

    fun onDeviceReady(device: UsbDevice?)
}
