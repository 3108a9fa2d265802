/*
 * Runs each camera preview frame through a series of document quality checks and, when a frame
 * passes, takes a full-resolution still and checks it again before saving it. Preview frames go
 * from analyze to submitFrame and then to processFrame on a single-thread executor. Passing frames
 * call takePicture, whose CaptureCallback reruns processFrame plus the scene, moire and tampering
 * checks. Passing captures go to saveImage, which moves the scan to the back side or to
 * finishScan. The shared flags isProcessing and isMessageShowing block new frames while a frame or
 * capture is in progress or a message dialog is visible. Per-check counters decide how often a
 * rejection shows a message.
 */
package io.talbevo.sdk

import android.app.AlertDialog
import android.content.Context
import android.graphics.Matrix
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Base64
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.navigation.Navigation
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.scanner.view.CameraFragment
import io.talbevo.sdk.scanner.view.ScannerActivity
import io.talbevo.sdk.scanning.jni.NativeScanner
import io.talbevo.sdk.scanning.jni.ProcessResult
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.MatOfInt
import org.opencv.core.Rect
import org.opencv.imgcodecs.Imgcodecs
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * ImageAnalysis analyzer that holds the scan state for one document, both sides. It combines the
 * model executors, the native scanner calls, the capture use case and the preview size. Per-side
 * scores are stored here and later serialized into the scan configuration.
 */
@Instrumented
internal class DocumentScanAnalyzer(
    private val scanArgs: CameraFragmentArgs,
    private val fragment: CameraFragment,
    private val segmentationExecutor: ImageSegmentationExecutor,
    private val cardSideExecutor: CardSideModelInfo,
    private val blurExecutor: BlurDetectionModelExecutor,
    private val faceExecutor: FaceDetectionModelExecutor,
    private val glareExecutor: GlareDetectionModelExecutor,
    private val idClassifierExecutor: IdClassifierModelExecutor,
    private val mrzExecutor: MrzClassifierModelExecutor,
    private val tamperingExecutor: IdPhotoTamperingModelExecutor,
    private val sceneExecutor: SceneClassificationModelExecutor,
    private val fingerExecutor: FingerDetectionModelExecutor,
    private val imageCapture: ImageCapture,
    private val previewView: PreviewView
) : ImageAnalysis.Analyzer {
    
    /**
     * A single stream is enough because only the capture beep is played through this pool.
     */
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    
    /**
     * A single timer thread runs every MessageDismissTask scheduled by showMessage.
     */
    private val timer = Timer()
    /**
     * Stays 0 when the fragment has no context at construction time, because init loads the sound
     * only when a context is present.
     */
    private var beepSoundId = 0
    
    /**
     * One worker thread with LatestFirstQueue as its work queue. Any task that waits in the queue
     * is taken newest first, so a stale frame is not analysed ahead of a fresh one.
     */
    private val analysisExecutor = ThreadPoolExecutor(
        1, 1, 0, TimeUnit.MILLISECONDS, LatestFirstQueue()
    )
    
    /**
     * Receives the ImageCapture callbacks, so full-resolution processing runs off both the main
     * thread and the analysis thread.
     */
    private val captureExecutor = Executors.newSingleThreadExecutor()
    
    /**
     * Set as soon as showMessage is asked to show text and cleared by MessageDismissTask. While
     * true, analyze drops every frame.
     */
    private var isMessageShowing = false
    private var messageDialog: AlertDialog? = null
    /**
     * True from the start of a frame's analysis until that frame is rejected or its capture fails.
     * After a successful save it stays true until resetScan runs, so no new frame is analysed in
     * between.
     */
    private var isProcessing = false

    /**
     * Count of rejected frames per check since the last save or reset, used to show a message only
     * every Nth rejection.
     */
    private var darkFrameCounter = 0
    private var blurFrameCounter = 0
    private var distanceFrameCounter = 0
    private var faceFrameCounter = 0
    
    /**
     * Formatted as columns x rows, for the last preview frame that passed and for the last still
     * that was processed.
     */
    private var videoResolution = ""
    private var captureResolution = ""
    /**
     * -1 means no score was measured for that side. finishScan takes the larger of the front and
     * back value, so an unscanned side never wins over a measured one.
     */
    private var frontScreenScore = -1f
    private var backScreenScore = -1f
    private var frontMoireScore = -1f
    private var backMoireScore = -1f
    private var frontPrintScore = -1f
    private var backPrintScore = -1f
    private var photoTamperingScore = -1f

    /**
     * Face box from the latest face detection. checkIdPhotoTampering reads it on the same capture,
     * after processFrame has set it.
     */
    private var faceRect: Rect? = null

    init {
        fragment.context?.let { ctx ->
            beepSoundId = soundPool.load(ctx, R.raw.beep, 1)
        }
    }

    /**
     * The proxy is closed when the use block ends, so CameraX can deliver the next frame. The
     * built Mat is handed to submitFrame, which owns and releases it. Frames are dropped without
     * decoding while the executor is shutting down or busy, a message is visible, or a capture is
     * in progress.
     */
    override fun analyze(image: ImageProxy) {
        image.use { proxy ->
            if (analysisExecutor.isTerminating || analysisExecutor.isTerminated ||
                analysisExecutor.isShutdown || analysisExecutor.activeCount > 0 ||
                isMessageShowing || isProcessing
            ) {
                return
            }

            // Returns null when the proxy cannot be turned into JPEG bytes, in which case the
            // frame is skipped.
            val mat = decodeImage(proxy)
            if (mat != null) {
                val rotation = proxy.imageInfo.rotationDegrees
                // Rotates in place so the Mat is upright before cropping. A frame at 90 degrees,
                // for example, is turned clockwise.
                if (rotation != 0) {
                    Core.rotate(mat, mat, toRotationCode(rotation))
                }
                submitFrame(mat)
            }
        }
    }
    
    /**
     * Maps CameraX rotation degrees to OpenCV rotate codes. Only 90, 180 and 270 reach here,
     * because callers skip rotation for 0.
     */
    private fun toRotationCode(rotationDegrees: Int): Int {
        return when (rotationDegrees) {
            90 -> Core.ROTATE_90_CLOCKWISE
            180 -> Core.ROTATE_180
            270 -> Core.ROTATE_90_COUNTERCLOCKWISE
            else -> 0
        }
    }

    /**
     * The defaults are kept: no preferred resolution and an empty transform update.
     */
    override fun getDefaultTargetResolution(): Size? = null
    override fun getTargetCoordinateSystem(): Int = 0
    override fun updateTransform(matrix: Matrix?) {}

    /**
     * Takes ownership of image. Every path either releases it here or in the task's finally block.
     */
    private fun submitFrame(image: Mat) {
        // The same guard as in analyze is checked again, and a declined frame is released so its
        // native memory is freed.
        if (analysisExecutor.isTerminating || analysisExecutor.isTerminated ||
            analysisExecutor.isShutdown || analysisExecutor.activeCount > 0 ||
            isMessageShowing || isProcessing
        ) {
            image.release()
            return
        }
        
        analysisExecutor.submit {
            // Set on the worker thread so that analyze stops submitting while this frame and any
            // capture it triggers are in progress.
            isProcessing = true
            
            var cropped: Mat? = null
            try {
                cropped = processFrame(image, showMessages = false)
                
                if (cropped == null) {
                    // Only a rejected frame reopens analysis here. A passing frame keeps
                    // isProcessing true for the still capture.
                    isProcessing = false
                    return@submit
                }
                
                // Records the size of the preview frame that led to the capture, for the scan
                // configuration.
                videoResolution = "${image.cols()}x${image.rows()}"
                
                takePicture()
            } finally {
                cropped?.release()
                image.release()
            }
        }
    }

    /**
     * Applies the checks in a fixed order: crop, darkness, distance, blur, finger (preview only),
     * card side or classifier, glare (preview only), then face. It returns the cropped document on
     * success. Each rejection releases the crop and returns null, so a non-null result is owned by
     * the caller. With showMessages true (full-resolution still), blur and face messages appear on
     * the first failure instead of every Nth one.
     */
    private fun processFrame(image: Mat, showMessages: Boolean): Mat? {
        val cropped: Mat? = cropDocument(image)
        
        if (cropped == null || cropped.empty()) {
            cropped?.release()
            return null
        }
        
        if (!checkDarkness(cropped)) {
            cropped.release()
            return null
        }
        
        if (!checkDistance(image, cropped)) {
            cropped.release()
            return null
        }
        
        if (!checkBlur(cropped, showMessages)) {
            cropped.release()
            return null
        }
        
        if (!showMessages) {
            if (!checkFingerDetection(cropped)) {
                cropped.release()
                return null
            }
        }
        
        // Document types without classifier support fall back to the card side model. Supported
        // types use the classifier below.
        val documentType = scanArgs.document.documentType
        if (documentType != null && !documentType.classifierSupported) {
            if (!checkCardSide(cropped)) {
                cropped.release()
                return null
            }
        }
        
        var classificationResult: ClassificationResult? = null
        
        val classifierDocumentType = scanArgs.document.documentType
        if (classifierDocumentType != null && classifierDocumentType.classifierSupported) {
            // MRZ documents use the MRZ side classifier, and every other supported type uses the
            // ID classifier.
            classificationResult = if (scanArgs.document.documentType == DocumentType.MRZ) {
                classifyMrzSide(cropped)
            } else {
                classifyIdType(cropped)
            }
            
            val types = classificationResult?.types
            val isWrongType = types != null && !types.contains(scanArgs.document.documentType)
            
            // A classifier result under its confidence threshold is null, so its side never equals
            // the current facing. Such a frame is rejected as the incorrect side, because
            // isWrongType is false.
            if (isWrongType || fragment.documentFacing != classificationResult?.side) {
                fragment.activity?.runOnUiThread {
                    showWrongDocumentMessage()
                }
                
                logTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    if (isWrongType)
                        TraceStatusCode.SCAN_DOCUMENT_INCORRECT_TYPE_DETECTED
                    else
                        TraceStatusCode.SCAN_DOCUMENT_INCORRECT_SIDE_DETECTED
                )
                
                cropped.release()
                return null
            }
        }
        
        if (!showMessages && checkGlare(cropped, classificationResult)) {
            cropped.release()
            return null
        }
        
        // Face detection runs only when the current facing matches the document type's photo side.
        // Any other side, or a missing type, returns the crop without it, because the first
        // condition short-circuits.
        val photoSideName = scanArgs.document.documentType?.photoSide?.name
        if (photoSideName != fragment.documentFacing.name || checkFaceDetection(cropped, showMessages)) {
            return cropped
        }
        
        cropped.release()
        return null
    }

    /**
     * Runs segmentation, then passes the mask, the frame and the preview size to the native
     * scanner and wraps its image in a new Mat. Returns null when segmentation gives no mask. The
     * mask is released in finally whether or not the native call succeeds.
     */
    private fun cropDocument(image: Mat): Mat? {
        val segmentationResult = segmentationExecutor.execute(image)
        
        val outputMask = segmentationResult.outputMask ?: return null
        
        try {
            val maskMat = outputMask.nativeObj
            val imageMat = image.nativeObj
            val travelDoc = fragment.scan.document.documentType!!.travelDocumentType
            
            val result: ProcessResult = NativeScanner.p(
                maskMat, 
                imageMat, 
                travelDoc, 
                previewView.height, 
                previewView.width
            )
            
            // A position value of 1 shows the move-to-centre message and logs a trace, but the
            // crop is still returned and checked further.
            if (result.position == 1) {
                showMessage(
                    fragment.activity?.getString(R.string.uq_scan_document_move_center),
                    2000
                )
                
                logTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.SCAN_DOCUMENT_INCORRECT_POSITION_DETECTED
                )
            }
            
            return Mat(result.image)
        } finally {
            outputMask.release()
        }
    }

    /**
     * Rejects when the native value is 130 or lower. The message and trace appear on every fourth
     * such rejection (4, 8, 12…) since the last reset.
     */
    private fun checkDarkness(document: Mat): Boolean {
        val darknessValue = NativeScanner.md(document.nativeObj)
        
        logDebug("document darkness value: $darknessValue")
        
        if (darknessValue <= 130) {
            darkFrameCounter++
            
            if (darkFrameCounter % 4 == 0) {
                showMessage(
                    fragment.activity?.getString(R.string.uq_scan_dark_image_detected),
                    3000
                )
                
                logTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.SCAN_DOCUMENT_DARK_ENVIRONMENT_DETECTED
                )
            }
            
            return false
        }
        
        return true
    }

    /** Returns true when glare was detected and the frame must be rejected. */
    private fun checkGlare(document: Mat, classificationResult: ClassificationResult?): Boolean {
        val result = glareExecutor.detect(document, classificationResult)
        logDebug(result.executionLog)
        
        logDebug("glare detection: percentage ROI ${String.format("%.4f", result.roiPercentage)}, percentage Full ${String.format("%.4f", result.fullPercentage)}")
        
        if (result.isGlare) {
            showMessage(
                fragment.activity?.getString(R.string.uq_scan_glare_detected),
                3000
            )
            
            logTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.SCAN_DOCUMENT_GLARE_DETECTED
            )
            
            return true
        }
        
        return false
    }

    /**
     * Rejects when the blur model sets reject. forceLog comes from showMessages, so a still shows
     * the message at once, while preview frames show it on every tenth rejection.
     */
    private fun checkBlur(document: Mat, forceLog: Boolean): Boolean {
        val input = BlurDetectionModelExecutor.preprocessImage(document)
        val result = blurExecutor.detect(input)
        logDebug(result.executionLog)
        
        logDebug("blur detection: low percentage ${String.format("%.4f", result.lowPercentage)}")
        logDebug("blur detection: medium percentage ${String.format("%.4f", result.mediumPercentage)}")
        logDebug("blur detection: high percentage ${String.format("%.4f", result.highPercentage)}")
        
        if (result.reject) {
            val counter = ++blurFrameCounter
            if (forceLog || counter % 10 == 0) {
                showMessage(
                    fragment.activity?.getString(R.string.uq_scan_blur_image_detected),
                    4000
                )
                
                logTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.SCAN_DOCUMENT_BLUR_DETECTED
                )
            }
            
            return false
        }
        
        return true
    }

    /**
     * Estimates how much of the visible preview width the document fills. When the preview is
     * taller relative to its width than the frame, the reference width is shrunk by that ratio.
     * Example: preview 2000x1000 (h x w) and frame 1280 rows x 720 cols give a ratio of 2.0/1.778
     * = 1.125 and a reference of 640. A 400-column crop gives 0.625 and is rejected, while 448
     * gives exactly 0.7 and passes.
     */
    private fun checkDistance(image: Mat, document: Mat): Boolean {
        val ratioWithPreview = (previewView.height / previewView.width.toDouble()) / (image.rows() / image.cols().toDouble())
        val referenceDocumentWidth = if (ratioWithPreview > 1) {
            image.cols() / (ratioWithPreview / 1.0)
        } else {
            image.cols().toDouble()
        }
        
        val ratioDocumentWidth = document.cols() / referenceDocumentWidth
        
        logDebug("distance check document width: ${document.cols()}, width reference: ${String.format("%.4f", referenceDocumentWidth)}, ratio: ${String.format("%.4f", ratioDocumentWidth)}")
        
        // Below 0.7 the frame is rejected. Every second rejection shows the move-closer message
        // and logs a trace.
        if (ratioDocumentWidth < 0.7) {
            distanceFrameCounter++
            
            if (distanceFrameCounter % 2 == 0) {
                showMessage(
                    fragment.activity?.getString(R.string.uq_scan_document_move_closer),
                    2000
                )
                
                logTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.SCAN_DOCUMENT_INCORRECT_DISTANCE_DETECTED
                )
            }
            
            return false
        }
        
        return true
    }

    private fun checkFingerDetection(document: Mat): Boolean {
        // The non-null assertion throws when the scan has no document type.
        val travelDoc = scanArgs.document.documentType!!
        val input = FingerDetectionModelExecutor.preprocessImage(document)
        val result = fingerExecutor.execute(input, travelDoc)
        logDebug(result.executionLog)
        
        logDebug("finger detection: area ${result.area}")
        
        // Passport and digital UAE passport allow a finger area up to 400, and every other type
        // allows up to 500, before the frame is rejected.
        val threshold = if (DocumentType.PASSPORT != travelDoc && DocumentType.UAE_PASSPORT_DIGITAL != travelDoc) {
            500
        } else {
            400
        }
        
        if (result.area > threshold) {
            showMessage(
                fragment.activity?.getString(R.string.uq_scan_finger_detected),
                2000
            )
            
            logTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.SCAN_DOCUMENT_FINGER_DETECTED
            )
            
            return false
        }
        
        return true
    }

    /**
     * Stores the native score for the current side even when the frame is later rejected. A score
     * above 4.0 rejects only when non-physical documents are not allowed.
     */
    private fun checkMoire(document: Mat): Boolean {
        val moireScore = NativeScanner.cmp(document.nativeObj, true)
        if (DocumentFacing.FRONT == fragment.documentFacing) {
            frontMoireScore = moireScore.toFloat()
        }
        if (DocumentFacing.BACK == fragment.documentFacing) {
            backMoireScore = moireScore.toFloat()
        }
        
        logDebug("document moire pattern value: ${String.format("%.4f", moireScore)}")
        
        if (!fragment.scan.allowNonPhysicalDocuments && moireScore > 4.0) {
            showMessage(
                fragment.activity?.getString(R.string.uq_scan_source_detection_failed),
                3000
            )
            
            logTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.SCAN_DOCUMENT_SCREEN_DETECTED
            )
            
            return false
        }
        
        return true
    }

    /**
     * Runs the scene model on the full still, not the crop. When no class reaches 0.5 and physical
     * is at most 0.5, the smaller of screen and paper is added to the larger. Example: physical
     * 0.4, screen 0.35, paper 0.25 gives screenScore 0.6 and printScore 0.25.
     */
    private fun checkScene(image: Mat, document: Mat): Boolean {
        val input = SceneClassificationModelExecutor.preprocessImage(image)
        val result = sceneExecutor.classify(input)
        var screenScore = result.screen
        var printScore = result.paper
        
        if (result.physical <= 0.5f && result.screen < 0.5 && result.paper < 0.5) {
            if (result.screen >= result.paper)
                screenScore += result.paper
            else
                printScore += result.screen
        }
        
        if (DocumentFacing.FRONT == fragment.documentFacing) {
            frontScreenScore = screenScore
            frontPrintScore = printScore
        }
        if (DocumentFacing.BACK == fragment.documentFacing) {
            backScreenScore = screenScore
            backPrintScore = printScore
        }
        
        logDebug(result.executionLog)
        logDebug("scene classification confidence physical, screen, paper: ${String.format("%.4f", result.physical)}, ${String.format("%.4f", result.screen)}, ${String.format("%.4f", result.paper)}")
        
        // The rejection trace reports screen or print depending on which adjusted score is higher.
        // Ties count as screen.
        if (!fragment.scan.allowNonPhysicalDocuments && result.physical <= 0.5f) {
            showMessage(
                fragment.activity?.getString(R.string.uq_scan_source_detection_failed),
                3000
            )
            
            logTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                if (screenScore >= printScore)
                    TraceStatusCode.SCAN_DOCUMENT_SCREEN_DETECTED
                else
                    TraceStatusCode.SCAN_DOCUMENT_PRINT_DETECTED
            )
            
            return false
        }
        
        // A low print score leads to the colourfulness check. A print score of 0.5 or more skips
        // it and passes.
        return if (printScore < 0.5) {
            checkColorfulness(document)
        } else {
            true
        }
    }

    /**
     * Returns true without the native call for the listed types and sides. An image judged not
     * colourful sets the current side's print score to 0.95 either way, and is rejected only when
     * non-physical documents are not allowed.
     */
    private fun checkColorfulness(document: Mat): Boolean {
        val isBack = DocumentFacing.BACK == fragment.documentFacing
        
        // These documents are not checked for colour on the listed sides
        when (scanArgs.document.documentType!!) {
            DocumentType.BHR_DL,
            DocumentType.IRQ_ID,
            DocumentType.OMN_VL,
            DocumentType.QAT_DL,
            DocumentType.QAT_ID,
            DocumentType.SDN_DL,
            DocumentType.USA_DL -> if (isBack) return true
            DocumentType.NGA_NIN,
            DocumentType.QAT_VL,
            DocumentType.SDN_VL -> return true
            else -> {}
        }
        
        logDebug("execute colorfulness validation")
        val isColorful = NativeScanner.ic(document.nativeObj)
        logDebug("colorfulness validation: $isColorful")
        
        if (!isColorful) {
            if (DocumentFacing.FRONT == fragment.documentFacing) {
                frontPrintScore = 0.95f
            }
            if (DocumentFacing.BACK == fragment.documentFacing) {
                backPrintScore = 0.95f
            }
            
            if (!fragment.scan.allowNonPhysicalDocuments) {
                showMessage(
                    fragment.activity?.getString(R.string.uq_scan_source_detection_failed),
                    3000
                )
                
                logTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.SCAN_DOCUMENT_PRINT_DETECTED
                )
                
                return false
            }
        }
        
        return true
    }

    /**
     * Passes only when the quality score is at least 0.5 and a face box exists. faceRect is
     * overwritten on every call, including with null.
     */
    private fun checkFaceDetection(document: Mat, showMessages: Boolean): Boolean {
        val input = FaceDetectionModelExecutor.preprocessImage(document)
        val result = faceExecutor.detectFace(input, document)
        
        logDebug(result.executionLog)
        logDebug("face detection: score ${String.format("%.7f", result.qualityScore)}")
        
        faceRect = result.faceRect
        
        if (result.qualityScore >= 0.5f && result.faceRect != null) {
            return true
        }
        
        val counter = ++faceFrameCounter
        // On a still the message shows at once. On preview frames it shows on every second failure
        // since the last reset.
        if (showMessages || counter % 2 == 0) {
            showMessage(
                fragment.activity?.getString(R.string.uq_scan_face_detection_issue),
                3000
            )
            
            logTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.SCAN_DOCUMENT_ID_PHOTO_BAD_QUALITY_DETECTED
            )
        }
        
        return false
    }

    /**
     * Runs only on the photo side and relies on faceRect from the face check in the same
     * processFrame call. The score is stored only when the frame is not rejected. A confidence of
     * 0.7 or more rejects unless tampering rejection is disabled.
     */
    private fun checkIdPhotoTampering(document: Mat): Boolean {
        val photoSideName = scanArgs.document.documentType?.photoSide?.name
        
        if (photoSideName == fragment.documentFacing.name) {
            val input = IdPhotoTamperingModelExecutor.buildInput(document, faceRect!!)
            val result = tamperingExecutor.detect(input)
            logDebug(result.executionLog)
            
            logDebug("id photo tampering detection confidence: ${String.format("%.6f", result.confidence)}")
            
            if (!fragment.scan.disableTamperingRejection && result.confidence >= 0.7f) {
                showMessage(
                    fragment.activity?.getString(R.string.uq_scan_id_photo_tampering_detected),
                    3000
                )
                
                logTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.SCAN_DOCUMENT_ID_PHOTO_TAMPERING_DETECTED
                )
                
                return false
            }
            photoTamperingScore = result.confidence
        }
        
        return true
    }

    /**
     * The card side model is expected to return exactly 1 for front and exactly 0 for back. Any
     * other score, including values in between, counts as the wrong side.
     */
    private fun checkCardSide(document: Mat): Boolean {
        val result = cardSideExecutor.classify(document)
        
        if (DocumentFacing.FRONT == fragment.documentFacing && result.score == 1f
            || DocumentFacing.BACK == fragment.documentFacing && result.score == 0f
        ) {
            return true
        }
        
        fragment.activity?.runOnUiThread {
            showWrongDocumentMessage()
        }
        
        logTrace(
            TraceEvent.IN_PROGRESS,
            TraceStatus.FAILURE,
            TraceStatusCode.SCAN_DOCUMENT_INCORRECT_SIDE_DETECTED
        )
        
        return false
    }

    /**
     * Passports accept a confidence of 0.5, and other types need 0.95. Below the threshold the
     * result is null, which processFrame treats as the incorrect side.
     */
    private fun classifyIdType(document: Mat): IdClassificationResult? {
        val input = IdClassifierModelExecutor.preprocessImage(document)
        val result = idClassifierExecutor.classify(input)
        logDebug(result.executionLog)
        
        logDebug("id classifier: found index ${result.index} with confidence ${String.format("%.4f", result.confidence)}")
        
        val threshold = if (scanArgs.document.documentType == DocumentType.PASSPORT) 0.5f else 0.95f
        
        return if (result.confidence >= threshold) {
            IdClassificationResult.fromIndex(result.index)
        } else {
            null
        }
    }

    /**
     * Needs a confidence of at least 0.95, otherwise null is returned and the frame is rejected as
     * the incorrect side.
     */
    private fun classifyMrzSide(document: Mat): MrzClassificationResult? {
        val input = MrzClassifierModelExecutor.preprocessImage(document)
        val result = mrzExecutor.classify(input)
        logDebug(result.executionLog)
        
        logDebug("mrz classifier: found index ${result.index} with confidence ${String.format("%.4f", result.confidence)}")
        
        return if (result.confidence >= 0.95f) {
            MrzClassificationResult.fromIndex(result.index)
        } else {
            null
        }
    }

    /**
     * Saves the full still, not the crop, at JPEG quality 85 after passing the bytes through
     * NativeScanner.e. The file gets a random UUID name in the fragment's output directory. The
     * front side then either shows a review of the crop at quality 90 or continues with
     * onFrontCaptured, and the back side does the same with onBackProcessed.
     */
    private fun saveImage(image: Mat, document: Mat) {
        try {
            val outputPath = fragment.outputDirectory.absolutePath + File.separator + UUID.randomUUID() + ".jpg"
            val encoded = encodeJpeg(image, 85)
            val filtered = NativeScanner.e(encoded)
            
            FileOutputStream(outputPath).use { outputStream ->
                outputStream.write(filtered)
            }
            
            if (DocumentFacing.FRONT == fragment.documentFacing) {
                fragment.scan.setFrontImage(outputPath)
                messageDialog?.dismiss()
                
                if (fragment.scan.document.isFrontSideReviewEnabled) {
                    // Encoded here because the caller releases the document right after this returns
                    val reviewImage = encodeJpeg(document, 90)
                    fragment.activity?.runOnUiThread {
                        showFrontCaptureReview(reviewImage)
                    }
                } else {
                    onFrontCaptured()
                }
            } else if (DocumentFacing.BACK == fragment.documentFacing) {
                fragment.scan.setBackImage(outputPath)
                
                if (fragment.scan.document.isBackSideReviewEnabled) {
                    val reviewImage = encodeJpeg(document, 90)
                    fragment.activity?.runOnUiThread {
                        showBackCaptureReview(reviewImage)
                    }
                } else {
                    onBackProcessed()
                }
            }
            playBeepAndVibrate()
        } finally {
            
            // Counters and queued preview frames are cleared even if saving throws, so the next
            // side starts fresh and frames from before the capture are not analysed.
            darkFrameCounter = 0
            blurFrameCounter = 0
            distanceFrameCounter = 0
            faceFrameCounter = 0
            
            analysisExecutor.queue.clear()
        }
    }

    /**
     * Does nothing when the fragment is detached. API 26 and later use a 200 ms one-shot effect,
     * and older versions use the plain 200 ms vibrate call.
     */
    fun playBeepAndVibrate() {
        if (fragment.context != null) {
            soundPool.play(beepSoundId, 1f, 1f, 0, 0, 1f)
            
            val vibrator = fragment.context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(200)
            }
        }
    }

    /**
     * The format string gets the localized facing label first and the document description second.
     * The text stays up for 4 seconds.
     */
    private fun showWrongDocumentMessage() {
        val text = if (scanArgs.document.documentType == DocumentType.MRZ) {
            R.string.uq_scan_wrong_mrz
        } else {
            R.string.uq_scan_wrong_document
        }
        
        val message = String.format(
            fragment.getString(text),
            fragment.getString(fragment.documentFacing.labelResId),
            fragment.getString(scanArgs.document.documentType!!.description)
        )
        
        showMessage(message, 4000)
    }

    /**
     * Shows the capture spinner on the UI thread, then requests a still whose result arrives on
     * captureExecutor in CaptureCallback.
     */
    fun takePicture() {
        fragment.activity?.runOnUiThread {
            fragment.showFrameCaptureLoading()
        }
        
        imageCapture.takePicture(captureExecutor, CaptureCallback())
    }

    private fun showFrontCaptureReview(reviewImage: ByteArray) {
        fragment.showImageCapturedReview(reviewImage)
    }

    private fun showBackCaptureReview(reviewImage: ByteArray) {
        fragment.showImageCapturedReview(reviewImage)
    }

    /**
     * After 2 seconds, single-side documents finish the scan, and other documents move on to the
     * back side through scheduleRetry.
     */
    fun onFrontCaptured() {
        logTrace(
            TraceEvent.IN_PROGRESS,
            TraceStatus.SUCCESS,
            TraceStatusCode.SCAN_DOCUMENT_FRONT_PROCESSED
        )
        
        fragment.activity?.runOnUiThread {
            fragment.showSuccess()
        }
        
        val documentType = scanArgs.document.documentType
        if (documentType != null && documentType.singleSideDocument) {
            Handler(Looper.getMainLooper()).postDelayed({
                finishScan()
            }, 2000)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                scheduleRetry()
            }, 2000)
        }
    }

    fun onBackProcessed() {
        logTrace(
            TraceEvent.IN_PROGRESS,
            TraceStatus.SUCCESS,
            TraceStatusCode.SCAN_DOCUMENT_BACK_PROCESSED
        )
        
        fragment.activity?.runOnUiThread {
            fragment.showSuccess()
        }
        
        // A missing camera executor counts as still running, so only a terminated one stops the
        // scan from finishing.
        Handler(Looper.getMainLooper()).postDelayed({
            val cameraExecutor = fragment.cameraExecutor
            if (cameraExecutor == null || !cameraExecutor.isTerminated) {
                finishScan()
            }
        }, 2000)
    }

    /**
     * Returns after dismissing the dialog when the fragment has no activity.
     * sourceDetectionEnabled is always true. Each score is the larger of front and back. For
     * example, front 0.3 and unscanned back -1 gives 0.3. The JSON is UTF-8 encoded, passed
     * through NativeScanner.e, then stored as unwrapped Base64.
     */
    fun finishScan() {
        messageDialog?.dismiss()
        
        if (fragment.activity == null) {
            return
        }
        
        val scanAttributes = ScanConfiguration(
            true,
            fragment.scan.allowNonPhysicalDocuments,
            videoResolution,
            captureResolution,
            if (frontScreenScore > backScreenScore) frontScreenScore else backScreenScore,
            if (frontMoireScore > backMoireScore) frontMoireScore else backMoireScore,
            if (frontPrintScore > backPrintScore) frontPrintScore else backPrintScore,
            photoTamperingScore
        )
        
        fragment.scan.setConfiguration(
            Base64.encodeToString(
                NativeScanner.e(
                    GsonProvider.gson.toJson(scanAttributes).toByteArray(StandardCharsets.UTF_8)
                ), 
                Base64.NO_WRAP
            )
        )
        
        fragment.activity?.runOnUiThread {
            navigateToResult()
        }
    }

    /**
     * Must run on the main thread, as finishScan ensures. The navigation carries the scan object
     * to the output destination.
     */
    private fun navigateToResult() {
        val navController = Navigation.findNavController(
            fragment.requireActivity(),
            R.id.container
        )
        
        val action = CameraFragmentDirections.ActionCameraToOutput(fragment.scan)
        navController.navigate(action)
    }

    /** Prepares the scan of the back side once the front side is done. */
    fun scheduleRetry() {
        // Stops when the camera executor has terminated. Otherwise it updates the description now
        // and resets for the back side 2.5 seconds later, which is 4.5 seconds after the front
        // success in total.
        val cameraExecutor = fragment.cameraExecutor
        if (cameraExecutor != null && cameraExecutor.isTerminated) {
            return
        }
        
        fragment.activity?.runOnUiThread {
            fragment.updateCameraDescription()
        }
        
        Handler(Looper.getMainLooper()).postDelayed({
            resetScan()
        }, 2500)
    }

    /**
     * Reopens analysis by clearing both flags, zeroes the counters and switches facing to BACK. It
     * is skipped when the camera executor has terminated.
     */
    private fun resetScan() {
        val cameraExecutor = fragment.cameraExecutor
        if (cameraExecutor == null || !cameraExecutor.isTerminated) {
            fragment.showScan()
            isMessageShowing = false
            isProcessing = false
            
            darkFrameCounter = 0
            blurFrameCounter = 0
            distanceFrameCounter = 0
            faceFrameCounter = 0
            
            fragment.documentFacing = DocumentFacing.BACK
            
            fragment.activity?.runOnUiThread {
                fragment.showTurnAnimation()
            }
        }
    }

    /**
     * isMessageShowing is set before posting, so analysis stops at once, even before the dialog
     * appears. A null message does nothing. On the main thread any previous dialog is replaced,
     * and MessageDismissTask is scheduled after timeout milliseconds. Without a context the flag
     * is cleared right away.
     */
    private fun showMessage(message: String?, timeout: Long) {
        if (message != null) {
            isMessageShowing = true
            Handler(Looper.getMainLooper()).post {
                val context = fragment.context
                if (context != null) {
                    fragment.hideFrameCaptureLoading()
                    messageDialog?.dismiss()
                    messageDialog = AlertDialog.Builder(context)
                        .setMessage(message)
                        .setCancelable(false)
                        .create()
                    
                    messageDialog?.window?.addFlags(8)
                    
                    try {
                        messageDialog?.show()
                    } catch (e: Exception) {
                    }
                    
                    timer.schedule(MessageDismissTask(), timeout)
                } else {
                    isMessageShowing = false
                }
            }
        }
    }

    /**
     * The quality parameter is a key/value pair for the JPEG writer. Both native buffers are
     * released after their contents are copied into the returned array.
     */
    private fun encodeJpeg(image: Mat, quality: Int): ByteArray {
        val params = MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, quality)
        val buf = MatOfByte()
        try {
            Imgcodecs.b(image, buf, params)
            return buf.toArray()
        } finally {
            params.release()
            buf.release()
        }
    }

    private fun decodeBytes(data: ByteArray): Mat {
        val buf = MatOfByte()
        try {
            buf.fromArray(*data)
            return Imgcodecs.a(buf)
        } finally {
            buf.release()
        }
    }

    /**
     * Returns null when no JPEG bytes can be made from the proxy. The temporary buffer is released
     * on every path.
     */
    private fun decodeImage(image: ImageProxy): Mat? {
        val jpegBuffer = MatOfByte()
        try {
            val jpegBytes = ImageProxyToJpeg.toJpegBytes(image) ?: return null
            jpegBuffer.fromArray(*jpegBytes)
            return Imgcodecs.a(jpegBuffer)
        } finally {
            jpegBuffer.release()
        }
    }

    private fun logDebug(message: String) {
        TalbevoLogger.logDebug("ScannerAnalyzer", message)
    }

    /**
     * Skipped when detached. The activity is cast to ScannerActivity to get the trace id, and
     * every trace is tagged as an enrollment scan with the document type.
     */
    fun logTrace(event: TraceEvent, status: TraceStatus, statusCode: TraceStatusCode) {
        if (fragment.activity == null) {
            return
        }
        
        val trace = Trace(
            (fragment.activity as ScannerActivity).getTraceId(),
            TraceCategory.ENROLLMENT,
            event,
            status,
            TracePage.SCAN,
            statusCode,
            documentType = scanArgs.document.documentType
        )
        
        TraceRecorder.TraceRecorderAccess.getInstance().record(trace)
    }


    /** Queue that hands out the most recently offered frame first. */
    internal class LatestFirstQueue : LinkedBlockingDeque<Runnable>() {

        override fun offer(element: Runnable): Boolean {
            return offerFirst(element)
        }
    }

    /**
     * Runs on the timer thread after the message timeout, and clears the flag so analyze accepts
     * frames again.
     */
    private inner class MessageDismissTask : TimerTask() {
        override fun run() {
            messageDialog?.dismiss()
            isMessageShowing = false
        }
    }

    /**
     * Gson writes these fields under the given keys. Score fields hold -1 when neither side
     * produced a value.
     */
    data class ScanConfiguration(
        @SerializedName("sourceDetectionEnabled") private val sourceDetectionEnabled: Boolean,
        @SerializedName("allowNonPhysicalDocuments") private val allowNonPhysicalDocuments: Boolean,
        @SerializedName("videoResolution") private val videoResolution: String,
        @SerializedName("captureResolution") private val captureResolution: String,
        @SerializedName("idScreenDetectionScore") private val idScreenDetectionScore: Float,
        @SerializedName("idMoirePatternScore") private val idMoirePatternScore: Float,
        @SerializedName("idPrintDetectionScore") private val idPrintDetectionScore: Float,
        @SerializedName("idPhotoTamperingDetectionScore") private val idPhotoTamperingDetectionScore: Float
    )

    /**
     * Handles the full-resolution still requested by takePicture and decides whether the scan step
     * succeeds.
     */
    private inner class CaptureCallback : ImageCapture.OnImageCapturedCallback() {
        override fun onCaptureSuccess(image: ImageProxy) {
            // If building the Mat throws, the callback falls back to JpegExtractor plus
            // decodeBytes. A null result from decodeImage does not trigger the fallback, and the
            // capture simply fails.
            image.use { captureProxy ->
                val fullImage = try {
                    decodeImage(captureProxy)
                } catch (e: Exception) {
                    val jpegBytes = JpegExtractor.extractJpeg(captureProxy)
                    decodeBytes(jpegBytes)
                }
                
                var captureCropped: Mat? = null
                var passed = false
                try {
                    if (fullImage != null) {
                        val captureRotation = captureProxy.imageInfo.rotationDegrees
                        if (captureRotation != 0) {
                            Core.rotate(fullImage, fullImage, toRotationCode(captureRotation))
                        }
                        
                        captureResolution = "${fullImage.cols()}x${fullImage.rows()}"
                        
                        captureCropped = processFrame(fullImage, showMessages = true)
                        
                        // The && chain short-circuits, so moire runs only after the scene check
                        // passes and tampering only after moire passes. Each check can reject the
                        // capture and show its own message.
                        if (captureCropped != null &&
                            checkScene(fullImage, captureCropped) && 
                            checkMoire(captureCropped) &&
                            checkIdPhotoTampering(captureCropped)
                        ) {
                            saveImage(fullImage, captureCropped)
                            passed = true
                        }
                    }
                } catch (e: Exception) {
                    logDebug("capture could not be saved: ${e.message}")
                } finally {
                    fragment.activity?.runOnUiThread {
                        fragment.hideFrameCaptureLoading()
                    }
                    
                    // A failed capture clears isProcessing so preview analysis resumes. A saved
                    // capture leaves it set until resetScan or navigation.
                    if (!passed) {
                        isProcessing = false
                    }
                    
                    captureCropped?.release()
                    fullImage?.release()
                }
            }
        }
        
        /**
         * Reopens analysis and hides the spinner, so a failed capture does not block the scanner.
         */
        override fun onError(exception: ImageCaptureException) {
            exception.message
            isProcessing = false
            fragment.activity?.runOnUiThread {
                fragment.hideFrameCaptureLoading()
            }
        }
    }
}
