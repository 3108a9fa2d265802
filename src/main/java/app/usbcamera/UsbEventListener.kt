/*
 * No-argument callbacks reporting that something opened, closed or failed.
 */
package app.usbcamera

interface UsbEventListener {

    fun onOpened()

    fun onClosed()

    fun onError()
}
