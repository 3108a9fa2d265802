/*
 * Receives a frame as a byte-array slice with its pixel format.
 */
package app.usbcamera

interface FrameListener {
    fun onFrame(data: ByteArray, offset: Int, length: Int, pixelFormat: PixelFormat)

    enum class PixelFormat { NV21, RGBA }
}
