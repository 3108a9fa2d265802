/*
 * Handles a packet saying that a peer's account was removed. If the sender's JID maps to a stored
 * phone number, the contact's image and name are refreshed, and the phone contact found by that
 * number gets an empty JID with sync status false. A notice is built only when no stored message
 * has the packet's remote id. In that case the notice is an incoming message of type 63, the
 * conversation is flagged as account-deleted and loses its profile photo, and both the store and
 * the UI are updated. The notice is then saved, a MemberAccountDeleted event is posted and the app
 * data is refreshed.
 */
package com.app.velvilix.conversation.main.parser

import app.util4.empty
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.event.MemberAccountDeleted
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import org.greenrobot.eventbus.EventBus
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

internal suspend fun MessageParserHelper.handleUserRemovedPacketElement(packetBasics: MessagePacketBasics) {
    val from = packetBasics.packet.from
    val contactNumber = PhoneContactsDataBaseManager.getPhoneNumberForJid(
        from.toString(), true
    )
    // The stored message is looked up by the packet's remote id, and an empty string is used when
    // that id is null.
    val msg = MessageDataBaseManager.getMessageFromRemoteId(packetBasics.remoteMsgId ?: "")
    if (contactNumber != null) {


        ContactsDataBaseManager.updateContactImageAndName(from.toString() ?: "")
        PhoneContactsDataBaseManager.updatePhoneContactJidByPhoneNumber("",contactNumber, syncStatus = false)
    }
    // The notice takes the packet's remote id, so if the same packet comes again this lookup finds
    // the notice and no second one is added.
    if (msg == null) {

        val manager = receivedMessageManager
        val conversation = manager.findOrCreateConversation(jid = from)
         // Any stored message whose UUID equals the sender's JID string is deleted before the new
         // notice is built.
         MessageDataBaseManager.deleteMessageByUuid(from.toString())
        String.empty()
        val deleted = Message.getNewInstanceForIncomingMessage(conversation,""
            ,0, 0)
        // notice that the peer's account was deleted
        deleted.type = 63
        deleted.setCounterpart(from)
        deleted.remoteMsgId = packetBasics.remoteMsgId
        conversation.setAccountDeleted(true)
        conversation.contact?.profilePhoto = null
        receivedMessageManager.let {
            it.updateConversation(conversation)
            it.updateConversationUi(conversation, ConversationUpdateAction.CONVERSATION_UPDATE)
            it.updateArchiveTime()
        }
        MessageDataBaseManager.createMessage(deleted, receivedMessageManager)
        EventBus.getDefault().post(MemberAccountDeleted(from))
        VelvilixApp.instance.refreshData(true)
    }
}
