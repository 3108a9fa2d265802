/*
 * Runs a camera screen that shows a CameraX preview, saves photos to a file supplied by
 * FileBackend, records video into the media store and then hands the captured media to
 * MediaEditorActivity. initUserInterface obtains the camera provider future, chooses the back
 * camera, creates the photo executor, attaches the listeners and posts a runnable on the preview.
 * bindCamera builds fresh capture and preview use cases and passes them to CameraBindRunnable on
 * the main thread. imageCapture and videoCapture are replaced on each bind, and cameraShareIntent
 * decides whether the editor's result returns through this screen or the editor replaces it.
 */
package com.app.velvilix.ui.main.cameraview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.net.Uri
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.camera.listeners.CameraViewBaseActivity
import app.camera.listeners.ImageSaveCallback
import com.app.velvilix.conversation.main.calling.event.CallScreenUpdateEvent
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.XmppUri
import app.util4.showToast
import androidx.camera.video.VideoRecordEvent
import app.log.Logger2
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.CameraViewActivityBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.camera.core.CameraControl
import androidx.camera.video.Recording
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.app.velvilix.R as AppR

@AndroidEntryPoint
class CameraViewActivity : CameraViewBaseActivity<CameraViewActivityBinding>(
    CameraViewActivityBinding::inflate
) {
    private val viewModel: CameraViewActivityViewModel by viewModels()
    /**
     * Bound to the call-return views in onCreate, then refreshed in onResume and on call screen
     * events.
     */
    private val callReturnHelper: CallReturnHelper = CallReturnHelper()
    /**
     * Single-thread executor on which takePicture delivers ImageSaveCallback; it is created in
     * initUserInterface and shut down in onDestroy.
     */
    private lateinit var imgCaptureExecutor: ExecutorService
    /**
     * Starts as the back camera, and switchCamera toggles it.
     */
    internal lateinit var cameraSelector: CameraSelector
    /**
     * Assigned in initUserInterface; onStart checks isInitialized before reading it.
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    internal lateinit var gestureDetector: GestureDetector
    /**
     * Applied to every new ImageCapture in bindCamera, so a rebind keeps the flash setting.
     */
    internal var flashMode = 0
    /**
     * Non-null from startRecording until the Finalize event clears it.
     */
    private var activeRecording: Recording? = null
    /**
     * Both captures are null until the first bindCamera call, so takePhoto and startRecording do
     * nothing before then.
     */
    internal var imageCapture: ImageCapture? = null
    internal var videoCapture: VideoCapture<Recorder>? = null

    private var isPaused = false

    internal var isRecordingActive = false
    internal var isChatBot = false
    private var isChannel = false
    /**
     * When true, the editor replaces this screen; when false, the editor is launched for a result
     * through mediaEditorLauncher.
     */
    private var cameraShareIntent: Boolean = false

    @Inject
    lateinit var fileBackend: FileBackend

    private var zoomRatio = 1.0f
    /**
     * Used only when cameraShareIntent is false; any result other than RESULT_OK leaves the camera
     * open.
     */
    private val mediaEditorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Forward result of child activity to parent
                setResult(RESULT_OK, result.data)
                finish()
            }
        }
    private val orientationListener by lazy { CameraOrientationListener(this) }

    /**
     * Passed through bindCamera to CameraBindRunnable; switchCamera always passes DEFAULT.
     */
    enum class CaptureType {
        IMAGE, VIDEO, DEFAULT
    }

    companion object {

        @SuppressLint("MissingPermission")
        fun takePhoto(activity: CameraViewActivity) {
            val metadata = ImageCapture.Metadata()
            val imageCaptureFile = activity.fileBackend.takePhotoFile

            imageCaptureFile?.let {
                val outputFileOptions =
                    ImageCapture.OutputFileOptions.Builder(it).setMetadata(metadata).build()
                activity.imageCapture?.takePicture(
                    outputFileOptions, activity.imgCaptureExecutor,
                    ImageSaveCallback(activity, it)
                )
            }
        }
    }

    /**
     * Sets the mode on the current ImageCapture only; flashMode is what bindCamera reapplies after
     * a rebind.
     */
    internal fun updateFlashIcon(icon: Int, mode: Int) {
        val drawable: Drawable? =
            ContextCompat.getDrawable(this, icon)
        viewDataBinding.imageViewFlash.setImageDrawable(drawable)
        imageCapture?.setFlashMode(mode)
    }

    @SuppressLint("ClickableViewAccessibility")
    internal fun setupGestures(cameraControl: CameraControl) {
        val scaleGestureDetector = ScaleGestureDetector(
            this,
            ZoomScaleListener(cameraControl)
        )
        val gestureDetector = GestureDetector(
            this,
            PreviewGestureListener(this)
        )
        viewDataBinding.preview.setOnTouchListener { _, event ->
            scaleGestureDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    internal fun bindCamera(captureType: CaptureType) {
        // get() blocks the calling thread until the provider future completes.
        val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
        // When no camera reports LENS_FACING_BACK, the first available camera is used instead.
        val backCameraInfo: CameraInfo = cameraProvider.availableCameraInfos.firstOrNull {
            Camera2CameraInfo.from(it)
                .getCameraCharacteristic(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_BACK
        } ?: cameraProvider.availableCameraInfos.first()

        // Recording: prefer the listed qualities the back camera supports
        val supportedQualities = QualitySelector.getSupportedQualities(backCameraInfo)
        // Used when the back camera reports no supported qualities or none of the listed ones;
        // otherwise the filtered list below replaces it.
        var qualities = listOf(Quality.LOWEST)
        if (supportedQualities.isNotEmpty()) {
            // Order sets preference: the selector tries FHD, then HD, then SD. If none of them is
            // supported, Quality.LOWEST is kept.
            qualities = listOf(Quality.FHD, Quality.HD, Quality.SD).filter { supportedQualities.contains(it) }
                .ifEmpty { qualities }
        }
        // If no listed quality can be used, the fallback picks a lower quality, or one above
        // LOWEST when nothing lower exists.
        val qualitySelector = QualitySelector.fromOrderedList(
            qualities,
            FallbackStrategy.lowerQualityOrHigherThan(Quality.LOWEST)
        )
        val recorder = Recorder.Builder()
            .setQualitySelector(qualitySelector).build()
        videoCapture = VideoCapture.withOutput(recorder)
        imageCapture = ImageCapture.Builder()
            .build()
        // Keeps the chosen flash mode across camera switches, since each bind creates a new
        // ImageCapture.
        imageCapture?.setFlashMode(flashMode)

        val preview = Preview.Builder().build()

        preview.setSurfaceProvider(viewDataBinding.preview.surfaceProvider)

        // The future has already completed at this point, so the listener runs soon on the main
        // executor with the newly built use cases.
        cameraProviderFuture.addListener(
            CameraBindRunnable(
                cameraProvider,
                captureType,
                this,
                preview
            ),
            ContextCompat.getMainExecutor(this)
        )
    }

    /** Switches between the back and the front camera and binds again. */
    internal fun switchCamera() {
        // Any selector not equal to DEFAULT_BACK_CAMERA switches to the back camera.
        cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
        bindCamera(CaptureType.DEFAULT)
    }

    /**
     * Records a video into the media store (the view model's output options); once it is finalized
     * without error, it opens in the media editor.
     */
    @SuppressLint("MissingPermission")
    internal fun startRecording() {
        // Returns without changing state when no camera has been bound yet.
        val capture = videoCapture ?: return
        isRecordingActive = true
        // Audio is enabled, so the recording needs microphone permission; events arrive on the
        // main executor, so the flags change on the main thread.
        activeRecording = capture.output
            .prepareRecording(this, CameraViewActivityViewModel.createVideoOutputOptions(this))
            .withAudioEnabled()
            .start(ContextCompat.getMainExecutor(this)) { event ->
                if (event is VideoRecordEvent.Finalize) {
                    // Finalize arrives on both success and error, including after stop, so
                    // recording state is cleared in either case.
                    isRecordingActive = false
                    activeRecording = null
                    if (!event.hasError()) {
                        openMediaEditor(event.outputResults.outputUri, Attachment.Type.VIDEO)
                    } else {
                        Logger2.error("CameraViewActivity", "video recording failed: ${event.error}")
                    }
                }
            }
    }

    internal fun stopRecording() {
        // Stopping is asynchronous: the Finalize event later clears the state and opens the
        // editor.
        activeRecording?.stop()
    }

    override fun processFingerprintVerification(uri: XmppUri) {
    }

    override fun onNewIntent(intent: Intent) {
        // With no intent the flag becomes false; with an intent that lacks the extra it becomes
        // true.
        this.cameraShareIntent = intent?.getBooleanExtra("CAMERA_SHARE_INTENT_EXTRA", true) ?: false
    }

    /**
     * Opens the media in the editor, either for a result or replacing this screen.
     */
    internal fun openMediaEditor(fileUri: Uri, type: Attachment.Type) {
        val mediaEditorIntent = Intent(this, MediaEditorActivity::class.java)
        // The editor receives the same share flag, the navigation type and the chat bot and
        // channel flags, along with the media wrapped as attachments.
        mediaEditorIntent.putExtra("CAMERA_SHARE_INTENT_EXTRA", cameraShareIntent)
        mediaEditorIntent.putExtra("NAVIGATION_TYPE", MediaEditorActivity.NavigationType.QUICK_CAMERA)
        mediaEditorIntent.putExtra("isChatBot", isChatBot)
        mediaEditorIntent.putExtra("isChannel", isChannel)
        mediaEditorIntent.putParcelableArrayListExtra(
            "ATTACHMENTS_TO_PREVIEW",
            ArrayList(Attachment.of(this, fileUri, type))
        )

        // In the result mode, mediaEditorLauncher forwards a RESULT_OK result and closes this
        // screen.
        if (!cameraShareIntent) {
            mediaEditorLauncher.launch(mediaEditorIntent)
        } else {
            startActivity(mediaEditorIntent)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Capture is allowed, so the screen stays; otherwise a toast is shown, the camera is
        // released and the screen closes.
        if (CallStateUtils.canCaptureMedia()) {
            return
        }

        showToast(getString(AppR.string.capture_media_ongoing_call_err))
        if (::cameraProviderFuture.isInitialized) {
            cameraProviderFuture.get()?.unbindAll()
        }
        finish()
    }

    override fun initUserInterface() {
        isChatBot = intent.getBooleanExtra("isChatBot", false)
        isChannel = intent.getBooleanExtra("isChannel", false)
        // The provider future is read later by bindCamera, onStart and onDestroy.
        cameraProviderFuture = ProcessCameraProvider.getInstance(
            this
        )
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA


        imgCaptureExecutor =
            Executors.newSingleThreadExecutor()
        // This detector is separate from the local one in setupGestures, which serves only the
        // preview.
        gestureDetector =
            GestureDetector(this, CaptureGestureListener(this))
        viewDataBinding.imageViewCapture.setOnTouchListener(
            CaptureTouchListener(this)
        )
        viewDataBinding.imageViewSwitchCamera.setOnClickListener(
            CameraClickListener(
                this,
                viewDataBinding,
                0
            )
        )
        viewDataBinding.imageViewFlash.setOnClickListener(
            FlashClickListener(this)
        )
        viewDataBinding.callReturnLayout.callReturnFrameLayout.setOnClickListener(
            ActivityClickListener(this, 2)
        )
        if (isChatBot) {
            viewDataBinding.textViewPress.visibility = View.INVISIBLE
        }
        // The runnable runs on the main thread once the preview view is attached.
        viewDataBinding.preview.post(
            ActivityRunnable(
                this,
                1
            )
        )
    }

    /**
     * EventBus delivers on the posting thread by default, so the UI changes below switch to
     * mainDispatcher.
     */
    @Subscribe
    fun onCallScreenUpdateEvent(event: CallScreenUpdateEvent) {
        when (event.newState) {
            4, 8 -> {
                lifecycleScope.launch {
                    withContext(mainDispatcher) {
                        callReturnHelper.setVisible(false)
                    }
                }
            }

            0 -> lifecycleScope.launch {
                withContext(mainDispatcher) {
                    callReturnHelper.update(this@CameraViewActivity)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra means true, so by default the editor replaces this screen.
        cameraShareIntent = intent.getBooleanExtra("CAMERA_SHARE_INTENT_EXTRA", true)
        // Registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        callReturnHelper.bind(
            viewDataBinding.callReturnLayout.callReturnFrameLayout,
            viewDataBinding.callReturnLayout.callChronometer, this
        )
    }

    override fun onResume() {
        super.onResume()
        // The orientation listener is active only between onResume and onStop.
        orientationListener.enable()
        isPaused = false
        callReturnHelper.update(this)
    }

    override fun onStop() {
        super.onStop()
        orientationListener.disable()
        // A recording still running when the screen is hidden is stopped; its Finalize event may
        // then open the editor.
        activeRecording?.stop()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // unbindAll releases the camera; shutdown lets a photo save that is already queued finish
        // while refusing new ones.
        val cameraProvider: ProcessCameraProvider? = cameraProviderFuture.get()
        cameraProvider?.unbindAll()
        imgCaptureExecutor.shutdown()
        super.onDestroy()
    }
}
