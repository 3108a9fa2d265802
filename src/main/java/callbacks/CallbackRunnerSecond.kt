/*
 * Runnable that calls onOpened on its listener each time it runs.
 */
package callbacks

import app.usbcamera.UsbEventListener

class CallbackRunnerSecond(private val callback: UsbEventListener) : Runnable {
    override fun run() {
        callback.onOpened()
    }
}
