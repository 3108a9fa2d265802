/*
 * Runnable that reports an opened event by calling onOpened on its listener.
 */
package callbacks

import app.usbcamera.UsbEventListener

class CallbackRunnerAlt(private val callback: UsbEventListener) : Runnable {
    override fun run() {
        callback.onOpened()
    }
}
