/*
 * Renames the current group or channel, but only when its MUC options allow changing the subject.
 * The rename updates the subject, the database, the connection service and the state entry, then
 * sends the name change. Without a current conversation or that permission, nothing happens.
 */
package groupinfo.edit.presenter

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.ConversationStateBundleCreator
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.changeMucLightChannelName
import com.app.velvilix.conversation.main.utils.changeMucLightName
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

internal class UpdateGroupNameAction(
    private val name: String,
    private val isChannel: Boolean,
) {
    suspend fun execute() {
        // The conversation is read once and reused, unlike the description action, which reads it
        // twice.
        val contact = VelvilixApp.Holder.get().currentConversation
        if (contact != null) {
            val mOptions = contact.mucOptions
            val mUuid = contact.uuid
            // When this check fails, the rename is dropped without any error being reported.
            if (mOptions.canChangeSubject()) {
                // The subject is set in memory before the database write, so later steps see the
                // new name.
                contact.mucOptions.setSubject(name)
                ConversationDataBaseManager.updateGroupName(mUuid, name)
                val xmppConnectionServiceX = XmppConnectionService.xmppConnectionServiceRef
                xmppConnectionServiceX?.updateConversation(contact)
                // Both service steps are skipped if the reference is null. The name change still
                // goes out.
                XmppConnectionService.xmppConnectionServiceRef?.let {
                    ConversationStateBundleCreator.postConversationEntry(
                        contact,
                        ConversationUpdateAction.CONVERSATION_UPDATE,
                        it,
                    )
                }
                // isChannel picks the channel or group rename call.
                if (isChannel) changeMucLightChannelName(contact, name) else changeMucLightName(contact, name)
            }
        }
    }
}
