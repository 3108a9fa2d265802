/*
 * Runs a TensorFlow Lite grid detector over a cropped face to find the mouth and each eye, open or
 * closed. preprocessFrame turns a camera frame and face detection into the float input. detect
 * runs the interpreter, keeps cells whose object score reaches CORE_THRESHOLD, decodes their boxes
 * and picks a part from five class scores, then prunes overlaps and repeated parts with
 * applyNonMaximumSuppression. Any exception inside detect is logged and gives an empty result
 * instead of propagating. detect writes executionTime and buildSummary reads it, so all calls on
 * one instance share that field.
 */
package io.talbevo.sdk

import android.os.SystemClock
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.Interpreter

internal class EyesMouthDetector(private val interpreter: Interpreter) {

    /**
     * Holds the start uptime while the model runs, then the elapsed milliseconds once the run
     * returns.
     */
    private var executionTime: Long = 0L

    fun detect(inputBuffer: FloatBuffer): EyesMouthDetectionModelExecutionResult = try {
        executionTime = SystemClock.uptimeMillis()

        // The output tensor is read as batch, height, width, depth; the batch index is skipped
        // because run receives the grid wrapped in a one-element array.
        val outputShape = interpreter.getOutputTensor(0).shape()
        val height = outputShape[1]
        val width = outputShape[2]
        val depth = outputShape[3]

        // In each cell, index 0 is the object score, 1 to 4 the box and 5 to 9 the five class
        // scores, so depth must be at least 10 or sliceArray throws and the catch returns an empty
        // result.
        val output = Array(size = height) { Array(size = width) { FloatArray(size = depth) } }
        interpreter.run(inputBuffer, arrayOf(output))

        executionTime = SystemClock.uptimeMillis() - executionTime

        val faceStates = arrayListOf<FaceState>()
        for (y in 0 until height) {
            for (x in 0 until width) {
                val cell = output[y][x]
                val objectScore = cell[0]
                // With CORE_THRESHOLD at 0.5, a cell scoring 0.49 is skipped and one scoring 0.5
                // is kept.
                if (objectScore < CORE_THRESHOLD) continue

                val faceRectInTensorCoordinates = cell.sliceArray(1..4)
                val absoluteFaRect =
                    faceRectInTensorCoordinates.decodeCoordinates(y, x, width, height)
                if (absoluteFaRect.area() <= 0.0) continue

                val scores = cell.sliceArray(5..9)
                // Only the five class scores choose the part; the score stored with the face is
                // the object score.
                val (detectedClass, classScore) = scores.findMaxValueWithIndex()
                // Maps the position of the highest class score to a part, e.g. scores 0.1, 0.7,
                // 0.2, 0, 0 give index 1, the open right eye.
                val facePart = when (detectedClass) {
                    0 -> FacePart.MOUTH
                    1 -> FacePart.RIGHT_EYE_OPEN
                    2 -> FacePart.LEFT_EYE_OPEN
                    3 -> FacePart.RIGHT_EYE_CLOSE
                    4 -> FacePart.LEFT_EYE_CLOSE
                    else -> throw UnsupportedOperationException()
                }

                log("EyesMouthDetectionModelExecutor", "facePart $facePart, score ${"%.4f".format(objectScore)}, coordinates: xMin: ${"%.4f".format(absoluteFaRect.xMin)}, xMax: ${"%.4f".format(absoluteFaRect.xMax)}, yMin: ${"%.4f".format(absoluteFaRect.yMin)}, yMax: ${"%.4f".format(absoluteFaRect.yMax)}")

                val face = FaceState(facePart, absoluteFaRect, objectScore)
                faceStates.add(face)
            }
        }
        val suppressed = faceStates.applyNonMaximumSuppression(IOU_THRESHOLD)

        EyesMouthDetectionModelExecutionResult(faceStates = suppressed, executionLog = buildSummary())
    } catch (exception: Exception) {
        log("EyesMouthDetectionModelExecutor", exception)
        EyesMouthDetectionModelExecutionResult(faceStates = emptyList(), executionLog = buildSummary())
    }

// Helper functions

    // Returns the index of the first value above -1 that is largest, or 0 with -1 when none is
    private fun FloatArray.findMaxValueWithIndex(): Pair<Int, Float> {
        var maxIndex = 0
        var maxValue = -1f
        for (index in indices) {
            if (this[index] > maxValue) {
                maxIndex = index
                maxValue = this[index]
            }
        }
        return maxIndex to maxValue
    }

    /**
     * Greedy suppression: candidates are ordered with ScoreComparator and the first is always
     * kept. Each later one is kept only if its IoU with every kept face is at most the threshold
     * and no kept face is the same part. Lists of zero or one face come back unchanged.
     */
    private fun ArrayList<FaceState>.applyNonMaximumSuppression(threshold: Double): List<FaceState> {
        if (this.isEmpty() || this.size == 1) return this
        val sortedFaceRects = sortedWith(ScoreComparator())
        val filtered = arrayListOf<FaceState>()
        filtered.add(sortedFaceRects.first())

        // Starts at HEAD_INDEX, 1, because the first sorted face was already added.
        for (i in HEAD_INDEX until sortedFaceRects.size) {
            val faceAtIndexI = sortedFaceRects[i]

            var shouldFilter = false

            // Drop the face if it overlaps too much with any face already kept
            for (j in filtered) {
                val xMin = max(faceAtIndexI.coordinates.xMin, j.coordinates.xMin)
                val yMin = max(faceAtIndexI.coordinates.yMin, j.coordinates.yMin)
                val xMax = min(faceAtIndexI.coordinates.xMax, j.coordinates.xMax)
                val yMax = min(faceAtIndexI.coordinates.yMax, j.coordinates.yMax)
                val overlapArea = max(0.0, yMax - yMin) * max(0.0, xMax - xMin)

                val areaA = (faceAtIndexI.coordinates.yMax - faceAtIndexI.coordinates.yMin) *
                    (faceAtIndexI.coordinates.xMax - faceAtIndexI.coordinates.xMin)
                val areaB = (j.coordinates.yMax - j.coordinates.yMin) *
                    (j.coordinates.xMax - j.coordinates.xMin)
                val unionArea = areaA + areaB - overlapArea

                log("EyesMouthDetectionModelExecutor", "intersectionArea ${"%.4f".format(overlapArea)}")
                log("EyesMouthDetectionModelExecutor", "unionArea ${"%.4f".format(unionArea)}")

                // Example: boxes spanning 0 to 10 and 1 to 11 on both axes overlap 9 × 9 = 81 with
                // union 100 + 100 − 81 = 119, so IoU is about 0.68, under 0.8, and the overlap
                // test alone keeps both.
                val iou = overlapArea / unionArea

                log("EyesMouthDetectionModelExecutor", "iou ${"%.4f".format(iou)}")

                if (iou > threshold) {
                    shouldFilter = true
                    break
                }
            }

            // Keep at most one mouth, one right eye and one left eye
            if (!shouldFilter) {
                // Open and closed states of one eye count as the same part, so once a closed right
                // eye is kept an open right eye is dropped, leaving at most three faces.
                val isMouth = FacePart.MOUTH == faceAtIndexI.facePart
                val isRightEye = FacePart.RIGHT_EYE_OPEN == faceAtIndexI.facePart || FacePart.RIGHT_EYE_CLOSE == faceAtIndexI.facePart
                val isLeftEye = FacePart.LEFT_EYE_OPEN == faceAtIndexI.facePart || FacePart.LEFT_EYE_CLOSE == faceAtIndexI.facePart

                for (j in filtered) {
                    val faceAtIndexJ = j.facePart

                    if (isMouth && FacePart.MOUTH == faceAtIndexJ) {
                        shouldFilter = true
                        break
                    }

                    if (isRightEye && (FacePart.RIGHT_EYE_OPEN == faceAtIndexJ || FacePart.RIGHT_EYE_CLOSE == faceAtIndexJ)) {
                        shouldFilter = true
                        break
                    }

                    if (isLeftEye && (FacePart.LEFT_EYE_OPEN == faceAtIndexJ || FacePart.LEFT_EYE_CLOSE == faceAtIndexJ)) {
                        shouldFilter = true
                        break
                    }
                }
            }

            if (!shouldFilter) filtered.add(faceAtIndexI)
        }
        return filtered
    }

    private fun buildSummary(): String {
        val executionInfo = "Model execution time: $executionTime ms\n"
        val imageSpecs =
            "Input Image Size: ${IMAGE_WIDTH.toDouble()} x ${IMAGE_HEIGHT.toDouble()}\n"
        val modelSpecs = "Model type: EyesMouthDetectionModelExecutor\n"
        val specs = modelSpecs + imageSpecs + executionInfo

        return specs
    }

    companion object {

        /**
         * Crops the face, converts it to RGB, resizes it to 224 × 224 and scales each channel
         * value into a flat float buffer that wraps the array.
         */
        fun preprocessFrame(frame: Mat, faceDetection: FaceDetection): FloatBuffer {
            val croppedImage = frame.cropFace(faceDetection)
            val resizedImage = Mat()
            val convertedImage = Mat()
            val floatImage = Mat()

            val normalizedData: FloatArray
            try {
                // Color conversion code 4 converts BGR to RGB
                Imgproc.cvtColor(croppedImage, convertedImage, Imgproc.COLOR_BGR2RGB)
                Imgproc.resize(convertedImage, resizedImage, Size(IMAGE_WIDTH.toDouble(), IMAGE_HEIGHT.toDouble()))
                resizedImage.convertTo(floatImage, CvType.CV_32F)
                // One float per element and channel.
                normalizedData = FloatArray((floatImage.total() * floatImage.channels()).toInt())
                floatImage.get(0, 0, normalizedData)
                for (i in normalizedData.indices) {
                    // Dividing by 255 maps 8-bit values into 0 to 1, e.g. 128 becomes about 0.502.
                    normalizedData[i] = normalizedData[i] / 255f
                }
            } finally {
                // All four Mats, the crop included, are released even when a step throws; the
                // caller's frame is not released.
                convertedImage.release()
                resizedImage.release()
                floatImage.release()
                croppedImage.release()
            }

            return FloatBuffer.wrap(normalizedData)
        }

        private const val IMAGE_WIDTH = 224
        private const val IMAGE_HEIGHT = 224
        private const val CORE_THRESHOLD = 0.5f
        private const val IOU_THRESHOLD = 0.8
        private const val HEAD_INDEX = 1
    }
}
