package app.recorder

import app.usbcamera.UsbEventListener

/**
 * Owner of the recorder's notifier runnables; they read only [listener], which receives the
 * opened / closed / error events.
 */
internal class Log2 {
    @JvmField
    var listener: UsbEventListener? = null
}
