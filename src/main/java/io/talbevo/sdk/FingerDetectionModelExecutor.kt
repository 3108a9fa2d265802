/*
 * Runs a TensorFlow Lite model that outputs one float per pixel and reduces that output to the
 * area of its largest bright region, returned as fingerArea. preprocessImage builds the normalized
 * 256 by 256 RGB input from a BGR Mat. execute runs the interpreter, and bufferToMat turns the
 * output into a gray four-channel Mat, which is thresholded, cropped by applyRegionMask for
 * passports and searched for outer contours. The only instance state is executionTimeMs, which
 * execute writes and buildDebugInfo reads.
 */
package io.talbevo.sdk

import android.graphics.Color
import android.os.Build
import android.os.SystemClock

import io.talbevo.sdk.core.domain.model.DocumentType

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.ArrayList

import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.Interpreter

class FingerDetectionModelExecutor(
    val interpreter: Interpreter
) {

    /**
     * Holds the start timestamp while the model runs and the elapsed milliseconds afterwards; if
     * interpreter.run throws, it keeps the start timestamp, and buildDebugInfo reports that value.
     */
    var executionTimeMs = 0L

    fun execute(inputBuffer: FloatBuffer, documentType: DocumentType): FingerDetectionModelExecutionResult {
        return try {
            executionTimeMs = SystemClock.uptimeMillis()

            // 256 × 256 pixels × 4 bytes is one float per output pixel, which is what bufferToMat
            // reads back.
            val outputBuffer = ByteBuffer.allocateDirect(256 * 256 * 4).apply {
                order(ByteOrder.nativeOrder())
            }

            interpreter.run(inputBuffer, outputBuffer)

            executionTimeMs = SystemClock.uptimeMillis() - executionTimeMs

            val outputMat = bufferToMat(outputBuffer)
            val contour = Mat()
            val binaryImage = Mat()
            val hierarchy = Mat()
            var maskResult: Mat? = null
            var largestArea = 0.0

            try {
                if (outputMat == null) {
                    return FingerDetectionModelExecutionResult(largestArea, buildDebugInfo())
                }

                Imgproc.cvtColor(outputMat, contour, Imgproc.COLOR_BGRA2GRAY)
                // Pixels above 127 (model output above about 0.5) become 255 and the rest become
                // 0, so contours trace the predicted region.
                Imgproc.threshold(contour, binaryImage, 127.0, 255.0, Imgproc.THRESH_BINARY)

                // Fractions are left, top, right, bottom; for passports a 5% band at the top and
                // bottom is cleared before the contour search, and other types keep the whole
                // image.
                val maskRegion = when (documentType) {
                    DocumentType.PASSPORT,
                    DocumentType.UAE_PASSPORT_DIGITAL -> listOf(0.0, 0.05, 0.0, 0.05)
                    else -> emptyList()
                }

                maskResult = applyRegionMask(binaryImage, maskRegion)

                val contours = mutableListOf<MatOfPoint>()
                Imgproc.findContours(maskResult, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE)

                // Areas are sorted descending only to take the largest; with no contours
                // largestArea stays 0.0.
                val contourAreas = contours.mapTo(ArrayList<Double>()) { Imgproc.contourArea(it) }

                if (contourAreas.isNotEmpty()) {
                    val comparator = reverseOrder<Double>()
                    contourAreas.sortWith(comparator)
                    largestArea = contourAreas[0]
                }
            } finally {
                outputMat?.release()
                contour.release()
                binaryImage.release()
                maskResult?.release()
                hierarchy.release()
            }

            FingerDetectionModelExecutionResult(
                fingerArea = largestArea,
                executionLog = buildDebugInfo()
            )
        } catch (e: Exception) {
            e.message
            // Any failure, from the interpreter or OpenCV, is reported as area -1.0, which sets it
            // apart from the 0.0 of an empty mask.
            FingerDetectionModelExecutionResult(
                fingerArea = -1.0,
                executionLog = buildDebugInfo()
            )
        }
    }

    fun buildDebugInfo() = buildString {
        append("Model type: ")
        append("FingerDetectionModelExecutor")
        append("\n")
        append("Input Image Size: 256 x 256")
        append("\n")
        append("Model execution time: $executionTimeMs ms\n")
    }

    companion object {
        private const val INPUT_WIDTH = 256
        private const val INPUT_HEIGHT = 256

        /**
         * Returns a new Mat that the caller must release, and binaryImage is left unchanged. An
         * empty maskRegion keeps every pixel, because ones times 255 gives an all-255 mask.
         */
        fun applyRegionMask(binaryImage: Mat, maskRegion: List<Double>): Mat {
            val blackValue = Scalar(255.0)
            var clearMask: Mat? = null
            val height = binaryImage.rows()
            val width = binaryImage.cols()

            try {
                if (maskRegion.isEmpty()) {
                    clearMask = Mat.ones(height, width, binaryImage.type())
                    Core.multiply(clearMask, blackValue, clearMask)

                    val resultMat = Mat()
                    Core.bitwise_and(clearMask, binaryImage, resultMat)
                    return resultMat
                }

                val left = maskRegion[0]
                val top = maskRegion[1]
                val right = maskRegion[2]
                val bottom = maskRegion[3]

                // Margins are truncated to whole pixels. For 256 × 256 with top and bottom at
                // 0.05, 256 × 0.05 = 12.8 becomes 12, so the kept rectangle runs from (0, 12) to
                // (256, 244) and the rest is zeroed by the AND.
                val rectStart = Point(
                    (width * left).toInt().toDouble(),
                    (height * top).toInt().toDouble()
                )

                val rectEnd = Point(
                    (width - (width * right).toInt()).toDouble(),
                    (height - (height * bottom).toInt()).toDouble()
                )

                clearMask = Mat.zeros(height, width, binaryImage.type())
                Imgproc.rectangle(clearMask, rectStart, rectEnd, blackValue, Imgproc.FILLED)

                val resultMat = Mat()
                Core.bitwise_and(clearMask, binaryImage, resultMat)
                return resultMat
            } finally {
                clearMask?.release()
            }
        }

        /**
         * Expects a three-channel BGR Mat and does not release it. Returns 256 × 256 × 3 = 196608
         * floats in row-major RGB order, each in [0, 1].
         */
        fun preprocessImage(document: Mat): FloatBuffer {
            val grayDocument = Mat()
            val resizedDocument = Mat()
            val floatDocument = Mat()
            try {
                Imgproc.cvtColor(document, grayDocument, Imgproc.COLOR_BGR2RGB)
                Imgproc.resize(
                    grayDocument,
                    resizedDocument,
                    Size(INPUT_WIDTH.toDouble(), INPUT_HEIGHT.toDouble())
                )
                resizedDocument.convertTo(floatDocument, CvType.CV_32F)

                // One float per element and channel.
                val size = (floatDocument.total() * floatDocument.channels())
                val floatArray = FloatArray(size.toInt())
                floatDocument.get(0, 0, floatArray)

                // Normalize to [0, 1] range
                for (i in floatArray.indices) {
                    floatArray[i] = floatArray[i] / 255.0f
                }

                return FloatBuffer.wrap(floatArray)
            } finally {
                MatReleaser.release(grayDocument, resizedDocument, floatDocument)
            }
        }

        /**
         * Packs each of the 256 × 256 output floats as an opaque gray ARGB int and wraps the ints
         * as a CV_8UC4 Mat over a new direct buffer. Returns null only when nothing remains after
         * rewinding.
         */
        fun bufferToMat(buffer: ByteBuffer): Mat? {
            buffer.rewind()
            if (buffer.remaining() == 0) {
                return null
            }
            val intOutArgb = IntArray(INPUT_WIDTH * INPUT_HEIGHT)
            for (i in intOutArgb.indices) {
                val color = buffer.float

                // Both branches map a value in [0, 1] to a gray level. The older-API branch
                // rounds, so 0.6 × 255 + 0.5 = 153.5 gives 153.
                intOutArgb[i] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Color.valueOf(color, color, color).toArgb()
                } else {
                    val c = (color * 255 + 0.5f).toInt()
                    255 shl 24 or (c shl 16) or (c shl 8) or c
                }
            }
            val outputBuffer = ByteBuffer.allocateDirect(INPUT_WIDTH * INPUT_HEIGHT * 4)
            outputBuffer.order(ByteOrder.nativeOrder())
            // With little-endian native order each int's bytes land as c, c, c, 255, which the Mat
            // reads as B, G, R, A, so the later BGRA-to-gray conversion yields c.
            outputBuffer.asIntBuffer().put(intOutArgb).rewind()
            return Mat(INPUT_HEIGHT, INPUT_WIDTH, CvType.CV_8UC4, outputBuffer)
        }
    }
}
