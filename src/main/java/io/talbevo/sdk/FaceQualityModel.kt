/*
 * Prepares a detected face for a TensorFlow Lite quality model and turns the model's eight scores
 * into a FaceQuality. preprocessFrame crops the face, fits it into a gray-padded 256x256 square
 * and flattens it to floats in 0–1. processQualityOfFaceImage runs the interpreter on that buffer,
 * records the run time in inferenceTimeMs for describe, and maps the highest score through
 * toQualityResult.
 */
package io.talbevo.sdk

import android.os.SystemClock
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.Interpreter
import java.nio.FloatBuffer

class FaceQualityModel(private val interpreter: Interpreter) {
    /**
     * Updated only after a successful run, so after a failed run describe still reports the
     * previous duration, or 0 before any run.
     */
    var inferenceTimeMs: Long = 0

    /**
     * Scores the face crop against the eight quality classes; a failed run reports UNDEFINED.
     */
    fun processQualityOfFaceImage(inputBuffer: FloatBuffer): FaceQualityDetectionModelExecutionResult = try {
        val startTimeMs = SystemClock.uptimeMillis()
        val output = arrayOf(FloatArray(8))
        interpreter.run(inputBuffer, output)
        inferenceTimeMs = SystemClock.uptimeMillis() - startTimeMs
        FaceQualityDetectionModelExecutionResult(toQualityResult(output[0]), describe())
    } catch (e: Exception) {
        TalbevoLogger.logThrowable("FaceQualityDetectionModelExecutor", e)
        FaceQualityDetectionModelExecutionResult(FaceQuality.UNDEFINED, describe())
    }

    fun describe(): String {
        val sb = StringBuilder()
        sb.append("Model execution time: $inferenceTimeMs ms\n")
        // The header is inserted ahead of the timing line, so the text reads model type, input
        // size, then execution time.
        sb.insert(0, "Model type: FaceQualityDetectionModelExecutor\nInput Image Size: 256.0 x 256.0\n")

        return sb.toString()
    }

    companion object {
        fun preprocessFrame(frame: Mat, faceDetection: FaceDetection): FloatBuffer {
            var faceImage = FaceCropper.crop(frame, faceDetection)

            val normFaceImage = Mat()
            val resizedFaceImage = Mat()
            try {
                val modelInputWidth = 256.0
                val modelInputHeight = 256.0

                // Keep the aspect ratio so that the longer side fits the model input
                val scaledHeight = faceImage.rows().toDouble() / faceImage.cols() * modelInputHeight
                val scaledWidth = faceImage.cols().toDouble() / faceImage.rows() * modelInputWidth
                if(scaledHeight <= modelInputHeight){
                    Imgproc.resize(faceImage, resizedFaceImage, Size(modelInputWidth, scaledHeight))
                }
                else{
                    Imgproc.resize(faceImage, resizedFaceImage, Size(scaledWidth, modelInputHeight))
                }
                val topBottom = (modelInputHeight - resizedFaceImage.rows())
                val leftRight = (modelInputWidth - resizedFaceImage.cols())

                val borderWidth = resizedFaceImage.width()
                val borderHeight = resizedFaceImage.height()

                // Padding is split over both sides with any odd pixel going to bottom or right: a
                // leftover of 127 gives top 63 and bottom 64, while 128 gives 64 each.
                val top = (topBottom/2).toInt()
                val bottom = ((topBottom + 1)/2).toInt()
                val left = (leftRight/2).toInt()
                val right = ((leftRight + 1)/2).toInt()
                TalbevoLogger.logDebug("FaceQualityDetectionModelExecutor", "faceImageResized width $borderWidth, height $borderHeight, top $top, down $bottom, left $left, right $right")

                val color = Scalar(114.0,114.0,114.0,0.0)
                Core.copyMakeBorder(resizedFaceImage, resizedFaceImage, top, bottom, left, right, Core.BORDER_CONSTANT, color)
                // convertTo without a scale factor keeps the pixel values, so the loop below does
                // the division by 255.
                resizedFaceImage.convertTo(normFaceImage, CvType.CV_32F)

                val result = FloatArray((normFaceImage.total() * normFaceImage.channels()).toInt())

                normFaceImage.get(0, 0, result)

                for (i in result.indices) {
                    result[i] = result[i] / 255.0f
                }

                return FloatBuffer.wrap(result)
            } finally {
                // The crop and both working Mats go to MatReleaser on every exit, including when
                // resizing or padding throws.
                MatReleaser.release(normFaceImage, resizedFaceImage, faceImage)
            }
        }

        fun toQualityResult(scores: FloatArray): FaceQuality {
            var bestIndex = 0
            // Starting at -1 means the first score above -1 wins; ties keep the earlier index, and
            // an empty array yields CLEAR.
            var v = -1f
            for (scoreIndex in scores.indices) {
                val score = scores[scoreIndex]
                TalbevoLogger.logDebug("FaceQualityDetectionModelExecutor", "index $scoreIndex, score ${"%.4f".format(score)}")
                if (score > v) {
                    v = score
                    bestIndex = scoreIndex
                }
            }
            return when (bestIndex) {
                0 -> FaceQuality.CLEAR
                1 -> FaceQuality.BLURRED
                2 -> FaceQuality.NOISE
                3 -> FaceQuality.BLURRED_NOISE
                4 -> FaceQuality.HAZED
                5 -> FaceQuality.BLURRED_HAZED
                6 -> FaceQuality.NOISE_HAZED
                7 -> FaceQuality.BLURRED_NOISE_HAZED
                else -> throw UnsupportedOperationException()
            }
        }
    }
}
