/*
 * Runs a two-class TensorFlow Lite model on a 128 x 128 RGB image. preprocess swaps BGR to RGB,
 * resizes and scales the frame to floats in 0..1. classify runs the interpreter, picks the
 * highest-scoring class and its score, and records the run time in executionTimeMs for getSummary.
 * Any exception during classify gives a prediction of -1 and a confidence of -1.0.
 */
package io.talbevo.sdk

import android.os.SystemClock
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.Interpreter
import java.nio.FloatBuffer

class MrzClassifierExecutor(val interpreter: Interpreter) {

    /**
     * Holds the start uptime while classify runs, then the elapsed milliseconds.
     */
    var executionTimeMs: Long = 0L

    fun classify(inputBuffer: FloatBuffer): MrzClassifierModelExecutionResult {
        try {
            executionTimeMs = SystemClock.uptimeMillis()

            // The output is read as one row of two class scores.
            val probabilityArray: Array<FloatArray> = arrayOf(FloatArray(2))
            interpreter.run(inputBuffer, probabilityArray)

            // maxByOrNull returns the first index holding the highest score, so a tie goes to
            // class 0. For example, scores of [0.3, 0.7] give prediction 1 with confidence 0.7.
            // The -1 fallback applies only to an empty row.
            val prediction: Int = probabilityArray[0].indices.maxByOrNull { probabilityArray[0][it] }
                ?: -1
            val confidence: Float = if (prediction == -1) {
                -1.0f
            } else {
                probabilityArray[0][prediction]
            }

            executionTimeMs = SystemClock.uptimeMillis() - executionTimeMs

            return MrzClassifierModelExecutionResult(prediction, confidence, getSummary())
        } catch (e: java.lang.Exception) {
            e.message
            return MrzClassifierModelExecutionResult(-1, -1.0f, getSummary())
        }
    }

    fun getSummary(): String {
        return "Model type: MrzClassifierModelExecutor" +
                "\nInput Image Size: 128.0 x 128.0" +
                "\nModel execution time: $executionTimeMs ms\n"
    }

    companion object {

        /**
         * For a three-channel frame this yields 128 * 128 * 3 = 49152 floats, each an 8-bit value
         * divided by 255.
         */
        @JvmStatic
        fun preprocess(frame: Mat): FloatBuffer {
            val imagePreprocessMat = Mat()
            val imageGrayMat = Mat()
            val imageProcessedMat = Mat()

            try {
                Imgproc.cvtColor(frame, imagePreprocessMat, Imgproc.COLOR_BGR2RGB)

                Imgproc.resize(imagePreprocessMat, imageGrayMat, Size(128.0, 128.0))

                imageGrayMat.convertTo(imageProcessedMat, CvType.CV_32F)
                val floatArray = FloatArray((imageProcessedMat.total() * imageProcessedMat.channels()).toInt())

                imageProcessedMat.get(0, 0, floatArray)

                for (index in floatArray.indices) {
                    floatArray[index] = floatArray[index] / 255f
                }

                return FloatBuffer.wrap(floatArray)
            } finally {
                // Running in finally hands all three temporaries to MatReleaser whether or not a
                // conversion step throws.
                MatReleaser.release(imagePreprocessMat, imageGrayMat, imageProcessedMat)
            }
        }
    }
}
