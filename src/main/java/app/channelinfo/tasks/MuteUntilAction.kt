/*
 * Applies a chosen mute period to a conversation and the channel info screen. An unset end time
 * defaults to the first duration. With a valid end time and a selected position, it saves both on
 * the conversation, asks the XMPP service to store it and refresh the UI, then shows a formatted
 * label. Otherwise it unmutes, but only when the conversation's own position is -1.
 */
package app.channelinfo.tasks

import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

class MuteUntilAction(
    private val fragment: ChannelInfoFragment,
    private val muteDurations: IntArray,
    private val conversation: Conversation,
) : Function0<Unit> {

    override operator fun invoke() {
        // Durations are in seconds, so a first entry of 3600 gives an end time of now plus
        // 3,600,000 ms.
        if (0L == fragment.lastUpdateTime) {
            fragment.lastUpdateTime = System.currentTimeMillis() + muteDurations[0] * 1000
        }

        // Both a positive end time and a selected position (above -1) are needed to mute.
        if (fragment.lastUpdateTime > 0L && fragment.mutePosition > -1) {
            fragment.memberViewModel
            val mutePosition = fragment.mutePosition
            val lastUpdateTime = fragment.lastUpdateTime

            conversation?.mutePosition = mutePosition
            conversation?.mutedTill = lastUpdateTime

            val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
            // Without a running service instance, nothing is stored or broadcast, but the
            // fragment's label is still updated below.
            if (xmppConnectionService != null) {
                xmppConnectionService.updateConversation(conversation)
                xmppConnectionService.receivedMessageManager
                    .updateConversationUi(conversation, ConversationUpdateAction.CONVERSATION_MUTED)
            }

            val muteLabel: String = fragment.formatMuteDuration(fragment.mutePosition, fragment.lastUpdateTime)
            fragment.updateMuteState(muteLabel, true)
        } else if (conversation!!.mutePosition == -1) {
            fragment.memberViewModel.unMuteConversation(conversation)
            String.ignoreStringCompanion()
            fragment.updateMuteState("", false)
        }
    }
}
