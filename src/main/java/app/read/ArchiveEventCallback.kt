package app.read

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.cache4.ConversationUpdate
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.chat.fragments.archivechats.ArchiveChatsFragment
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity

/**
 * Row events of the archived chats list, handled as the chat list handles them: while chats are
 * selected a tap (or a tap on the picture) toggles the row's selection, otherwise it opens the chat
 * (or the profile popup); a long press always toggles the selection.
 */
class ArchiveEventCallback(private val fragment: ArchiveChatsFragment) : (ConversationUpdate) -> Unit {
    override fun invoke(event: ConversationUpdate) {
        when (event) {
            is ConversationUpdate.ItemClick -> {
                val conversation = fragment.conversations.getOrNull(event.pos) ?: return
                if (fragment.selectedConversations.isNotEmpty()) {
                    fragment.toggleSelection(conversation)
                } else {
                    val context = fragment.context ?: return
                    VelvilixApp.getInstance().currentConversation = conversation
                    context.startActivity(ChatActivity.createIntent(context, conversation, true))
                }
            }
            is ConversationUpdate.ItemLongClick ->
                fragment.conversations.getOrNull(event.pos)?.let { fragment.toggleSelection(it) }
            is ConversationUpdate.ProfilePicClick -> {
                if (fragment.selectedConversations.isNotEmpty()) {
                    fragment.conversations.getOrNull(event.pos)?.let { fragment.toggleSelection(it) }
                } else {
                    val bundle = bundleOf(
                        "SELECTED_CONVERSATION_KEY" to event.uuid,
                        "IS_FROM_ARCHIVES" to true,
                        "CALLING_ACTIVITY" to ProfileDialogActivity.CallingActivityType.MAIN_ACTIVITY
                    )
                    fragment.findNavController().navigate(R.id.profileDialogActivity, bundle, null, null)
                }
            }
        }
    }
}
