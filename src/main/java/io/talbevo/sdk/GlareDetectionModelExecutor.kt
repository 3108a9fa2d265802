/*
 * Scores glare on a document image by combining a TensorFlow Lite model's per-pixel output with a
 * mask built by classic OpenCV filtering. detectGlare trims the image margins, feeds a normalized
 * 256x256 float buffer to the interpreter, and turns the raw float output into a grayscale Mat. It
 * then builds the filter mask from the same cropped image and passes both to measureGlare.
 * measureGlare blanks document-specific regions, thresholds the output, and reports glare
 * percentages plus a malfunction flag. inferenceTimeMs holds a start timestamp until measureGlare
 * or the catch block turns it into an elapsed time, so getSummary reports a duration only after
 * one of those has run.
 */
package io.talbevo.sdk

import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import io.talbevo.sdk.core.domain.model.DocumentType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.max
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Rect
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.Interpreter

class GlareDetectionModelExecutor(val interpreter: Interpreter) {

    /**
     * Holds the uptime start stamp while a detection runs and the elapsed milliseconds afterwards;
     * shared by detectGlare, measureGlare and getSummary.
     */
    var inferenceTimeMs: Long = 0

    fun detectGlare(image: Mat, documentConfig: DocumentConfig?): GlareDetectionModelExecutionResult {
        var resizedOriginal: Mat? = null
        try {
            inferenceTimeMs = SystemClock.uptimeMillis()
            // The crop is a view sharing pixels with image, so releasing it in finally frees only
            // this header.
            resizedOriginal = cropToCenter(image)

            // 4 bytes times 256 * 256 gives one float per pixel of a single-channel 256x256
            // output, which is what bufferToMat reads back.
            val outputBuffer = ByteBuffer.allocateDirect(4 * 256 * 256)
            outputBuffer.order(ByteOrder.nativeOrder())
            interpreter.run(toNormalizedFloatBuffer(resizedOriginal), outputBuffer)
            val output = bufferToMat(outputBuffer)

            // Returns a new 256x256 CV_32F 0/1 mask; measureGlare releases it together with
            // output.
            val glareMask = extractGlareMask(resizedOriginal)

            return measureGlare(output, glareMask, documentConfig)
        } catch (e: java.lang.Exception) {
            e.message
            inferenceTimeMs = SystemClock.uptimeMillis() - inferenceTimeMs
            // Any failure in cropping, inference or measuring yields -1 for both percentages and
            // no malfunction, with the elapsed time still recorded.
            return GlareDetectionModelExecutionResult(-1.0, -1.0, false, getSummary())
        } finally {
            resizedOriginal?.release()
        }
    }

    /**
     * Takes ownership of image and glareMask and releases both. A null image, as from an empty
     * output buffer, leaves both percentages at -1 and malfunction false.
     */
    fun measureGlare(
        image: Mat?,
        glareMask: Mat,
        documentConfig: DocumentConfig?,
    ): GlareDetectionModelExecutionResult {
        var thresholdImage = Mat()
        var eroded = Mat()
        val overlapMat = Mat()
        var roiThreshold = Mat()
        var roiDilated = Mat()
        var percentageROI: Double
        var percentageFull: Double
        return try {
            percentageROI = -1.0
            percentageFull = -1.0
            var malfunction = false

            if (image != null) {
                // Masks come from an exact key match in maskRatiosByType first; otherwise passport
                // configs get defaultMaskRatios, and everything else, including a null config,
                // gets no masking.
                val maskRatios = if (documentConfig != null) {
                    if (maskRatiosByType.containsKey(documentConfig)) {
                        maskRatiosByType[documentConfig]!!
                    } else if (documentConfig.documentTypes.contains(DocumentType.PASSPORT)) {
                        defaultMaskRatios
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
                maskRatios.forEach {
                    // Ratios refer to the full image; map them onto the cropped region
                    // (5% cut at the top, 2% at the bottom, left and right).
                    val top = max((it.top - 0.05) / (1 - 0.05 - 0.02), 0.0)
                    val bottom = max((it.bottom - 0.05) / (1 - 0.05 - 0.02), 0.0)
                    val left = max((it.left - 0.02) / (1 - 0.02 - 0.02), 0.0)
                    val right = max((it.right - 0.02) / (1 - 0.02 - 0.02), 0.0)
                    val mask = Rect(
                        (left * 256).toInt(), (top * 256).toInt(),
                        (right * 256).toInt() - (left * 256).toInt(),
                        (bottom * 256).toInt() - (top * 256).toInt()
                    )
                    // Filling with 0 removes these regions from both the ROI and full-image
                    // counts.
                    Imgproc.rectangle(image, mask, Scalar(0.0), Imgproc.FILLED)
                }
                // Pixels above 0.15*255 = 38.25 become 255 and the rest become 0.
                Imgproc.threshold(
                    image,
                    thresholdImage, 0.15 * 255, 255.0, Imgproc.THRESH_BINARY
                )
                Imgproc.threshold(image, roiThreshold, 0.15 * 255, 255.0, Imgproc.THRESH_BINARY)
                // Operation 2 is OpenCV's MORPH_OPEN (erode then dilate) with a 3x3 kernel, which
                // drops specks too small to hold a 3x3 block.
                Imgproc.morphologyEx(thresholdImage, eroded, 2, kernel3x3)
                Imgproc.morphologyEx(roiThreshold, roiDilated, 2, kernel3x3)

                // The mask holds 0 or 1, so the product is non-zero only where the opened output
                // and the mask overlap. Both inputs are 256x256, as the multiply requires.
                Core.multiply(eroded, glareMask, overlapMat, 1.0, CvType.CV_32F)
                // countNonZero over 65536 pixels, times 100, gives a percentage; 46 overlapping
                // pixels gives 0.0702%, which already reaches the 0.07 limit.
                percentageROI = (Core.countNonZero(overlapMat) / (overlapMat.size().width * overlapMat.size().height)) * 100
                percentageFull = (Core.countNonZero(roiDilated) / (roiDilated.size().width * roiDilated.size().height)) * 100

                // The full-image limit of 0.3% corresponds to 197 of 65536 pixels.
                malfunction = percentageROI >= 0.07 || percentageFull >= 0.3
            }

            inferenceTimeMs = SystemClock.uptimeMillis() - inferenceTimeMs
            GlareDetectionModelExecutionResult(percentageROI, percentageFull, malfunction, getSummary())
        } finally {
            // Releases the caller's image and glareMask as well as the local buffers.
            image?.release()
            glareMask.release()
            thresholdImage.release()
            eroded.release()
            overlapMat.release()
            roiThreshold.release()
            roiDilated.release()
        }
    }

    fun getSummary() = "Model type: GlareDetectionModelExecutor\n" +
            "Input Image Size: 256 x 256\n" +
            "Model execution time: $inferenceTimeMs ms\n"

    /**
     * Fractions of the full, uncropped image height (top, bottom) and width (left, right) marking
     * a region to blank before counting glare.
     */
    data class MaskCoordinatesRatio(val top: Float, val bottom: Float, val left: Float, val right: Float)

    companion object {

        /**
         * Used only for passport configs that have no entry of their own in maskRatiosByType.
         */
        val defaultMaskRatios = listOf(MaskCoordinatesRatio(0.12f, 0.73f, 0f, 0.275f))
        /**
         * Keys are DocumentVariant and DocumentFormat values, looked up by equality with the given
         * DocumentConfig.
         */
        val maskRatiosByType = mapOf(
            DocumentVariant.BACK_UAE_ID_NEW to listOf(
                MaskCoordinatesRatio(0.157f, 0.54f, 0f, 0.27f),
                MaskCoordinatesRatio(0.605f, 0.687f, 0f, 1f)
            ),
            DocumentVariant.FRONT_UAE_ID_OLD to listOf(
                MaskCoordinatesRatio(0.25f, 0.575f, 0.05f, 0.3f),
                MaskCoordinatesRatio(0.431f, 1f, 0.705f, 1f)
            ),
            DocumentVariant.FRONT_UAE_ID_NEW to listOf(MaskCoordinatesRatio(0.207f, 0.72f, 0f, 0.309f)),

            DocumentVariant.BACK_IRQ_ID to listOf(MaskCoordinatesRatio(0.482f, 0.582f, 0f, 1f)),

            DocumentVariant.BACK_KWT_ID_NATIONAL to listOf(MaskCoordinatesRatio(0.268f, 0.556f, 0.06f, 0.266f)),
            DocumentVariant.BACK_KWT_ID_RESIDENT_V2 to listOf(MaskCoordinatesRatio(0.274f, 0.55f, 0.066f, 0.29f)),

            DocumentVariant.BACK_TUR_ID to listOf(MaskCoordinatesRatio(0.293f, 0.582f, 0.074f, 0.262f)),

            DocumentVariant.FRONT_QAT_ID_NATIONAL to listOf(MaskCoordinatesRatio(0.268f, 0.565f, 0.051f, 0.265f)),
            DocumentVariant.FRONT_QAT_ID_RESIDENT_V1 to listOf(MaskCoordinatesRatio(0.271f, 0.559f, 0.067f, 0.266f)),

            DocumentVariant.BACK_SDN_ID_NEW to listOf(MaskCoordinatesRatio(0.304f, 0.56f, 0.07f, 0.274f)),

            DocumentVariant.FRONT_UAE_VL to listOf(MaskCoordinatesRatio(0f, 0.23f, 0.378f, 0.623f)),

            DocumentFormat.UPPER_MASKED to listOf(MaskCoordinatesRatio(0f, 0.687f, 0f, 1f)),
        )

        /**
         * These kernels are built once when the companion object initialises, so the OpenCV native
         * library has to be loaded before it is first touched.
         */
        val kernel7x7 = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(7.0, 7.0))
        val kernel15x15 = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(15.0, 15.0))
        val kernel11x7 = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(11.0, 7.0))
        val kernel3x3 = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(3.0, 3.0))

        /**
         * Builds a 0/1 float mask of dark detail. The caller owns the returned Mat; every
         * intermediate is released here.
         */
        fun extractGlareMask(resizedOriginal: Mat): Mat {
            var resized = Mat()
            var gray = Mat()
            var dilated = Mat()
            var eroded = Mat()
            var threshold = Mat()
            var glareMask = Mat()
            return try {
                // Resizing straight to 256x256 ignores aspect ratio, matching the model output
                // grid.
                Imgproc.resize(resizedOriginal, resized, Size(256.0, 256.0))

                // COLOR_BGRA2GRAY requires a 4-channel input.
                Imgproc.cvtColor(resized, gray, Imgproc.COLOR_BGRA2GRAY)
                // Operation 6 is MORPH_BLACKHAT: the 15x15 closing minus the input, which
                // brightens dark details smaller than the kernel.
                Imgproc.morphologyEx(gray, dilated, 6, kernel15x15)
                Imgproc.erode(
                    dilated, eroded, kernel7x7,
                    Point(-1.0, -1.0)
                )

                // Using 1.0 rather than 255 as the max value lets the mask act as a multiplier in
                // measureGlare.
                Imgproc.threshold(
                    eroded, threshold, 30.0, 1.0, Imgproc.THRESH_BINARY
                )
                // Grows marked areas 11 pixels wide and 7 tall.
                Imgproc.dilate(threshold, glareMask, kernel11x7)
                val finalMask = Mat()
                // finalMask is left out of the finally block because it is the result.
                glareMask.convertTo(finalMask, CvType.CV_32F)
                finalMask
            } finally {
                resized.release()
                gray.release()
                dilated.release()
                eroded.release()
                threshold.release()
                glareMask.release()
            }
        }

        /**
         * For 8-bit input, dividing by 255 maps values into 0..1. Channels stay interleaved row by
         * row, so a 4-channel image yields 256*256*4 = 262144 floats.
         */
        fun toNormalizedFloatBuffer(targetMat: Mat): FloatBuffer {
            val resized = Mat()
            val floatMat = Mat()
            try {
                Imgproc.resize(
                    targetMat, resized, Size(
                        256.0, 256.0
                    )
                )
                resized.convertTo(floatMat, CvType.CV_32F)
                val floatArray = FloatArray((floatMat.total() * floatMat.channels()).toInt())
                floatMat.get(0, 0, floatArray)
                for (i in floatArray.indices) {
                    floatArray[i] = floatArray[i] / 255f
                }
                return FloatBuffer.wrap(floatArray)
            } finally {
                resized.release()
                floatMat.release()
            }
        }

        /**
         * Trims 2% from left, right and bottom and 5% from the top; a 1000x600 image becomes
         * Rect(20,30,960,558).
         */
        fun cropToCenter(image: Mat): Mat {
            val left = (image.width() * 0.02).toInt()
            val top = (image.height() * 0.05).toInt()
            val right = image.width() - (image.width() * 0.02).toInt()
            val bottom = image.height() - (image.height() * 0.02).toInt()
            val roi = Rect(left, top, right - left, bottom - top)
            return Mat(image, roi)
        }

        fun bufferToMat(buffer: ByteBuffer): Mat? {
            buffer.rewind()

            // A null result makes measureGlare skip measuring and report -1 values.
            if (buffer.remaining() == 0) {
                // Buffer is empty.
                return null
            }

            val colors = IntArray(256 * 256)
            // Each model float is one gray level, so r, g and b are equal.
            for (i in 0 until 256 * 256) {
                val r = buffer.float
                val g = r
                val b = r
                colors[i] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Color.valueOf(r, g, b).toArgb()
                } else {
                    // Manual rounding for devices below API 26; 0.5 becomes (127.5+0.5)=128.
                    val rInt = (r * 255.0f + 0.5f).toInt()
                    val gInt = (g * 255.0f + 0.5f).toInt()
                    val bInt = (b * 255.0f + 0.5f).toInt()
                    (255 shl 24) or (rInt shl 16) or (gInt shl 8) or bInt
                }
            }

            val buff = ByteBuffer.allocateDirect(4 * 256 * 256)
            buff.order(ByteOrder.nativeOrder())
            // Packed ARGB ints in little-endian native order land as B,G,R,A bytes, matching the
            // BGRA layout converted below.
            buff.asIntBuffer().put(colors).rewind()
            val outputImage = Mat(256, 256, CvType.CV_8UC4, buff)
            // Converting in place leaves a single-channel 8-bit Mat of the model's gray levels.
            Imgproc.cvtColor(outputImage, outputImage, Imgproc.COLOR_BGRA2GRAY)

            return outputImage
        }
    }
}
