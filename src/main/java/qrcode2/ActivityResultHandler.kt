/*
 * Routes activity results back into the QR scanner fragment, using the code the fragment stored in
 * scanIndex before it launched an intent. Code 100 asks for camera permission again, 1000 passes a
 * picked image to the view model for QR decoding, and 274 looks up a newly added contact and opens
 * its conversation. scanIndex is reset to -1 after every result, including unknown codes, so a
 * stale code cannot route the next result.
 */
package qrcode2

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.ui.qrcode.scan.QRCodeScannerFragment
import app.util4.showStringResToast
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.activity.result.ActivityResultCallback
import app.call.bridge.ContactUtil
import app.call.bridge.PermissionSettings

class ActivityResultHandler(
    private val fragment: QRCodeScannerFragment
) : ActivityResultCallback<androidx.activity.result.ActivityResult> {

    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
        // ActivityResult.of combines the fragment's scanIndex with the result code and data; the
        // when below switches on its requestCode.
        val scannerResult: ActivityResult =
            ActivityResult.of(fragment.scanIndex, result.resultCode, result.data)
        when (scannerResult.requestCode) {
            // back from the app settings screen
            100 -> {
                // Asks again only if permission is still missing after the user returns from
                // settings.
                if (PermissionSettings.hasCameraPermission.not()) {
                    fragment.requestCameraPermission()
                }
            }
            // image picked from the gallery
            1000 -> {
                if (scannerResult.resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK without a data URI does nothing.
                    scannerResult.data?.data?.let { uri: Uri ->
                        val viewModel = fragment.viewModel
                        viewModel.imageUri = uri
                        // Decoding runs in viewModelScope, so it is tied to the view model's
                        // lifetime rather than the fragment view's.
                        viewModel.viewModelScope.launch { viewModel.decodeQrCode() }
                    }
                } else {
                    fragment.activity?.showStringResToast(R.string.gallery_not_found_toast)
                }
            }
            // back from adding a contact
            274 -> {
                // The contact query runs on the fragment's IO dispatcher and uses lastScannedId as
                // the phone number.
                fragment.lifecycleScope.launch(fragment.ioDispatcher) {
                    val context = fragment.requireContext()
                    // If no contact matches, the coroutine ends without changing any state.
                    val phoneCursor = ContactUtil.queryContactByPhone(context, fragment.viewModel.lastScannedId) ?: return@launch
                    fragment.viewModel.queriedPhoneNumber = fragment.viewModel.lastScannedId
                    fragment.viewModel.loadContactFromCursor(phoneCursor)?.let { conversation ->
                        withContext(fragment.mainDispatcher) {
                            VelvilixApp.get().currentConversation = conversation
                            fragment.openConversation(conversation)
                        }
                    }
                }
            }
        }
        // no request pending any more
        fragment.scanIndex = -1
    }
}
