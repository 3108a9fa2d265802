package broadcastinfo

import app.call.bridge.ChatUtils2
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Hands the conversation, the fragment's context and its manageStoragePermission reference to
 * ChatUtils2's file export. requireContext throws once the fragment is detached, so the job must
 * run while the fragment is attached.
 */
class ConversationConnectJob(
    private val fragment: BroadcastInfoFragment,
    private val conversation: Conversation
) {

    /**
     * Exports the conversation to a file.
     */
    suspend fun connect() {
        ChatUtils2.exportChatsToFile(
            fragment.requireContext(), 
            conversation, 
            false, 
            fragment::manageStoragePermission
        )
    }
}
