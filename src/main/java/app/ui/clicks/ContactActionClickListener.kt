/*
 * Handles clicks for two unrelated views, chosen by kind. Kind 0 closes a dialog and retries
 * facial recognition, and any other kind opens a contact from a contact row. Because the types of
 * owner and item depend on kind, each branch casts them, and a mismatch throws ClassCastException.
 * For a contact, a blocked contact gets the block dialog, a hidden current conversation asks for a
 * PIN first, and otherwise the chat opens at once.
 */
package app.ui.clicks

import android.app.Dialog
import android.view.View
import app.contacts.adapter2.ContactViewHolder
import models.ContactItem
import app.pin.DialogHelper
import app.ui.contactcard.ContactPinVerifiedListener
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.ui.BlockContactDialog
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import io.talbevo.sdk.face.ui.FacialRecognitionFragment

class ContactActionClickListener(
    val kind: Int,
    val owner: Any,
    val item: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 expects owner to be a Dialog and item a FacialRecognitionFragment; the dialog
            // is dismissed before recognition restarts.
            0 -> {
                (owner as Dialog).dismiss()
                (item as FacialRecognitionFragment).retry()
            }
            else -> {
                // Every nonzero kind needs a ContactViewHolder owner and a ContactItem item.
                val fragment = (owner as ContactViewHolder).messageAudioVideoCallListener
                val contactItem = item as ContactItem
                // Items without a jid of another user make the click do nothing.
                if (ViewContactCardFragment.hasNonOwnJid(contactItem)) {
                    val contact: Contact = ViewContactCardFragment.getOrCreateContact(contactItem)

                    if (AccountUtils.checkIfContactIsBlocked(
                            AccountUtils.getUserBareJid(contact)
                        )
                    ) {
                        // The current account is stored on the contact before the contact reaches
                        // the block dialog.
                        val accountOrNull = AccountUtils.getAccountOrNull()
                        contact.account = accountOrNull
                        // The cast requires the listener's fragment to be hosted in a
                        // ChatActivity.
                        BlockContactDialog.show(
                            fragment.requireActivity() as ChatActivity,
                            contact
                        )
                    } else {
                        val conv = VelvilixApp.Holder.getInstance().currentConversation
                        // Ask for the PIN first when the current conversation needs it
                        if (conv != null && isHidden(conv)) {
                            val pinVerifiedListener = ContactPinVerifiedListener(fragment, contact)
                            DialogHelper.showPinHideChatDialog(
                                pinVerifiedListener,
                                fragment.requireContext(),
                                fragment.childFragmentManager
                            )
                        } else {
                            // When there is no current conversation, or it is not hidden, the
                            // contact's chat opens directly.
                            fragment.moveToContactChatScreen(contact)
                        }
                    }

                }
            }
        }
    }
}
