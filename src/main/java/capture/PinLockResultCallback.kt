/*
 * Reacts to camera image availability and activity results on behalf of an untyped holder. For
 * images, the holder must be a PreferenceManager2. A non-null latest image goes to its
 * handleImage. A null image or an IllegalStateException while acquiring becomes an
 * ERROR_CAPTURE_FAILED ImageCaptureException, dispatched against the pending request's id. If no
 * request is pending, failures are silently dropped. For activity results, the holder must be an
 * AppLockSettingsFragment, and only RESULT_OK is forwarded.
 */
package capture

import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.ImageReaderProxy
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.ui.settings.fragment.appblock.AppLockSettingsFragment

class PinLockResultCallback(val android: Any?): ImageReaderProxy.OnImageAvailableListener, ActivityResultCallback<androidx.activity.result.ActivityResult> {

    override fun onImageAvailable(image: ImageReaderProxy) {
        android.let {
            // This cast smart-casts it for the rest of the block. A wrong type throws
            // ClassCastException before the try is entered.
            it as PreferenceManager2
            try {
                val latestImage = image.acquireLatestImage()
                if (latestImage != null) {
                    it.handleImage(latestImage)
                } else {
                    // A missing image counts as a failure only while a request is pending. The
                    // error has no cause because nothing was thrown.
                    it.pendingRequest?.let { request ->
                        val cause = ImageCaptureException(
                            ImageCapture.ERROR_CAPTURE_FAILED, "Failed to acquire latest image", null
                        )
                        it.dispatchError(
                            AccountSelection(
                                request.requestId, cause
                            )
                        )
                    }
                }
            } catch (e: IllegalStateException) {
                // This sends the same error as the null-image path, but carries the caught
                // exception as its cause.
                it.pendingRequest?.let { request ->
                    val cause = ImageCaptureException(
                        ImageCapture.ERROR_CAPTURE_FAILED, "Failed to acquire latest image", e
                    )
                    it.dispatchError(
                        AccountSelection(
                            request.requestId, cause
                        )
                    )
                }
            }
        }
    }

    override fun onActivityResult(activityResult: androidx.activity.result.ActivityResult) {
        activityResult.let {
            // The result is wrapped with first argument 2, unlike the 3 used by
            // FingerprintResultCallback, and passed on only for RESULT_OK.
            if (it.resultCode == Activity.RESULT_OK) {
                val result: ActivityResult = ActivityResult.of(
                    2, it.resultCode, it.data
                )
                (android as AppLockSettingsFragment).handleActivityResult(result)
            }
        }
    }

}
