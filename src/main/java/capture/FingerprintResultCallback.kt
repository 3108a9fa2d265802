/*
 * One callback class serves three roles, and each entry point casts androidView to the type it
 * expects. onImageAvailable treats it as a PreferenceManager2. It takes the newest postview image
 * and passes it, together with the pending request, to the backup service's image consumer. If no
 * request is pending, it closes the image instead. test inverts a wrapped IOPredicate.
 * onActivityResult forwards successful results to an AppLockSettingsFragment. A wrong androidView
 * type for the role in use throws ClassCastException.
 */
package capture

import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import androidx.camera.core.impl.ImageReaderProxy
import cameracore.CaptureLogger
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.ui.settings.fragment.appblock.AppLockSettingsFragment
import java.util.Objects
import org.apache.commons.io.function.IOPredicate

class FingerprintResultCallback(val androidView: Any?): ImageReaderProxy.OnImageAvailableListener, ActivityResultCallback<androidx.activity.result.ActivityResult>, IOPredicate<Any?> {

    override fun onImageAvailable(image: ImageReaderProxy) {
        (androidView as PreferenceManager2).let {
            try {
                // Acquire the latest image
                val latestImage = image.acquireLatestImage()
                // A null image means no frame was ready, and nothing is consumed, closed or logged
                // in that case.
                if (latestImage != null) {
                    if (it.pendingRequest == null) {
                        CaptureLogger.logDebug("CaptureNode", "Postview image is closed due to request " +
                                "completed or aborted"
                        )
                        // The request has already been completed or aborted
                        latestImage.close()
                    } else {
                        // The image is handed over only here, paired with the request. If
                        // backupService is null, requireNonNull throws NullPointerException, which
                        // the handler below does not catch.
                        Objects.requireNonNull(it.backupService).imageConsumer.accept(
                            ConfigurationChangeHandler(
                                it.pendingRequest, latestImage
                            )
                        )
                    }
                }
            } catch (e: IllegalStateException) {
                // Only IllegalStateException from acquiring is caught, so that frame is skipped
                // after logging.
                CaptureLogger.logError(
                    "CaptureNode", "Failed to acquire latest image of postview", e
                )
            }
        }
    }

    override fun test(t: Any?): Boolean {
        // Negation of the wrapped predicate
        return !(androidView as IOPredicate<Any?>).test(t)
    }

    override fun onActivityResult(activityResult: androidx.activity.result.ActivityResult) {
        activityResult.let {
            // Cancelled or failed results are dropped. Only RESULT_OK reaches the fragment,
            // wrapped with first argument 3, while PinLockResultCallback uses 2.
            if (it.resultCode == Activity.RESULT_OK) {
                val result: ActivityResult = ActivityResult.of(
                    3, it.resultCode, it.data
                )
                (androidView as AppLockSettingsFragment).handleActivityResult(result)
            }
        }
    }

}
