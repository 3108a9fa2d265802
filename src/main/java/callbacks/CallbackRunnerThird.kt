/*
 * Runnable that forwards a run to onOpened on the listener it holds.
 */
package callbacks

import app.usbcamera.UsbEventListener

class CallbackRunnerThird(private val callback: UsbEventListener) : Runnable {
    override fun run() {
        callback.onOpened()
    }
}
