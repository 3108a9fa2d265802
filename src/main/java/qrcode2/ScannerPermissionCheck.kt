/*
 * On the main thread, stores a permission-denied note in the previous back stack entry's saved
 * state and pops the scanner off the stack.
 */
package qrcode2

import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.ui.qrcode.scan.QRCodeScannerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScannerPermissionCheck(
    private val fragment: QRCodeScannerFragment
) {

    suspend fun check() {
        withContext(Dispatchers.Main) {
            val title = fragment.getString(R.string.camera_permission_denied_message)
            // The key stored is the text of camera_permission_denied_title and the value is
            // camera_permission_denied_message.
            val message = fragment.getString(R.string.camera_permission_denied_title)
            // If there is no previous entry, nothing is stored, but the pop still happens.
            fragment.findNavController().previousBackStackEntry?.let { navBackStackEntry ->
                navBackStackEntry.savedStateHandle.set(message, title)
            }
            fragment.findNavController().popBackStack()
        }
    }
}
