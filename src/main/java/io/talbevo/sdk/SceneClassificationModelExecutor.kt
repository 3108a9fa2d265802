/*
 * Runs a three-class scene model that scores a frame as physical, screen or paper. preprocessImage
 * converts a BGR frame to RGB, resizes it to 400x400 and scales pixels into 0..1. classify runs
 * the interpreter on the result and maps the three outputs in order.
 */
package io.talbevo.sdk

import android.os.SystemClock
import org.opencv.core.Size
import java.nio.FloatBuffer
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.Interpreter

internal class SceneClassificationModelExecutor(
    private val interpreter: Interpreter
) {
    /**
     * Holds the start time during a run and the elapsed milliseconds once classify measures it;
     * buildExecutionLog prints this value.
     */
    private var executionTime = 0L

    fun classify(inputBuffer: FloatBuffer): SceneClassificationModelExecutionResult {

        return try {
            executionTime = SystemClock.uptimeMillis()

            val outputBuffer = Array(1) { FloatArray(3) }

            interpreter.run(inputBuffer, outputBuffer as Any)

            val results = outputBuffer[0]

            executionTime = SystemClock.uptimeMillis() - executionTime
            SceneClassificationModelExecutionResult(results[0], results[1], results[2], buildExecutionLog())
        } catch (e: Exception) {
            TalbevoLogger.log(e.message.toString())
            // A failure gives -1 for all three scores.
            SceneClassificationModelExecutionResult(-1f, -1f, -1f, buildExecutionLog())
        }
    }

    companion object {
        fun preprocessImage(frame: Mat): FloatBuffer {
            val rgbFrame = Mat()
            val grayMat = Mat()
            val floatMat = Mat()

            try {
                Imgproc.cvtColor(frame, rgbFrame, Imgproc.COLOR_BGR2RGB)
                Imgproc.resize(rgbFrame, grayMat, Size(400.0, 400.0))

                grayMat.convertTo(floatMat, CvType.CV_32F)

                // One float per element and channel.
                val array = FloatArray((floatMat.total() * floatMat.channels()).toInt())
                floatMat.get(0, 0, array)

                // A 400x400 three-channel image gives 480000 floats, with each pixel value of 255
                // becoming 1.0.
                for (i in array.indices) array[i] = array[i] / 255.0f

                return FloatBuffer.wrap(array)
            } finally {
                // Runs even when conversion throws, releasing all three temporary Mats; the
                // returned buffer wraps its own Java array.
                MatReleaser.release(rgbFrame, grayMat, floatMat)
            }
        }
    }

    private fun buildExecutionLog(): String {
        var log = "Model type: SceneClassificationModelExecutor\n"
        log += "Input Image Size: 400.0 x 400.0\n"
        log += "Model execution time: $executionTime ms\n"
        return log
    }
}
