/*
 * Turns the raw grid output of a TensorFlow Lite face model into a filtered list of face boxes.
 * runInference sizes its output array from the interpreter's first output tensor and runs the
 * model. It keeps cells whose score and decoded box area pass fixed limits, then thins them with
 * nonMaxSuppression. inferenceTimeMs is the state shared with getExecutionInfo, which builds the
 * text returned with every result.
 */
package io.talbevo.sdk

import android.os.SystemClock
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min
import org.tensorflow.lite.Interpreter

class FaceDetectionExecutor(
            val interpreter: Interpreter
    ) {

    /**
     * Holds the start uptime while a run is in progress and the elapsed milliseconds once
     * interpreter.run returns; getExecutionInfo reads whatever value is current.
     */
    var inferenceTimeMs = 0L

    companion object {
        /**
         * Score cutoff used in runInference: a cell whose channel 0 value is below it is skipped
         * before decoding.
         */
        private const val NON_MAX_VALUE = 0.75
        /**
         * IoU above which a candidate is dropped; an IoU of exactly 0.8 still keeps it.
         */
        private const val IOU_THRESHOLD = 0.8

        /**
         * Greedy suppression: the first detection in FaceDetectionScoreComparator order is always
         * kept, and each later one is kept only if its IoU with every kept box is at most
         * IOU_THRESHOLD. Example: boxes 0..10 x 0..10 and 2..12 x 0..10 share 80 of a 120 union,
         * IoU 0.67, so both stay.
         */
        fun nonMaxSuppression(faceDetections: ArrayList<FaceDetection>): List<FaceDetection> {
            // With zero or one detection there is nothing to compare, so the input list itself is
            // returned.
            if (faceDetections.isEmpty() || faceDetections.count() == 1) return faceDetections
            val sortedFaceDetections = faceDetections.sortedWith(FaceDetectionScoreComparator<FaceDetection>())
            val mutableFaceDetections = mutableListOf<FaceDetection>()

            mutableFaceDetections.add(sortedFaceDetections.first())
            for (i in 1 until sortedFaceDetections.size) {

                var iouCheck = false

                val currentFaceDetection = sortedFaceDetections[i]
                // Only kept boxes are compared, so a box dropped earlier cannot suppress a later
                // one.
                for (mutableFaceDetection in mutableFaceDetections) {

                    val box1 = currentFaceDetection.coordinates
                    val box2 = mutableFaceDetection.coordinates

                    // Coordinates of intersection rectangle
                    val xA = max(box1.xMin, box2.xMin)
                    val yA = max(box1.yMin, box2.yMin)
                    val xB = min(box1.xMax, box2.xMax)
                    val yB = min(box1.yMax, box2.yMax)

                    // Clamped at zero so that disjoint boxes give no intersection instead of a
                    // negative area.
                    val width  = max(0.0, xB - xA)
                    val height = max(0.0, yB - yA)
                    // Area of intersection rectangle
                    val intersectionArea = width * height

                    // Areas of each box
                    val box1Area = (box1.yMax - box1.yMin) * (box1.xMax - box1.xMin)
                    val box2Area = (box2.yMax - box2.yMin) * (box2.xMax - box2.xMin)

                    // Area of union
                    val unionArea = box1Area + box2Area - intersectionArea

                    TalbevoLogger.logDebug(
                        "FaceDetectionModelExecutor",
                        "intersectionArea ${"%.4f".format(intersectionArea)}")
                    TalbevoLogger.logDebug("FaceDetectionModelExecutor", "unionArea ${"%.4f".format(unionArea)}")

                    // Intersection over Union
                    val iou = intersectionArea / unionArea
                    TalbevoLogger.logDebug("FaceDetectionModelExecutor", "iou ${"%.4f".format(iou)}")
                    // Too much overlap with a detection already kept: drop this one
                    if (iou > IOU_THRESHOLD) {

                        iouCheck = true
                        break
                    }
                }
                if (!iouCheck) mutableFaceDetections.add(currentFaceDetection)
            }

            return mutableFaceDetections
        }
    }

    /**
     * Runs inference on the given input buffer using the TensorFlow Lite interpreter.
     *
     * @param inputBuffer The input buffer for the face detection model.
     * @return The execution info and the FaceDetection results.
     */
    fun runInference(inputBuffer: FloatBuffer): FaceDetectionsResult {
        try {
            inferenceTimeMs = SystemClock.uptimeMillis()
            // The output is read as [batch, rows, cols, channels] with one batch allocated;
            // channel 0 is the score and channels 1 to 4 are the box.
            val outputShape = interpreter.getOutputTensor(0).shape()

            val outputHeight = outputShape[1]
            val outputWidth = outputShape[2]
            val outputChannels = outputShape[3]

            val output = arrayOf(Array(outputHeight) { Array(outputWidth) { FloatArray(outputChannels) } })

            interpreter.run(inputBuffer, output)
            inferenceTimeMs = SystemClock.uptimeMillis() - inferenceTimeMs

            val faceDetections = ArrayList<FaceDetection>()

            for (i in 0 until outputHeight) {
                for (j in 0 until outputWidth) {
                    // Select first in last dimension as it is the score
                    val row = output[0][i][j]
                    val score = row[0]
                    if (score < NON_MAX_VALUE) continue
                    // Example on a 7 x 7 grid at row 2, col 3, with offsets 0.5, 0.5 and size 0.2
                    // x 0.3: the centre is (112, 80), the box is 44.8 x 67.2, and the area 3010.56
                    // passes the check below.
                    val coordinates = row.sliceArray(1..4).decode(i, j, outputWidth, outputHeight)

                    // we cannot have such a small area
                    if (coordinates.area <= 752.64) {
                        continue
                    }

                    TalbevoLogger.logDebug(
                        "FaceDetectionModelExecutor",
                        "score ${"%.4f".format(score)}, " +
                                "coordinates: " +
                                "xMin: ${"%.4f".format(coordinates.xMin)}, " +
                                "xMax: ${"%.4f".format(coordinates.xMax)}, " +
                                "yMin: ${"%.4f".format(coordinates.yMin)}, " +
                                "yMax: ${"%.4f".format(coordinates.yMax)}"
                    )

                    faceDetections.add(FaceDetection(coordinates, score))
                }
            }

            // Suppression runs only after every cell is collected, and the text reads the duration
            // set above.
            return FaceDetectionsResult(getExecutionInfo(), nonMaxSuppression(faceDetections))
        } catch (e: Exception) {
            TalbevoLogger.logThrowable("FaceDetectionModelExecutor", e)
            // On any exception the caller still gets the execution text, with no detections.
            return FaceDetectionsResult(getExecutionInfo(), emptyList())
        }
    }

    fun getExecutionInfo(): String {
        var executionInfo = ""
        executionInfo += "Model type: FaceDetectionModelExecutor\n" +
                "Input Image Size: 224.0 x 224.0\n"
        executionInfo += "Model execution time: $inferenceTimeMs ms\n"
        return executionInfo
    }
}
