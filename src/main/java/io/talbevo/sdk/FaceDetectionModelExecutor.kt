package io.talbevo.sdk

import android.os.SystemClock
import android.util.Log
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Rect
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.Interpreter
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class FaceDetectionModelExecutor(private val interpreter: Interpreter) {


    var inferenceTimeMs: Long = 0

    data class Coordinates(
        val xMin: Double,
        val yMin: Double,
        val xMax: Double,
        val yMax: Double,
        val width: Double,
        val height: Double
    )

    companion object {
        private const val TAG = "FaceDetectionModelExecutor"

        /**
         * Expects a 3-channel BGR frame. Produces a 224x224x3 buffer of floats in 0..1 in RGB
         * order.
         */
        fun preprocessImage(frame: Mat): FloatBuffer {
            val rgbFrame = Mat()
            val resizedFrame = Mat()
            val floatFrame = Mat()
            return try {
                // 1. Convert to RGB
                Imgproc.cvtColor(frame, rgbFrame, Imgproc.COLOR_BGR2RGB)

                // 2. Resize to 224x224
                Imgproc.resize(rgbFrame, resizedFrame, Size(224.0, 224.0))

                // 3. Convert to floating point: 0-255 -> 0-1
                resizedFrame.convertTo(floatFrame, CvType.CV_32F)
                val arraySize = floatFrame.total() * floatFrame.channels()
                val floatArray = FloatArray(arraySize.toInt())

                floatFrame.get(0, 0, floatArray)
                for (i in floatArray.indices) {
                    floatArray[i] = floatArray[i] / 255.0f
                }
                // The buffer wraps the Kotlin array, not Mat memory, so it stays valid after the
                // Mats are released below.
                FloatBuffer.wrap(floatArray)
            }  finally {
                // Releases the native Mats even if a conversion throws.
                MatReleaser.release(rgbFrame, resizedFrame, floatFrame)
            }
        }

        /**
         * Scales a box from the 224x224 model space to the frame size and clamps it to the frame.
         * For a 640-wide frame, scalarX is 640/224 ≈ 2.857, so xMin 112 maps to 320.
         */
        fun toFaceRect(rawPreviewMat: Mat, originBox: Coordinates): Rect {
            val w = rawPreviewMat.size().width
            val h = rawPreviewMat.size().height

            val scalarX = w / 224.0
            val scalarY = h / 224.0

            var x0 = (originBox.xMin * scalarX)
            var y0 = (originBox.yMin * scalarY)
            var x1 = (originBox.xMax * scalarX)
            var y1 = (originBox.yMax * scalarY)

            x0 = max(x0, 0.0)
            y0 = max(y0, 0.0)
            x1 = min(x1, w)
            y1 = min(y1, h)

            val faceRect = Rect(x0.roundToInt(), y0.roundToInt(), (x1 - x0).roundToInt(), (y1 - y0).roundToInt())
            TalbevoLogger.logDebug(TAG, "getFaceRect: xMin ${x0.roundToInt()}, yMin ${y0.roundToInt()}, xMax ${x1.roundToInt()}, yMax ${y1.roundToInt()}")
            return faceRect
        }
    }

    fun detectFace(inputBuffer: FloatBuffer, rawPreviewMat: Mat): FaceDetectionResult {
        return try {
            // Holds the start timestamp until the run finishes. After that it holds the duration.
            inferenceTimeMs = SystemClock.uptimeMillis()
            // Run the full model
            val modelDimensions = interpreter.getOutputTensor(0).shape()
            // The output tensor is taken as [1][rows][cols][channels], a grid of cells.
            val rows = modelDimensions[1]
            val cols = modelDimensions[2]
            val channels = modelDimensions[3]

            // Each cell needs at least 6 channels: confidence, four box values and a class score.
            val output = arrayOf(Array(rows) { Array(cols) { FloatArray(channels) } })

            interpreter.run(inputBuffer, output)
            inferenceTimeMs = SystemClock.uptimeMillis() - inferenceTimeMs



            // Postprocess: Find the bounding box with the highest score

            var bestBox: Coordinates? = null
            var highestScore = -1f
            for (y in 0 until rows) {
                for (x in 0 until cols) {
                    val prediction = output[0][y][x]
                    val faceConfidence = prediction[0]
                    val classScore = prediction[5]

                    // Only cells with confidence above 0.5 compete. Among those, the highest class
                    // score wins. Ties keep the first cell scanned.
                    if (faceConfidence > 0.5 && classScore > highestScore) {
                        val bboxPrediction = prediction.sliceArray(1..4)
                        // The offset is relative to the cell, so the centre becomes grid units
                        // scaled to 224. With cols 7, x 3 and offset 0.5, the centre is 3.5/7*224
                        // = 112.
                        val center = (x + bboxPrediction[0]) / cols * 224.0
                        val centerY = (y + bboxPrediction[1]) / rows * 224.0
                        // Width and height are fractions of the input, so 0.25 becomes 56 pixels
                        // in model space.
                        val width = bboxPrediction[2] * 224.0
                        val height = bboxPrediction[3] * 224.0

                        bestBox = Coordinates(
                            xMin = center - width / 2, yMin = centerY - height / 2,
                            xMax = center + width / 2, yMax = centerY + height / 2,
                            width = width, height = height,
                        )
                            highestScore = classScore

                    }
                }
            }
            // When no cell qualifies, the score is -1 and the rect is null, the same as the error
            // result.
            val confidence = bestBox?.run { highestScore } ?: let {
                highestScore = -1f
                highestScore
            }
            val faceRect = bestBox?.let { toFaceRect(rawPreviewMat, it) }
            FaceDetectionResult(
                // Confidence score of detection
                qualityScore = confidence,
                // Face coordinate on origin image
                faceRect = faceRect,
                // Model execution log
                executionLog = describeExecution(),
            )
        } catch (e: Exception) {
            Log.e(TAG, "detectFace failed: ${e.message}", e)
            // Return empty result on error
            FaceDetectionResult(
                qualityScore = -1.0f,
                faceRect = null,
                executionLog = describeExecution()
            )
        }
    }

    private fun describeExecution(): String {
        var log = ""
        log += "Model type: $TAG\n"
        log += "Input Image Size: 224.0 x 224.0\n"
        log += "Model execution time: ${inferenceTimeMs} ms\n"
        return log
    }
}
