/*
 * Runs a per-frame face check pipeline on a CameraX analysis stream and, once a face passes every
 * check on two accepted frames, encodes that frame and sends it for face verification. analyze
 * waits for one still capture to finish, turns each later ImageProxy into an upright OpenCV Mat
 * and hands it to submitFrame, which runs processFrame on a single worker thread. processFrame
 * chains face detection, position, lighting, quality, eyes/mouth, spotlight, shadow and pose
 * checks; a failure with a message goes through showMessage, which raises feedbackPending so later
 * frames are skipped and schedules a RetryTask. Flags such as stableFrameCount, captureReady,
 * poseCheckPending and faceStable carry state between frames, and with active liveness a randomly
 * chosen movement step must pass before capture. Two timers drive the no-face timeout and delayed
 * tasks, and UI changes are posted to the activity's UI thread.
 */
package io.talbevo.sdk

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.os.Parcelable
import android.util.Size
import android.view.View

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView

import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import io.talbevo.sdk.face.ui.FaceOvalOverlayView
import io.talbevo.sdk.face.ui.FacialRecognitionFragment
import io.talbevo.sdk.face.ui.VerificationActivity
import io.talbevo.sdk.scanning.jni.NativeScanner

import java.nio.FloatBuffer
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.random.Random

import org.opencv.core.Core
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc

/**
 * The three model executors supply face boxes, an image quality level and eyes/mouth states
 * respectively; imageCapture takes one still before analysis starts, and previewView's size feeds
 * the position check.
 */
class FaceScanAnalyzer(
    val fragment: FacialRecognitionFragment,
    val faceDetectionModelExecutor: FaceDetectionExecutor,
    val faceQualityDetectionModelExecutor: FaceQualityModel,
    val eyesMouthDetectionModelExecutor: EyesMouthDetector,
    val imageCapture: ImageCapture,
    val previewView: PreviewView
) : ImageAnalysis.Analyzer {

    /**
     * True after the latest frame that reached detection had at least one face; the no-face watch
     * reads it 5 seconds after starting to decide whether to time out.
     */
    var faceDetected = false
    /**
     * Set while a no-face watch is scheduled, so processFrame does not start a second one on every
     * faceless frame.
     */
    var noFaceWatchActive = false
    /**
     * Consecutive accepted frames; processFrame's finally block zeroes it on any rejected frame
     * unless captureReady is set, and reaching 2 triggers the capture in onFrameAccepted.
     */
    var stableFrameCount = 0
    /**
     * Set after the first accepted frame outside the liveness step; from then on rejected frames
     * no longer reset stableFrameCount.
     */
    var captureReady = false
    /**
     * Shared by showMessage and handleFaceTimeout for delayed tasks; it is never cancelled or
     * replaced in this class.
     */
    val timeoutTimer = Timer()
    /**
     * Holds the no-face watch task; detectFace replaces it with a fresh Timer after cancelling,
     * because a cancelled java.util.Timer cannot schedule again.
     */
    var retryTimer = Timer()
    /**
     * While true, processFrame returns at once. showMessage, onFrameAccepted and handleFaceTimeout
     * set it; in this class only the liveness branch of onFrameAccepted clears it.
     */
    var feedbackPending = false
    /**
     * Set after the first accepted frame when active liveness still needs its movement; frames
     * with a face then go to checkLivenessStep instead of the normal checks.
     */
    var poseCheckPending = false
    /**
     * Marks that the liveness step has passed; detectFace clears it when no face or several faces
     * are seen, so the step may be asked for again.
     */
    var faceStable = false
    /**
     * Starts true, so analyze skips every frame until the one still capture succeeds.
     */
    var awaitingCapture = true
    /**
     * Prevents a second takePicture while one is outstanding; only a capture error resets it,
     * letting the next frame retry.
     */
    var captureInProgress = false
    val captureExecutor = Executors.newSingleThreadExecutor()
    val activeLiveness: Boolean
    var currentStep: FaceLivenessStep
    /**
     * One core and one maximum thread, so only one frame is processed at a time; RunnableQueue
     * puts any queued task at the head.
     */
    val analysisExecutor = ThreadPoolExecutor(
        1, 1, 0, TimeUnit.MILLISECONDS, RunnableQueue()
    )

    init {
        // A null context gives null here, which compares unequal to "true"; lowercasing lets
        // "True" or "TRUE" enable active liveness as well.
        val activeLivenessStr =
            fragment.context?.getString(R.string.uq_face_active_liveness)
                ?.lowercase(Locale.ROOT)
        activeLiveness = "true" == activeLivenessStr
        val stepCount = FaceLivenessStep.entries.size
        // Uniform pick over the four entries, e.g. index 2 selects FACE_TILT_RIGHT; currentStep is
        // not reassigned in this class, so the step stays fixed for this analyzer.
        val randomIndex = Random.nextInt(0, stepCount)
        currentStep = FaceLivenessStep.entries[randomIndex]
    }

    /**
     * Called by CameraX per frame. image.use closes the ImageProxy on every path, early returns
     * included, so CameraX can deliver the next frame; the decoded Mat's ownership passes to
     * submitFrame.
     */
    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(image: ImageProxy) {
        image.use {
            if (awaitingCapture) {
                if (!captureInProgress) {
                    captureInProgress = true
                    // The callback runs on captureExecutor; the captured image is closed right
                    // away because only its arrival matters, and success flips awaitingCapture so
                    // later frames are analysed.
                    imageCapture.takePicture(captureExecutor, object : ImageCapture.OnImageCapturedCallback() {
                        override fun onCaptureSuccess(image: ImageProxy) {
                            image.use { awaitingCapture = false }
                        }

                        override fun onError(exception: ImageCaptureException) {
                            captureInProgress = false
                        }
                    })
                }
                // Frames arriving before the still capture completes are dropped unanalysed.
                return@use
            }
            // onFrameAccepted turns analysisEnabled off once a capture is sent, which stops new
            // frames here.
            if (!fragment.analysisEnabled) {
                return@use
            }
            // The frame's JPEG bytes are put into an EncodedBuffer and passed to Imgcodecs.a,
            // whose result becomes frameMat; the buffer is released in finally either way, and a
            // null from toJpegBytes leaves frameMat null so the frame is skipped.
            val frameMat = OpenCvTypes.EncodedBuffer().let { buffer ->
                try {
                    val jpegBytes = image.toJpegBytes()
                    if (jpegBytes == null) {
                        null
                    } else {
                        val size = jpegBytes.size
                        // Allocation is sized to the JPEG length and happens only for a non-empty
                        // array.
                        if (size > 0) {
                            buffer.allocate(size, OpenCvTypes.MatFormats.makeType(0, 1))
                        }
                        buffer.put(jpegBytes)
                        Imgcodecs.a(buffer)
                    }
                } finally {
                    buffer.release()
                }
            }

            if (frameMat != null) {
                // Rotation uses CameraX's rotationDegrees; 0 and 1 are OpenCV's codes for 90°
                // clockwise and 180°, so a 270° frame is turned 90° counterclockwise and any other
                // value falls to code 0.
                if (image.imageInfo.rotationDegrees != 0) {
                    val rotationCode = when (image.imageInfo.rotationDegrees) {
                        90 -> {
                            0
                        }

                        180 -> {
                            1
                        }

                        270 -> {
                            Core.ROTATE_90_COUNTERCLOCKWISE
                        }

                        else -> {
                            0
                        }
                    }
                    Core.rotate(frameMat, frameMat, rotationCode)
                }
                // Past this call frameMat belongs to submitFrame, which either hands it to
                // processFrame or releases it.
                submitFrame(frameMat)
            }
        }
    }

    /**
     * Submits only when analysis is on, the executor still accepts work and no task is running;
     * otherwise the Mat is released here, so frames that arrive while the worker is busy are
     * dropped rather than queued.
     */
    fun submitFrame(frameMat: org.opencv.core.Mat) {
        val executor = analysisExecutor
        if (fragment.analysisEnabled && !executor.isTerminating && !executor.isTerminated && !executor.isShutdown && executor.activeCount <= 0) {
            // processFrame releases frameMat in its finally block, so the Mat must not be used
            // after this call.
            executor.submit(Runnable { processFrame(frameMat) })
        } else {
            frameMat.release()
        }
    }

    /**
     * Runs on the analysis worker. The spotlight, shadow and pose checks need the face parts from
     * filterFaceStates, so they must stay after it; each failing check has already shown a message
     * and sent a trace before returning false.
     */
    fun processFrame(frameMat: org.opencv.core.Mat) {
        var accepted = false
        try {
            // While feedbackPending is set every frame returns here; the finally block still
            // releases the Mat and, unless captureReady, zeroes stableFrameCount.
            if (!fragment.analysisEnabled || feedbackPending) {
                return
            }
            if (!noFaceWatchActive && !faceDetected) {
                startNoFaceWatch()
            }
            // Detect face bounding box
            val face = detectFace(frameMat) ?: return
            // The liveness step bypasses the normal checks; returning leaves accepted false, so
            // stableFrameCount drops to 0 and two more accepted frames are needed after the step.
            if (poseCheckPending) {
                checkLivenessStep(frameMat, face)
                return
            }
            // Check face position (too far / too close / not centered)
            if (!checkFacePosition(frameMat, face)) {
                return
            }
            // Check background brightness
            if (!checkBackgroundDarkness(frameMat, face)) {
                return
            }
            // Check face image quality
            if (!checkFaceQuality(frameMat, face)) {
                return
            }
            // Detect facial parts (eyes and mouth) via eyes/mouth detector
            val faceParts = filterFaceStates(frameMat, face)
            // An empty list is filterFaceStates' signal that the mouth or an eye was missing or
            // the eyes were closed.
            if (faceParts.isEmpty()) {
                return
            }
            // Check for spotlight artifacts in the image
            if (!checkSpotlight(frameMat, face, faceParts)) {
                return
            }
            // Check for shadows on face and eyes
            if (!checkEyesDarkness(frameMat, face, faceParts)) {
                return
            }
            // Check face pose (centered, looking forward, not tilted)
            if (!checkFacePose(frameMat, face, faceParts)) {
                return
            }
            accepted = true
            onFrameAccepted(frameMat, face)
        } finally {
            // Once captureReady is set, rejected frames keep the count, so the next accepted frame
            // reaches 2 and triggers the capture.
            if (!accepted && !captureReady) {
                stableFrameCount = 0
            }
            // Every exit from processFrame releases the frame, including early returns and
            // exceptions.
            frameMat.release()
        }
    }

    /**
     * Builds a 224x224 RGB float input for the face detection model and updates faceDetected,
     * faceStable and the no-face watch from its result; returns the single detection, or null for
     * none or more than one.
     */
    fun detectFace(frameMat: org.opencv.core.Mat): FaceDetection? {
        val resizedMat = org.opencv.core.Mat()
        val rgbMat = org.opencv.core.Mat()
        val float32Mat = org.opencv.core.Mat()
        // The intermediate Mats are released in finally before inference; the FloatBuffer wraps a
        // plain Java array, so it stays valid after that.
        val inputBuffer = try {
            Imgproc.cvtColor(frameMat, rgbMat, Imgproc.COLOR_BGR2RGB)
            Imgproc.resize(
                rgbMat, resizedMat, OpenCvTypes.SizeValue(
                    224.0,
                    224.0
                )
            )
            resizedMat.d(float32Mat)

            val floatCount = (float32Mat.r() * float32Mat.a()).toInt()
            val floatData = FloatArray(floatCount)
            float32Mat.h(floatData)
            // Each value is divided by 255, so 255 becomes 1.0 and 128 about 0.502.
            for (i in floatData.indices) {
                floatData[i] = floatData[i] / 255f
            }
            FloatBuffer.wrap(floatData)
        } finally {
            MatReleaser.release(resizedMat, rgbMat, float32Mat)
        }

        val detectionResult = faceDetectionModelExecutor.runInference(inputBuffer)
        // Both flags drop, so the next frame may start a new no-face watch and a passed liveness
        // step no longer counts.
        if (detectionResult.faceDetections.isEmpty()) {
            faceDetected = false
            faceStable = false
            return null
        }

        faceDetected = true
        // Finding a face cancels any pending no-face timeout, and the fresh Timer is ready for the
        // next watch.
        retryTimer.cancel()
        retryTimer = Timer()
        noFaceWatchActive = false

        // Several faces still count as detected for the timeout, but the frame is rejected with a
        // message and a trace.
        if (detectionResult.faceDetections.size > 1) {
            faceStable = false
            showMessage(R.string.uq_face_facial_recognition_too_many_faces_found)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_MULTIPLE_FACES_DETECTED
            )
            return null
        }

        return detectionResult.faceDetections.first()
    }

    /**
     * Only code 0 passes; codes 1 and 2 share the distance trace code while 3 sends the position
     * one. Codes outside 0..3 reject without showMessage, so feedbackPending is left unchanged.
     */
    fun checkFacePosition(frameMat: org.opencv.core.Mat, face: FaceDetection): Boolean {
        val position = computeFacePosition(frameMat, face)
        FaceScanLog.log("ScannerAnalyzer", "executeFacePositionCheck: facePosition $position")
        return when (position) {
            0 -> true
            1 -> {
                showMessage(R.string.uq_face_facial_recognition_face_too_far)
                (fragment.activity as VerificationActivity).sendTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.FACE_INCORRECT_DISTANCE_DETECTED
                )
                false
            }

            2 -> {
                showMessage(R.string.uq_face_facial_recognition_face_too_close)
                (fragment.activity as VerificationActivity).sendTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.FACE_INCORRECT_DISTANCE_DETECTED
                )
                false
            }

            3 -> {
                showMessage(R.string.uq_face_facial_recognition_not_centered)
                (fragment.activity as VerificationActivity).sendTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.FACE_INCORRECT_POSITION_DETECTED
                )
                false
            }

            else -> false
        }
    }

    /**
     * Fails below 50, e.g. 48.7 fails and 50.0 passes; the value is logged to four decimals either
     * way.
     */
    fun checkBackgroundDarkness(frameMat: org.opencv.core.Mat, face: FaceDetection): Boolean {
        val darkness = FaceMeasurements.measureBackgroundDarkness(frameMat, face)
        FaceScanLog.log(
            "ScannerAnalyzer",
            "executeBackgroundDarknessCheck: backgroundDarkness ${String.format("%.4f", darkness)}"
        )
        if (darkness < 50.0) {
            showMessage(R.string.uq_face_facial_recognition_background_too_dark)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_DARK_ENVIRONMENT_DETECTED
            )
            return false
        }
        return true
    }

    /**
     * Only CLEAR passes. BLURRED, NOISE and HAZED get their own messages and any other level a
     * generic one, but every failure sends the same FACE_BLUR_DETECTED trace code.
     */
    fun checkFaceQuality(frameMat: org.opencv.core.Mat, face: FaceDetection): Boolean {
        val inputBuffer = FaceQualityModel.preprocessFrame(frameMat, face)
        val faceQuality = faceQualityDetectionModelExecutor.processQualityOfFaceImage(inputBuffer)
        if (QualityLevel.CLEAR == faceQuality.faceQuality) {
            return true
        }
        when (faceQuality.faceQuality) {
            QualityLevel.BLURRED -> {
                showMessage(R.string.uq_face_facial_recognition_face_bad_quality_blurred)
            }

            QualityLevel.NOISE -> {
                showMessage(R.string.uq_face_facial_recognition_face_bad_quality_noise)
            }

            QualityLevel.HAZED -> {
                showMessage(R.string.uq_face_facial_recognition_face_bad_quality_hazed)
            }

            else -> {
                showMessage(R.string.uq_face_facial_recognition_face_bad_quality)
            }
        }
        (fragment.activity as VerificationActivity).sendTrace(
            TraceEvent.IN_PROGRESS,
            TraceStatus.FAILURE,
            TraceStatusCode.FACE_BLUR_DETECTED
        )
        return false
    }

    /**
     * Two stages: face darkness below 35 fails first; then, only when closed eyes are not allowed,
     * each eye is measured and either one below 30 fails, e.g. face 40, right eye 32, left eye 28
     * fails on the left eye.
     */
    fun checkEyesDarkness(
        frameMat: org.opencv.core.Mat,
        face: FaceDetection,
        faceParts: List<FaceState>
    ): Boolean {
        val darkness = FaceMeasurements.measureFaceDarkness(frameMat, face, faceParts)
        FaceScanLog.log(
            "ScannerAnalyzer",
            "executeFaceEyesDarknessCheck: faceDarkness ${String.format("%.4f", darkness)}"
        )
        if (darkness < 35.0) {
            showMessage(R.string.uq_face_facial_recognition_face_eyes_too_dark)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_SHADOW_DETECTED
            )
            return false
        }
        // The non-null assertions rely on filterFaceStates having rejected frames without both
        // eyes, so processFrame must keep calling it before this check.
        if (!fragment.getSpecification().allowClosedEyes) {
            val rightEyeDarkness = FaceMeasurements.measureEyeDarkness(
                frameMat,
                face,
                FaceMeasurements.findRightEye(faceParts)!!
            )
            val leftEyeDarkness = FaceMeasurements.measureEyeDarkness(
                frameMat,
                face,
                FaceMeasurements.findLeftEye(faceParts)!!
            )
            FaceScanLog.log(
                "ScannerAnalyzer",
                "executeFaceEyesDarknessCheck: rightEyeDarkness ${String.format("%.4f", rightEyeDarkness)}, leftEyeDarkness ${
                    String.format(
                        "%.4f",
                        leftEyeDarkness
                    )
                }"
            )
            if (rightEyeDarkness < 30.0 || leftEyeDarkness < 30.0) {
                showMessage(R.string.uq_face_facial_recognition_face_eyes_too_dark)
                (fragment.activity as VerificationActivity).sendTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.FACE_EYES_SHADOW_DETECTED
                )
                return false
            }
        }
        return true
    }

    /**
     * Returns the model's face states unchanged when they pass, or an empty list after a message.
     * Checks go mouth present, both eyes present, then eyes open, and the first failure returns,
     * so one frame reports at most one problem.
     */
    fun filterFaceStates(frameMat: org.opencv.core.Mat, face: FaceDetection): List<FaceState> {
        val inputBuffer = EyesMouthDetector.preprocessFrame(frameMat, face)
        val detectionResult = eyesMouthDetectionModelExecutor.detect(inputBuffer)
        val faceStates = detectionResult.faceStates

        val mouthState = faceStates.firstOrNull { it.facePart == FacePart.MOUTH }
        if (mouthState == null) {
            showMessage(R.string.uq_face_facial_recognition_face_no_mouth_detected)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_MOUTH_COVER_DETECTED
            )
            return emptyList()
        }

        val rightEye = FaceMeasurements.findRightEye(faceStates)
        val leftEye = FaceMeasurements.findLeftEye(faceStates)
        if (rightEye == null || leftEye == null) {
            showMessage(R.string.uq_face_facial_recognition_face_no_eyes_detected)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_EYES_COVER_DETECTED
            )
            return emptyList()
        }

        // With allowClosedEyes set, closed eyes pass here and checkEyesDarkness also skips its
        // per-eye measurement.
        if (!fragment.getSpecification().allowClosedEyes && (FacePart.RIGHT_EYE_CLOSE == rightEye.facePart || FacePart.LEFT_EYE_CLOSE == leftEye.facePart)) {
            showMessage(R.string.uq_face_facial_recognition_no_look)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_EYES_CLOSED_DETECTED
            )
            return emptyList()
        }
        return faceStates
    }

    /**
     * Fails at 7.0 or above, e.g. 6.99 passes and 7.0 fails.
     */
    fun checkSpotlight(
        frameMat: org.opencv.core.Mat,
        face: FaceDetection,
        faceParts: List<FaceState>
    ): Boolean {
        val spotlightRatio = FaceMeasurements.measureSpotlight(frameMat, face, faceParts)
        FaceScanLog.log(
            "ScannerAnalyzer",
            "executeSpotlightCheck: spotlight ${String.format("%.4f", spotlightRatio)}"
        )
        if (spotlightRatio >= 7.0) {
            showMessage(R.string.uq_face_facial_recognition_face_too_light)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_SPOTLIGHT_DETECTED
            )
            return false
        }
        return true
    }

    /**
     * All three measures must stay at or below their limits, 0.5 for eye centering and left-right
     * look and 0.3 for tilt; e.g. a tilt of 0.31 fails even with the other two at 0. Failures
     * reuse the not-centered message and position trace code.
     */
    fun checkFacePose(
        frameMat: org.opencv.core.Mat,
        face: FaceDetection,
        faceParts: List<FaceState>
    ): Boolean {
        val eyesCenterShift = FaceMeasurements.measureEyesToCenter(frameMat, face, faceParts)
        val lookLeftRight = FaceMeasurements.measureLookLeftRight(frameMat, face, faceParts)
        val tiltAngle = FaceMeasurements.measureFaceTilt(frameMat, face, faceParts)
        FaceScanLog.log(
            "ScannerAnalyzer",
            "executeFacePoseEstimationCheck: eyesToFrameImageCenter ${
                String.format(
                    "%.4f",
                    eyesCenterShift
                )
            }, faceLookLeftRight ${String.format("%.4f", lookLeftRight)}, faceTilted ${
                String.format(
                    "%.4f",
                    tiltAngle
                )
            }"
        )
        if (eyesCenterShift > 0.5 || lookLeftRight > 0.5 || tiltAngle > 0.3) {
            showMessage(R.string.uq_face_facial_recognition_not_centered)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_INCORRECT_POSITION_DETECTED
            )
            return false
        }
        return true
    }

    /**
     * Counts the accepted frame and sets feedbackPending. The second consecutive accepted frame is
     * encoded and sent; on the first, the liveness step is armed if active liveness is on and not
     * yet passed, otherwise the hold-position UI is shown.
     */
    fun onFrameAccepted(frameMat: org.opencv.core.Mat, face: FaceDetection) {
        stableFrameCount++
        feedbackPending = true
        // Without active liveness: frame A accepted, count 1, captureReady set; frame B accepted,
        // count 2, capture. With it, the step frame zeroes the count, so three accepted frames are
        // needed in all.
        val stable = stableFrameCount >= 2
        if (stable) {
            var auditTrailBytes: ByteArray? = null
            val obfuscationType = fragment.getSpecification().auditTrailImageObfuscationType
            if (obfuscationType != null) {
                var obfuscatedMat: org.opencv.core.Mat? = null
                try {
                    val rect = FaceMeasurements.getFaceRect(frameMat, face)
                    // NativeScanner.oFB2 receives the frame's native pointer, the face rectangle
                    // in frame pixels and the type code; the Mat wrapping its returned handle is
                    // released in the outer finally.
                    obfuscatedMat = org.opencv.core.Mat(
                        NativeScanner.oFB2(
                            frameMat.nativeObj,
                            rect.x,
                            rect.y,
                            rect.width,
                            rect.height,
                            fragment.getSpecification().auditTrailImageObfuscationType!!.type
                        )
                    )
                    // The buffer and the quality-100 JPEG parameter go to Imgcodecs.b, and the
                    // contents are copied out with toArray before both native objects are
                    // released.
                    OpenCvTypes.EncodedBuffer().let { buffer ->
                        OpenCvTypes.EncodeParams(
                            intArrayOf(
                                Imgcodecs.IMWRITE_JPEG_QUALITY,
                                100
                            )
                        ).let { params ->
                            try {
                                Imgcodecs.b(obfuscatedMat, buffer, params)
                                auditTrailBytes = buffer.toArray()
                            } finally {
                                params.release()
                                buffer.release()
                            }
                        }
                    }
                } finally {
                    obfuscatedMat?.release()
                }
            }
            // The unmodified frame is handled the same way and becomes liveImage1.
            val liveBytes = OpenCvTypes.EncodedBuffer().let { buffer ->
                OpenCvTypes.EncodeParams(
                    intArrayOf(
                        Imgcodecs.IMWRITE_JPEG_QUALITY,
                        100
                    )
                ).let { params ->
                    try {
                        Imgcodecs.b(frameMat, buffer, params)
                        buffer.toArray()
                    } finally {
                        params.release()
                        buffer.release()
                    }
                }
            }
            fragment.liveImage1 = liveBytes
            fragment.auditTrailImage = auditTrailBytes
            // Analysis is switched off before submitCapture is posted, so analyze and submitFrame
            // drop any frame arriving meanwhile.
            fragment.analysisEnabled = false
            fragment.activity?.runOnUiThread { submitCapture() }
        } else {
            // The liveness branch clears feedbackPending so the next frame can reach
            // checkLivenessStep; the other branch leaves it set.
            if (activeLiveness && !faceStable) {
                poseCheckPending = true
                feedbackPending = false
            } else {
                captureReady = true
                fragment.activity?.runOnUiThread { showHoldPositionUi() }
            }
        }
    }

    /**
     * Runs on the UI thread; switches the overlay to PROCESSING with the hold-position text, then
     * notifies the fragment.
     */
    fun showHoldPositionUi() {
        fragment.resetFeedbackViews()
        fragment.binding!!.faceOvalOverlay.setState(FaceOvalOverlayView.State.PROCESSING)
        fragment.binding!!.faceOvalOverlay.invalidate()
        fragment.binding!!.processingMessage.setText(R.string.uq_face_facial_recognition_hold_position)
        fragment.binding!!.processingMessage.visibility = View.VISIBLE
        fragment.onFacePositionHeld()
    }

    /**
     * Runs on the UI thread after capture. A FaceRecognitionRequest argument verifies against its
     * enrollment identifier, FacialRecognitionParams compares, and anything else, including a
     * missing "data" argument, goes to recognizeFace with the fragment's own specification.
     */
    fun submitCapture() {
        val childFragmentManager = fragment.childFragmentManager
        val progressMessage = fragment.getString(R.string.uq_validating_data)
        CustomProgressDialog.show(childFragmentManager, progressMessage)
        val auditTrailImage = fragment.auditTrailImage
        // The result of NativeScanner.e is stored back on the fragment, so every later read of
        // auditTrailImage sees it.
        if (auditTrailImage != null) {
            fragment.auditTrailImage = NativeScanner.e(auditTrailImage)
        }
        val requestObj = fragment.arguments?.getParcelable<Parcelable>("data")
        when (requestObj) {
            is FaceRecognitionRequest -> {
                // liveImage1 is set in onFrameAccepted just before this is posted, which the
                // non-null assertion depends on.
                val input = FaceVerifyInput(
                    requestObj.enrollmentIdentifier,
                    NativeScanner.e(fragment.liveImage1!!),
                    fragment.auditTrailImage
                )
                fragment.viewModel().verifyFace(
                    (fragment.activity as SdkBaseActivity).getToken(),
                    requestObj.facialRecognitionSpecification.minimumMatchLevel,
                    input
                )
            }

            else -> {
                // Built once and shared by compareFace and recognizeFace.
                val input = FaceValidateRequest(
                    NativeScanner.e(fragment.liveImage1!!),
                    fragment.auditTrailImage
                )
                when (requestObj) {
                    is FacialRecognitionParams -> {
                        fragment.viewModel().compareFace(
                            (fragment.activity as SdkBaseActivity).getToken(),
                            requestObj.facialRecognitionSpecification.minimumMatchLevel,
                            input
                        )
                    }

                    else -> {
                        fragment.viewModel().recognizeFace(
                            (fragment.activity as SdkBaseActivity).getToken(),
                            fragment.facialRecognitionSpecification.enrollFace,
                            fragment.facialRecognitionSpecification.matchLevels,
                            fragment.facialRecognitionSpecification.enableOneToNVerification,
                            input
                        )
                    }
                }
            }
        }
    }

    override fun updateTransform(matrix: Matrix?) {}

    /**
     * Returning null means the analyzer proposes no default resolution of its own.
     */
    override fun getDefaultTargetResolution(): Size? = null

    /**
     * 0 is CameraX's ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL, consistent with the empty
     * updateTransform.
     */
    override fun getTargetCoordinateSystem(): Int {
        return 0
    }

    // Newest frame task is taken first
    class RunnableQueue : LinkedBlockingDeque<Runnable>() {
        /**
         * ThreadPoolExecutor hands tasks to its queue through offer; redirecting it to offerFirst
         * while take and poll read from the head makes the queue last-in-first-out.
         */
        override fun offer(e: Runnable?): Boolean {
            return super.offerFirst(e)
        }
    }

    /**
     * Called from the worker thread for check failures: sets feedbackPending so processFrame skips
     * frames, schedules a RetryTask on timeoutTimer after 3 seconds with active liveness or 2
     * without, and posts the matching UI.
     */
    fun showMessage(message: Int) {
        if (activeLiveness) {
            feedbackPending = true
            timeoutTimer.schedule(RetryTask(this), 3000L)
            fragment.activity?.runOnUiThread { showActiveLivenessUi(message) }
        } else {
            feedbackPending = true
            timeoutTimer.schedule(RetryTask(this), 2000L)
            fragment.activity?.runOnUiThread { showFaceFailure(message) }
        }
    }

    /**
     * Resets feedback views, marks the overlay FAILURE and shows the message in the failure view.
     */
    fun showFaceFailure(message: Int) {
        fragment.resetFeedbackViews()
        fragment.binding!!.faceOvalOverlay.setState(FaceOvalOverlayView.State.FAILURE)
        fragment.binding!!.faceOvalOverlay.invalidate()
        fragment.binding!!.failureMessage.setText(message)
        fragment.binding!!.failureMessage.visibility = View.VISIBLE
    }

    /**
     * Uses the ACTIVE_LIVENESS overlay state and its own message view instead of the failure ones.
     */
    fun showActiveLivenessUi(message: Int) {
        fragment.resetFeedbackViews()
        fragment.binding!!.faceOvalOverlay.setState(FaceOvalOverlayView.State.ACTIVE_LIVENESS)
        fragment.binding!!.faceOvalOverlay.invalidate()
        fragment.binding!!.activeLivenessMessage.setText(message)
        fragment.binding!!.activeLivenessMessage.visibility = View.VISIBLE
    }

    // Returns 0 when the face fits, 1 when too far, 2 when too close, 3 when not centered
    fun computeFacePosition(frameMat: org.opencv.core.Mat, face: FaceDetection): Int {
        // faceRect is in frame pixels. Since scaledWidth reduces to previewView.width, the size
        // share equals face area over frame area, e.g. a 200x250 face in a 480x640 frame gives
        // 50000/307200 = 16.3%, inside 15 to 22.5.
        val faceRect = FaceMeasurements.getFaceRect(frameMat, face)
        FaceScanLog.log(
            "ScannerAnalyzer",
            "frame width: ${frameMat.width()}, height: ${frameMat.height()}"
        )
        FaceScanLog.log(
            "ScannerAnalyzer",
            "preview width: ${previewView.width}, height: ${previewView.height}"
        )
        val scaledWidth = previewView.width.toFloat() / frameMat.width().toFloat() * frameMat.width().toFloat()
        val scaledHeight = previewView.height.toFloat() / frameMat.height().toFloat() * frameMat.height().toFloat()
        FaceScanLog.log("ScannerAnalyzer", "new width: $scaledWidth, height: $scaledHeight")
        FaceScanLog.log(
            "ScannerAnalyzer",
            "faceRect width: ${faceRect.width}, height: ${faceRect.height}"
        )
        val newFaceWidth = scaledWidth / frameMat.width().toFloat() * faceRect.width.toFloat()
        val newFaceHeight = scaledHeight / frameMat.height().toFloat() * faceRect.height.toFloat()
        FaceScanLog.log(
            "ScannerAnalyzer",
            "faceRect new width: $newFaceWidth, height: $newFaceHeight"
        )
        FaceScanLog.log("ScannerAnalyzer", "faceRect x: ${faceRect.x}, y: ${faceRect.y}")
        val newFaceX = scaledWidth / frameMat.width().toFloat() * faceRect.x.toFloat()
        val newFaceY = scaledHeight / frameMat.height().toFloat() * faceRect.y.toFloat()
        FaceScanLog.log("ScannerAnalyzer", "faceRect new x: $newFaceX, y: $newFaceY")
        val sizePercentage = newFaceWidth * newFaceHeight * 100 / (scaledWidth * scaledHeight)
        return if (15.0f <= sizePercentage && sizePercentage <= 22.5f) {
            // centerX is the face's horizontal center and faceCenterX its vertical center, in
            // preview units; the preview center must fall strictly within 20% of face width and
            // height of them. E.g. width 480, face x 140 width 200: centerX 240, band 200 to 280,
            // so 240 passes.
            val centerX = newFaceWidth / 2 + newFaceX
            val centerY = scaledHeight / 2
            val faceCenterX = newFaceHeight / 2 + newFaceY
            if ((centerX - newFaceWidth * 0.2 < scaledWidth / 2 && scaledWidth / 2 < centerX + newFaceWidth * 0.2) && (faceCenterX - newFaceHeight * 0.2 < centerY && centerY < faceCenterX + newFaceHeight * 0.2)) {
                0
            } else {
                3
            }
        } else if (sizePercentage < 15.0f) {
            1
        } else if (sizePercentage > 22.5f) {
            2
        } else {
            // Reached only when sizePercentage is NaN, as with a zero-sized preview, since every
            // comparison with NaN is false.
            0
        }
    }

    /**
     * Runs instead of the normal checks while poseCheckPending is set. FACE_CLOSER needs position
     * code 2, FACE_FURTHER needs 1, and the tilt steps run the eyes/mouth model and compare eye
     * heights; passing clears poseCheckPending and sets faceStable.
     */
    fun checkLivenessStep(frameMat: org.opencv.core.Mat, face: FaceDetection) {
        val position = computeFacePosition(frameMat, face)
        if (FaceLivenessStep.FACE_CLOSER == currentStep && position != 2) {
            showMessage(R.string.uq_face_facial_recognition_face_too_far)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_LIVENESS_MOVE_CLOSER
            )
            return
        }
        if (FaceLivenessStep.FACE_FURTHER == currentStep && position != 1) {
            showMessage(R.string.uq_face_facial_recognition_face_too_close)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_LIVENESS_MOVE_FURTHER
            )
            return
        }
        if (FaceLivenessStep.FACE_TILT_RIGHT == currentStep || FaceLivenessStep.FACE_TILT_LEFT == currentStep) {
            val inputBuffer = EyesMouthDetector.preprocessFrame(frameMat, face)
            val detectionResult = eyesMouthDetectionModelExecutor.detect(inputBuffer)
            if (FaceLivenessStep.FACE_TILT_RIGHT == currentStep) {
                val faceStates = detectionResult.faceStates
                val measurements = FaceMeasurements.measureTilt(frameMat, face, faceStates)
                val leftEyeY = measurements.first
                val rightEyeY = measurements.second
                // Both values must be non-zero and the left larger, otherwise the ratio is -1 and
                // fails; e.g. left 100 and right 60 give 0.4 and pass, while right 80 gives 0.2
                // and fails.
                val tiltRatio =
                    if (leftEyeY == 0.0 || rightEyeY == 0.0 || !(leftEyeY > rightEyeY)) -1.0 else 1 - rightEyeY / leftEyeY
                if (tiltRatio <= 0.3) {
                    showMessage(R.string.uq_face_facial_recognition_face_tilt_right)
                    (fragment.activity as VerificationActivity).sendTrace(
                        TraceEvent.IN_PROGRESS,
                        TraceStatus.FAILURE,
                        TraceStatusCode.FACE_LIVENESS_TILT_RIGHT
                    )
                    return
                }
            }
            if (FaceLivenessStep.FACE_TILT_LEFT == currentStep) {
                val faceStates = detectionResult.faceStates
                val measurements = FaceMeasurements.measureTilt(frameMat, face, faceStates)
                val leftEyeY = measurements.first
                val rightEyeY = measurements.second
                // Mirror of the right tilt: the right value must exceed the left by more than 30%
                // of the right, e.g. right 100 and left 65 give 0.35 and pass.
                val tiltRatio =
                    if (leftEyeY == 0.0 || rightEyeY == 0.0 || !(rightEyeY > leftEyeY)) -1.0 else 1 - leftEyeY / rightEyeY
                if (tiltRatio <= 0.3) {
                    showMessage(R.string.uq_face_facial_recognition_face_tilt_left)
                    (fragment.activity as VerificationActivity).sendTrace(
                        TraceEvent.IN_PROGRESS,
                        TraceStatus.FAILURE,
                        TraceStatusCode.FACE_LIVENESS_TILT_LEFT
                    )
                    return
                }
            }
        }
        // The next frame goes through the normal checks, and faceStable keeps onFrameAccepted from
        // arming the step again unless detectFace clears it.
        poseCheckPending = false
        faceStable = true
    }

    /**
     * Timeout path from the no-face watch: sets feedbackPending, shows the warning with its trace,
     * and 2 seconds later asks the fragment to restart the scan on the UI thread.
     */
    fun handleFaceTimeout() {
        feedbackPending = true
        fragment.activity?.runOnUiThread {
            showFaceWarning()
        }
        timeoutTimer.schedule(object : TimerTask() {
            override fun run() {
                fragment.activity?.runOnUiThread { resetFragment() }
            }
        }, 2000L)
    }

    fun resetFragment() {
        fragment.restartScan()
    }

    /**
     * Besides the IDLE overlay and warning text, sends a COMPLETE, FAILURE, FACE_TIMEOUT trace
     * with the stored session id.
     */
    fun showFaceWarning() {
        fragment.resetFeedbackViews()
        fragment.binding!!.faceOvalOverlay.setState(FaceOvalOverlayView.State.IDLE)
        fragment.binding!!.faceOvalOverlay.invalidate()
        fragment.binding!!.infoMessage.setText(R.string.uq_face_facial_recognition_warning_face_detection)
        fragment.binding!!.infoMessage.visibility = View.VISIBLE
        val sessionId = PreferenceStore.getString(fragment.sharedPreferences, "key_session_id") ?: ""
        val trace = Trace(
            sessionId,
            fragment.traceCategory,
            TraceEvent.COMPLETE,
            TraceStatus.FAILURE,
            TracePage.FACE,
            TraceStatusCode.FACE_TIMEOUT
        )
        TraceReporter.getInstance().send(trace)
    }

    fun showFindFaceUi() {
        fragment.resetFeedbackViews()
        fragment.binding!!.faceOvalOverlay.setState(FaceOvalOverlayView.State.IDLE)
        fragment.binding!!.faceOvalOverlay.invalidate()
        fragment.binding!!.infoMessage.setText(R.string.uq_face_facial_recognition_find_face)
        fragment.binding!!.infoMessage.visibility = View.VISIBLE
    }

    /**
     * Schedules one check 5 seconds out on retryTimer; a face found sooner cancels it through
     * detectFace's timer swap. If it runs with no face, handleFaceTimeout follows; otherwise the
     * flag is just cleared.
     */
    fun startNoFaceWatch() {
        noFaceWatchActive = true
        fragment.activity?.runOnUiThread {
            showFindFaceUi()
        }
        retryTimer.schedule(object : TimerTask() {
            override fun run() {
                if (!faceDetected) {
                    handleFaceTimeout()
                } else {
                    noFaceWatchActive = false
                }
            }
        }, 5000L)
    }

    /**
     * init picks by index, so indices 0 to 3 map to these entries in this order.
     */
    enum class FaceLivenessStep {
        FACE_CLOSER,
        FACE_FURTHER,
        FACE_TILT_RIGHT,
        FACE_TILT_LEFT
    }
}
