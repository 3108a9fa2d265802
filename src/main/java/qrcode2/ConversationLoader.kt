package qrcode2

import app.call.bridge.ContactUtil
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.qrcode.scan.QRCodeScannerFragment
import kotlinx.coroutines.withContext

/**
 * Opens the chat with the scanned contact once it is saved: the scanned number is looked up in the
 * phone's contacts, the contact stored and its conversation opened on the main dispatcher, as
 * ActivityResultHandler does on return from adding a contact. Nothing opens when the number is
 * not in the contacts.
 */
class ConversationLoader(private val fragment: QRCodeScannerFragment) {

    suspend fun load() {
        val viewModel = fragment.viewModel
        val phoneCursor = ContactUtil.queryContactByPhone(fragment.requireContext(), viewModel.lastScannedId) ?: return
        viewModel.queriedPhoneNumber = viewModel.lastScannedId
        viewModel.loadContactFromCursor(phoneCursor)?.let { conversation ->
            withContext(fragment.mainDispatcher) {
                VelvilixApp.get().currentConversation = conversation
                fragment.openConversation(conversation)
            }
        }
    }
}
