/*
 * Runnable that reports a failure by calling onError on the listener it holds.
 */
package callbacks

import app.usbcamera.UsbEventListener

class CallbackCancelRunner(private val callback: UsbEventListener, error: String) : Runnable {
    override fun run() {
        callback.onError()
    }
}
