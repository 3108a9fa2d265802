/*
 * Handles the reply to a subject change IQ. On a RESULT reply, it posts SubjectUpdateRunnable to
 * the UI thread. If the fragment has a conversation, it also sets the new subject on mucOptions,
 * updates the conversation through the service and posts a conversation update. Any other reply
 * shows a short centered failure toast.
 */
package broadcastinfo

import android.view.Gravity
import android.widget.Toast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.ConversationStateBundleCreator
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.utils.getService
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

/**
 * IQ packet listener for group subject change responses.
 */
class SubjectChangeListener(
    private val fragment: BroadcastInfoFragment,
    private val subject: String
) : OnIqPacketReceived {

    override fun onIqPacketReceived(account: Account, packet: IqPacket) {
        if (packet.type == IqPacket.TYPE.RESULT) {
            // runOnUiThread runs the runnable at once on the UI thread and queues it otherwise, so
            // the model updates below may come before or after the UI update. Nothing runs when
            // the fragment has no activity.
            fragment.activity?.runOnUiThread(
                SubjectUpdateRunnable(fragment, subject)
            )
            val conversation = fragment.conversation
            if (conversation != null) {
                conversation.mucOptions.setSubject(subject)
                getService().updateConversation(conversation)
                ConversationStateBundleCreator.postConversationEntry(
                    conversation,
                    ConversationUpdateAction.CONVERSATION_UPDATE,
                    getService()
                )
            }
        } else {
            // Any type other than RESULT counts as a failure. No toast appears when the fragment
            // is detached from its activity.
            fragment.activity?.let { activity ->
                Toast.makeText(activity, fragment.getString(R.string.subject_changed_failed), Toast.LENGTH_SHORT)
                    .apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        show()
                    }
            }
        }
    }
}
