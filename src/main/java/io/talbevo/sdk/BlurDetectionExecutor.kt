/*
 * Runs a TensorFlow Lite model on a 256 x 256 image and turns its per-pixel output into a yes/no
 * decision. preprocess resizes a frame and scales it to floats in 0..1. detect feeds that buffer
 * to the interpreter and times the run in executionTimeMs. It then rebuilds the output as an 8-bit
 * gray Mat with bufferToMat and measures three value bands with bandPercentage. A failure anywhere
 * in detect yields zero percentages and a false decision.
 */
package io.talbevo.sdk

import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.Interpreter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class BlurDetectionExecutor(val interpreter: Interpreter) {

    /**
     * During a run this holds the uptime at the start, and afterwards the elapsed milliseconds.
     * getSummary reports whichever value it currently holds.
     */
    var executionTimeMs: Long = 0L

    fun detect(inputBuffer: FloatBuffer): BlurDetectionModelExecutionResult {
        try {
            executionTimeMs = SystemClock.uptimeMillis()

            // 262144 bytes is 65536 four-byte floats, one per pixel of the 256 x 256 map that
            // bufferToMat reads back.
            val outputBuffer = ByteBuffer.allocateDirect(262144)
            outputBuffer.order(ByteOrder.nativeOrder())
            interpreter.run(inputBuffer, outputBuffer)

            executionTimeMs = SystemClock.uptimeMillis() - executionTimeMs

            val dataMat = bufferToMat(outputBuffer)
            try {
                // bufferToMat returns null only when the rewound buffer has no bytes. That case,
                // like any exception, reports zeros and a false decision.
                if (dataMat == null) {
                    return BlurDetectionModelExecutionResult(0.0, 0.0, 0.0, false, getSummary())
                }

                // Share of pixels falling into each band of the model's output
                val pBad = bandPercentage(dataMat, 76.5, 89.25)
                // inRange includes both bounds, so an 8-bit value of exactly 153 is counted in
                // both pSoft and pHidden.
                val pSoft = bandPercentage(dataMat, 89.25, 153.0)
                val pHidden = bandPercentage(dataMat, 153.0, 255.0)

                // The image is flagged when any one rule holds. For example, pBad 20, pSoft 3 and
                // pHidden 1 give a total of 24, a soft+hidden sum of 4 and a hidden share of 1, so
                // the result is false. With pSoft at 9, soft+hidden reaches 10 and the result is
                // true.
                val decision = pBad + pSoft + pHidden >= 35.0 ||
                        pSoft + pHidden >= 10.0 ||
                        pHidden >= 5.0

                return BlurDetectionModelExecutionResult(pBad, pSoft, pHidden, decision, getSummary())
            } finally {
                // This runs in finally, so the native Mat is freed on both return paths and when
                // banding throws.
                dataMat?.release()
            }
        } catch (e: java.lang.Exception) {
            e.message
            return BlurDetectionModelExecutionResult(0.0, 0.0, 0.0, false, getSummary())
        }
    }

    fun getSummary(): String {
        return "Model type: BlurDetectionModelExecutor" +
                "\nInput Image Size: 256 x 256" +
                "\nModel execution time: $executionTimeMs ms\n"
    }

    companion object {

        /**
         * Resizes to 256 x 256 while keeping the frame's channels, converts to 32-bit float and
         * divides by 255. An 8-bit value of 51 becomes 0.2.
         */
        @JvmStatic
        fun preprocess(frame: Mat): FloatBuffer {
            val imagePreprocessMat = Mat()
            val imageProcessedMat = Mat()

            try {
                Imgproc.resize(frame, imagePreprocessMat, Size(256.0, 256.0))

                imagePreprocessMat.convertTo(imageProcessedMat, CvType.CV_32F)
                // This allows one float per pixel per channel: 65536 for a one-channel frame, or
                // 196608 for three channels.
                val floatArray = FloatArray((imageProcessedMat.total() * imageProcessedMat.channels()).toInt())

                imageProcessedMat.get(0, 0, floatArray)

                for (index in floatArray.indices) {
                    floatArray[index] = floatArray[index] / 255f
                }

                // get has already copied the pixels into floatArray, so both Mats can be released
                // in finally while the wrapped array stays valid.
                return FloatBuffer.wrap(floatArray)
            } finally {
                imagePreprocessMat.release()
                imageProcessedMat.release()
            }
        }

        /**
         * Reads 65536 floats and makes each one an opaque gray ARGB pixel. It then lays those ints
         * out as a 256 x 256 four-channel 8-bit Mat and converts that in place to one gray
         * channel.
         */
        @JvmStatic
        fun bufferToMat(buffer: ByteBuffer): Mat? {
            // Resets the position to 0, so reading starts at the first float wherever the writer
            // left the position.
            buffer.rewind()
            val remaining = buffer.remaining()
            if (remaining == 0) {
                return null
            }

            val totalPixels = 65536
            val pixelData = IntArray(totalPixels)
            for (i in 0 until totalPixels) {
                val f = buffer.float
                // Both branches pack f as equal R, G and B with full alpha. In the manual branch,
                // f = 0.5 gives (127.5 + 0.5).toInt() = 128, so the pixel becomes 0xFF808080.
                val gray: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Color.valueOf(f, f, f).toArgb()
                } else {
                    val value = (f * 255f + 0.5f).toInt()
                    -16777216 or (value shl 16) or (value shl 8) or value
                }
                pixelData[i] = gray
            }

            val rgbaBuffer = ByteBuffer.allocateDirect(262144)
            rgbaBuffer.order(ByteOrder.nativeOrder())
            // On a little-endian device, each int 0xFFvvvvvv lands as the bytes v, v, v, 0xFF.
            // That is the B, G, R, A order COLOR_BGRA2GRAY reads.
            rgbaBuffer.asIntBuffer().put(pixelData).rewind()

            val rgbaMat = Mat(256, 256, CvType.CV_8UC4, rgbaBuffer)

            Imgproc.cvtColor(rgbaMat, rgbaMat, Imgproc.COLOR_BGRA2GRAY)
            return rgbaMat
        }

        @JvmStatic
        fun bandPercentage(dataMat: Mat, start: Double, end: Double): Double {
            val mask = Mat.zeros(dataMat.size(), dataMat.type())
            return try {
                Core.inRange(dataMat, Scalar(start), Scalar(end), mask)
                val count = Core.countNonZero(mask)
                val pixelCount = 65536.0
                (count / pixelCount) * 100
            } finally {
                mask.release()
            }
        }
    }
}
