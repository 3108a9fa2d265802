/*
 * Runs a TensorFlow Lite interpreter for image segmentation and reports its execution time.
 * bufferToMat turns the model's 256x256 float output into an OpenCV Mat of opaque grayscale
 * pixels.
 */
package io.talbevo.sdk

import android.graphics.Color
import android.os.Build
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.tensorflow.lite.Interpreter

internal class ImageSegmentationExecutor(

    private val interpreter: Interpreter
) {

    private var executionTimeMs: Long = 0
    fun describeExecution(): String = buildString {
        appendLine("Model type: ImageSegmentationModelExecutor")
        appendLine("Input Image Size: 256 x 256")
        append("Model execution time: ")
        append(executionTimeMs)
        appendLine(" ms")
    }

    companion object {
        // Turns a 256x256 float mask into grayscale ARGB pixels wrapped in a Mat
        internal fun bufferToMat(buffer: ByteBuffer): Mat? {

            // Rewinding reads from the start whatever the buffer's position is, and an empty
            // buffer gives null. Any other buffer must hold 256*256 floats, which is 262144 bytes;
            // fewer makes the read throw BufferUnderflowException.
            buffer.rewind()
            if (buffer.remaining() == 0) return null

            val floats = Array(256) { FloatArray(256) }

            for (y in 0 until 256) {
                for (x in 0 until 256) {
                    val v = buffer.float
                    floats[y][x] = v

                }
            }

            val pixels = IntArray(256 * 256)
            var pi = 0

            for (y in 0 until 256) {
                for (x in 0 until 256) {
                    val v = floats[y][x]
                    // Each value is scaled to a 0..255 channel and rounded. For example, v=0.5
                    // gives 127.5+0.5=128.
                    val c = ((v * 255f) + 0.5f).toInt()

                    val argb = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Color.valueOf(v, v, v).toArgb()
                    } else {
                        (0xFF shl 24) or (c shl 16) or (c shl 8) or c
                    }

                    pixels[pi++] = argb

                }
            }

            // The buffer needs 4 bytes per pixel, in native order so that each int lands in memory
            // as four channel bytes for CV_8UC4. The three colour channels are equal, so their
            // byte order does not change the image, and alpha is 255.
            val outBuf = ByteBuffer.allocateDirect(pixels.size * 4)
            outBuf.order(ByteOrder.nativeOrder())
            outBuf.asIntBuffer().put(pixels).rewind()

            return Mat(256, 256, CvType.CV_8UC4, outBuf)
        }
    }
}
