/*
 * Scores an ID document for photo tampering with a TensorFlow Lite interpreter. buildInputBuffers
 * first crops a padded face region from the document. toNormalizedBuffer then turns both the whole
 * document and the crop into 400x400 RGB float buffers scaled to [0, 1]. runInference feeds them
 * to the model and reads one float probability, which is -1 on any failure. executionTimeMs is
 * shared state: runInference writes it and getExecutionLog formats it.
 */
package io.talbevo.sdk

import android.os.SystemClock
import java.nio.FloatBuffer
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Rect
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.Interpreter

class IdPhotoTamperingDetectionModelExecutor(@JvmField val interpreter: Interpreter) {

    @JvmField
    var executionTimeMs: Long = 0

    fun runInference(inputBuffers: Array<FloatBuffer>): IdPhotoTamperingDetectionModelExecutionResult {
        val startTimeMs = SystemClock.uptimeMillis()
        return try {
            // executionTimeMs briefly holds a start timestamp and only becomes a duration once the
            // interpreter returns.
            executionTimeMs = SystemClock.uptimeMillis()

            // Output tensor 0 is expected to have shape [1, 1]: one probability for the whole
            // input pair.
            val output = mapOf(
                kotlin.Pair(0, Array(1) { FloatArray(1) })
            )

            interpreter.runForMultipleInputsOutputs(inputBuffers, output)

            executionTimeMs = SystemClock.uptimeMillis() - executionTimeMs

            val outputArray = output[0] as Array<FloatArray>?
            val probability = outputArray?.get(0)?.get(0) ?: -1.0f

            IdPhotoTamperingDetectionModelExecutionResult(
                probability,
                getExecutionLog()
            )
        } catch (e: Exception) {
            e.message
            // On failure the duration is measured from startTimeMs, because executionTimeMs may
            // still hold a raw timestamp.
            executionTimeMs = SystemClock.uptimeMillis() - startTimeMs
            IdPhotoTamperingDetectionModelExecutionResult(
                -1.0f,
                getExecutionLog()
            )
        }
    }

    fun getExecutionLog(): String {
        var result = "Model type: IdPhotoTamperingDetectionModelExecutor\n"
        // The reported input size is fixed text and is not read from the buffers.
        result += "Input Image Size: 400.0 x 400.0\n"
        result += "Model execution time: ${executionTimeMs} ms\n"
        return result
    }

    companion object {

        @JvmStatic
        fun buildInputBuffers(document: Mat, faceRect: Rect): Array<FloatBuffer> {
            // Buffer order is the full document first and the face crop second, matching the
            // model's input indices 0 and 1.
            val fullImageBuffer = toNormalizedBuffer(document)

            val croppedPhoto = cropFaceRegion(document, faceRect)

            return try {
                val photoBuffer = toNormalizedBuffer(croppedPhoto)
                arrayOf(fullImageBuffer, photoBuffer)
            } finally {
                // The crop is a region view of document. It is released once its pixels have been
                // copied into a float array, which happens even if conversion throws.
                croppedPhoto.release()
            }
        }

        // Expands the face rectangle by 20% on each side, clamped to the image bounds.
        @JvmStatic
        fun cropFaceRegion(mat: Mat, faceRect: Rect): Mat {
            TalbevoLogger.logDebug("IdPhotoTamperingDetectionModelExecutor", "faceRect: x ${faceRect.x}, y ${faceRect.y}, width ${faceRect.width}, height ${faceRect.height}")

            val paddingPercent = 0.2
            // Example: a 1000x800 image with face x=100, y=50, w=200, h=250 gives xPadding 40 and
            // yPadding 50. xMin is 60, and since 340 < 1000, width is 280. yMin clamps to 0, and
            // since 350 < 800, height is 350.
            val xPadding = (faceRect.width * paddingPercent).toInt()
            val yPadding = (faceRect.height * paddingPercent).toInt()

            var xMin = faceRect.x - xPadding
            xMin = if (xMin <= 0) 0 else xMin

            // By default the crop runs from xMin to the image's right edge.
            var width = mat.width() - xMin
            // If the padded right edge does not stay below mat.width(), the width runs from xMin to
            // that bound instead.
            if (faceRect.x + faceRect.width + xPadding < mat.width()) {
                width = faceRect.width + (xPadding * 2)
            }

            var yMin = faceRect.y - yPadding
            yMin = if (yMin > 0) yMin else 0

            // The vertical extent uses the same rule as the width: full padded height when it
            // fits, otherwise down to the bottom edge.
            var height = mat.height() - yMin
            if (faceRect.y + faceRect.height + yPadding < mat.height()) {
                height = faceRect.height + (yPadding * 2)
            }

            TalbevoLogger.logDebug("IdPhotoTamperingDetectionModelExecutor", "cropIdPhoto: xMin $xMin, yMin $yMin, width $width, height $height")

            return Mat(mat, Rect(xMin, yMin, width, height))
        }

        // Converts, resizes to 400x400 and scales pixel values into [0, 1].
        @JvmStatic
        fun toNormalizedBuffer(mat: Mat): FloatBuffer {
            val grayMat = Mat()
            val resizedMat = Mat()
            val mat32f = Mat()

            return try {
                // The conversion swaps BGR channel order to RGB, so the result still has three
                // channels despite the variable name.
                Imgproc.cvtColor(mat, grayMat, Imgproc.COLOR_BGR2RGB)
                Imgproc.resize(grayMat, resizedMat, Size(400.0, 400.0))
                resizedMat.convertTo(mat32f, CvType.CV_32F)

                val total = mat32f.total()
                val channels = mat32f.channels()
                // For a 3-channel 400x400 image this is 400 * 400 * 3 = 480000 floats.
                val dstArray = FloatArray((total * channels).toInt())
                mat32f.get(0, 0, dstArray)

                for (i in dstArray.indices) {
                    dstArray[i] /= 255f
                }

                FloatBuffer.wrap(dstArray)
            } finally {
                // The temporary Mats are freed even if a conversion step throws.
                MatReleaser.release(grayMat, resizedMat, mat32f)
            }
        }
    }
}
