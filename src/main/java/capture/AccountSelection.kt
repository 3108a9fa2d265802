package capture

import androidx.camera.core.ImageCaptureException

/**
 * A capture failure for one request, as PinLockResultCallback hands it to
 * [PreferenceManager2.dispatchError].
 */
data class AccountSelection(val requestId: Int, val cause: ImageCaptureException)
