/*
 * Saves a new description for the current group or channel in the database. It then refreshes the
 * connection service, posts a CONVERSATION_UPDATE entry and sends the change as a channel or group
 * description update. Only the database write happens without a current conversation.
 */
package groupinfo.edit.presenter

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.ConversationStateBundleCreator
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.changeMucLightChannelDescription
import com.app.velvilix.conversation.main.utils.changeMucLightDescription
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

internal class UpdateGroupDescriptionAction(
    private val description: String,
    private val isChannel: Boolean,
) {
    suspend fun execute() {
        // This runs before the null check below. With no current conversation, the write gets a
        // null uuid.
        ConversationDataBaseManager.updateGroupDescription(
            VelvilixApp.Holder.get().currentConversation?.uuid,
            description,
        )
        // The current conversation is read again for the steps that need a non-null conversation.
        val conversation = VelvilixApp.Holder.get().currentConversation
        if (conversation != null) {
            // If the service reference is null, both the service update and the posted entry are
            // skipped. The description change below still runs.
            val xmppConnectionServiceX = XmppConnectionService.xmppConnectionServiceRef
            xmppConnectionServiceX?.updateConversation(conversation)
            XmppConnectionService.xmppConnectionServiceRef?.let {
                ConversationStateBundleCreator.postConversationEntry(
                    conversation,
                    ConversationUpdateAction.CONVERSATION_UPDATE,
                    it,
                )
            }
            // isChannel chooses between the channel and group description calls. Both get the same
            // conversation and text.
            if (isChannel) {
                changeMucLightChannelDescription(
                    conversation,
                    description,
                )
            } else {
                changeMucLightDescription(
                    conversation,
                    description,
                )
            }
        }
    }
}
