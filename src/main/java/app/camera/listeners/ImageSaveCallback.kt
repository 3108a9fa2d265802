@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.camera.listeners

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.log.Logger2
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.main.cameraview.CameraViewActivity
import velvilix.Loader
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Capture callback holding the activity and a nullable output file; the companion's Loader.l call
 * stays.
 */
class ImageSaveCallback(
    cameraActivity: CameraViewActivity,
    outputFile: File?
) : ImageCapture.OnImageSavedCallback {
    @JvmField
    val activity: CameraViewActivity
    @JvmField
    val outputFile: File?

    /** The end of a photo capture (on the capture executor): the saved picture opens in the media editor on the main thread. */
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        val uri = output.savedUri ?: Uri.fromFile(outputFile)
        activity.runOnUiThread { activity.openMediaEditor(uri, Attachment.Type.IMAGE) }
    }

    override fun onError(exception: ImageCaptureException) {
        Logger2.error("CameraViewActivity", "photo capture failed: ${exception.message}")
    }

    /**
     * Nested classes do not share the outer registration. Each one registers its own native bodies
     * in its own companion init.
     */
    class SaveSuspendLambda(
        @JvmField val activity: CameraViewActivity,
        continuation: Continuation<Any?>?
    ) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

        // No-argument function bound to the activity, with a native invoke.
        class CaptureErrorHandler(@JvmField val activity: CameraViewActivity) :
            Function0<Any?> {
            external override fun invoke(): Any?

            companion object {
                init {
                    // Registers the native method bodies of this class
                    Loader.l(-1410137951)
                }
            }
        }

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(result: Result<Any?>): Any?
        companion object {
            init {
                // Registers the native method bodies of this class
                Loader.l(-606510336)
            }
        }


    }



    /**
     * Both fields are vals declared without initializers, so this block is the only place they get
     * assigned.
     */
    init {
        this.activity = cameraActivity
        this.outputFile = outputFile
    }


    companion object {
        init {
            // Registers the native method bodies of this class
            Loader.l(-1329755634)
        }
    }
}
