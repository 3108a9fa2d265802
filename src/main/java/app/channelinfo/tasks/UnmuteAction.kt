/*
 * Clears the screen's mute state only when the conversation no longer reports being muted: it
 * unmutes through the member view model and resets the label.
 */
package app.channelinfo.tasks

import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

class UnmuteAction(
    private val conversation: Conversation,
    private val fragment: ChannelInfoFragment,
) : Function0<Unit> {

    override operator fun invoke() {
        if (!conversation.isMuted()) {
            fragment.memberViewModel
                .unMuteConversation(conversation)
            String.ignoreStringCompanion()
            fragment.updateMuteState("", false)
        }
    }
}
