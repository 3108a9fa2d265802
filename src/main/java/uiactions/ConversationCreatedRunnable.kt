package uiactions

import android.content.Intent
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.channels.createchannel.CreateChannelFragment
import com.app.velvilix.ui.chat.activity.ChatActivity

/**
 * Opens the chat of the channel just created (the current conversation), as the group screen does
 * for a new group, and closes the creating activity unless it is the chat screen itself.
 */
class ConversationCreatedRunnable(
    private val fragment: CreateChannelFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        val activity = fragment.activity ?: return
        val conversation = VelvilixApp.instance.currentConversation ?: return
        val intent = ChatActivity.createIntent(activity, conversation, true)
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        if (activity !is ChatActivity) {
            activity.finish()
        }
    }
}
