/*
 * Runs an ID classification model. preprocessImage turns a BGR OpenCV frame into a normalized
 * 128x128 RGB float buffer, and classify feeds that buffer to the interpreter and picks the
 * highest of 157 scores. The executionTime field first holds the start time and then the elapsed
 * milliseconds. buildExecutionLog reads that field, so the log must be built after the
 * subtraction.
 */
package io.talbevo.sdk

import android.os.SystemClock
import org.opencv.core.Size
import java.nio.FloatBuffer
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.Interpreter

class IdClassifierModelExecutor(
    private val interpreter: Interpreter
) {
    private var executionTime = 0L

    fun classify(inputBuffer: FloatBuffer): IdClassifierModelExecutionResult {

        return try {
            executionTime = SystemClock.uptimeMillis()

            val outputBuffer = Array(1) { FloatArray(157) }

            interpreter.run(inputBuffer, outputBuffer as Any)

            val results = outputBuffer[0]
            // Takes the index of the largest score, e.g. scores peaking at position 42 give index
            // 42, and that score becomes the confidence.
            val index = results.indices.maxByOrNull { outputBuffer[0][it] } ?: -1
            val confidence = if (index == -1) -1f else outputBuffer[0][index]

            executionTime = SystemClock.uptimeMillis() - executionTime
            IdClassifierModelExecutionResult(index, confidence, buildExecutionLog())
        } catch (e: Exception) {
            TalbevoLogger.log(e.message.toString())
            executionTime = SystemClock.uptimeMillis() - executionTime
            IdClassifierModelExecutionResult(-1, -1f, buildExecutionLog())
        }
    }

    companion object {
        fun preprocessImage(frame: Mat): FloatBuffer {
            val rgbFrame = Mat()
            val grayMat = Mat()
            val floatMat = Mat()

            try {
                Imgproc.cvtColor(frame, rgbFrame, Imgproc.COLOR_BGR2RGB)
                Imgproc.resize(rgbFrame, grayMat, Size(128.0, 128.0))

                grayMat.convertTo(floatMat, CvType.CV_32F)

                // One float per element and channel.
                val array = FloatArray((floatMat.total() * floatMat.channels()).toInt())
                floatMat.get(0, 0, array)

                // Maps pixel values from 0..255 into 0..1; a 128x128 three-channel image gives
                // 49152 floats.
                for (i in array.indices) array[i] = array[i] / 255.0f

                return FloatBuffer.wrap(array)
            } finally {
                MatReleaser.release(rgbFrame, grayMat, floatMat)
            }
        }
    }

    private fun buildExecutionLog(): String {
        var log = "Model type: IdClassifierModelExecutor\n"
        log += "Input Image Size: 128.0 x 128.0\n"
        log += "Model execution time: $executionTime ms\n"
        return log
    }
}
