package io.talbevo.sdk

import org.opencv.core.Mat
import org.opencv.core.Rect
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Cuts a detected face out of the frame: the detection's box, given on its sourceInputSize square
 * model input, is scaled to the frame and clamped to it. The caller releases the returned Mat.
 */
object FaceCropper {
    fun crop(frame: Mat, faceDetection: FaceDetection): Mat {
        val box = faceDetection.coordinates
        val scaleX = frame.cols() / faceDetection.sourceInputSize
        val scaleY = frame.rows() / faceDetection.sourceInputSize
        val x0 = max(0, (box.xMin * scaleX).roundToInt())
        val y0 = max(0, (box.yMin * scaleY).roundToInt())
        val x1 = min(frame.cols(), (box.xMax * scaleX).roundToInt())
        val y1 = min(frame.rows(), (box.yMax * scaleY).roundToInt())
        return Mat(frame, Rect(x0, y0, x1 - x0, y1 - y0))
    }
}

fun Mat.cropFace(faceDetection: FaceDetection): Mat = FaceCropper.crop(this, faceDetection)
