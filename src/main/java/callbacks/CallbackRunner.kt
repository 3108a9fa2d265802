/*
 * Runnable that calls onOpened on the listener it holds when it runs.
 */
package callbacks

import app.usbcamera.UsbEventListener

class CallbackRunner(private val callback: UsbEventListener) : Runnable {
    override fun run() {
        callback.onOpened()
    }
}
