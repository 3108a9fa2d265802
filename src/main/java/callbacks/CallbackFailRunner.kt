/*
 * Runnable that calls onClosed on the listener it holds when it runs.
 */
package callbacks

import app.usbcamera.UsbEventListener

class CallbackFailRunner(private val callback: UsbEventListener) : Runnable {
    override fun run() {
        callback.onClosed()
    }
}
