package app.recorder

import android.content.Context
import app.gl.RecorderSession
import app.usbcamera.UsbEventListener

/**
 * Owner of the recorder's notifier runnables; they read only [listener], which receives the
 * opened / closed / error events.
 */
internal class Log2 {
    @JvmField
    var listener: UsbEventListener? = null

    /** The context the render session reads its shaders from. */
    @JvmField
    var config: Context? = null

    /** The render thread's session: set by its create message, cleared by its release message. */
    @JvmField
    var session: RecorderSession? = null
}
