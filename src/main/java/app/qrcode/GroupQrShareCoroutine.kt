/*
 * Checks the current conversation's affiliation through the fragment's shared admin view model on
 * the fragment's IO dispatcher. It then suspends until that check finishes.
 */
package app.qrcode

import app.chat.admin.AdminStatusViewModel
import app.chat.admin.DefaultAdminStatusViewModel
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.qrcode.qrcodegroup.GroupQRCodeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class GroupQrShareCoroutine(private val fragment: GroupQRCodeFragment) {
     /**
      * Must be assigned before invoke; otherwise Kotlin throws
      * UninitializedPropertyAccessException.
      */
     lateinit var scope: CoroutineScope
    suspend fun invoke() {
        val onlineDnsDeferred = scope.async(fragment.ioDispatcher) {
            val adminViewModel: AdminStatusViewModel<Unit> =
                (fragment.sharedViewModel as DefaultAdminStatusViewModel)
            val conversation =
                VelvilixApp.getInstance().currentConversation
            // With no current conversation, the bare JID argument is null.
            adminViewModel.checkAffiliation(conversation?.jid?.asBareJid(), null)
        }
        onlineDnsDeferred.await()
    }
}
