/*
 * Applies an incoming message correction to a message already held by the conversation. The target
 * is found by id, including any id recorded by an earlier edit. It is then checked for a matching
 * sender and for duplication, and updated in place under a lock on that message: body, caption,
 * type, links, encryption, a fresh uuid and the packet's remote id. The old and new ids are then
 * carried to everything that refers to the message: the list update, reactions, loaded replies,
 * stored replies, edit-id records and a MessageEditedEvent. Reaction and database writes are
 * launched on the manager's scope, so they may finish after this function returns.
 */
package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.calling.event.MessageEditedEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.conversation.main.editmessage.EditMessageId
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.log.Logger2
import app.util4.simpleTagName
import org.greenrobot.eventbus.EventBus
import java.util.UUID
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

suspend fun MessageParser.handleMessageReplacementElement(
    packetElement: MessagePacketBasics,
    replacementId: String,
    message: Message
) = coroutineScope {
    val conversation = packetElement.conversation
    // Tries the id recorded for replacementId first, and falls back to replacementId itself when
    // there is no record or no message under it; the result is null when the packet has no
    // conversation.
    val oldMessage = async {
        // An earlier edit may have stored the message under a newer id
        conversation?.let { conversation ->
            val replacedMsgIdDb = receivedMessageManager.editMessageIdRepository.getEditMessageIdFromDB(replacementId)
            (replacedMsgIdDb?.let { getMessageByUuid(conversation, it) }
                ?: getMessageByUuid(conversation, replacementId))?.apply {
                // Sets the conversation back-reference on the found message.
                this.conversational = conversation
            }
        }
    }
    val replacedMessage = oldMessage.await()
    // Only a found message whose treatAsDownloadable() is false or null is edited; otherwise the
    // function ends without logging anything.
    if (conversation != null && replacedMessage != null && replacedMessage.treatAsDownloadable() != true) {
        val mucUserChange = conversation.mode == Conversation.MODE_MULTI
        // True for own-peer packets; otherwise true only when both messages have a true
        // counterpart with equal bare JIDs, and a null on either side gives false.
        val fromCounterpart= when {
            packetElement.isMyPeer -> true
            replacedMessage.trueCounterpart == null -> false
            message.trueCounterpart == null -> false
            else -> replacedMessage.trueCounterpart.asBareJid() == message.trueCounterpart.asBareJid()
        }
        val duplicate =conversation.hasDuplicateMessage(message)
        val sameMucUsers = packetElement.query == null && MessageUtils.sameMucUser(
            replacedMessage, message
        )
        // Accepted when the sender matches, the chat is not multi-user, or both messages come from
        // the same MUC user with no query in the packet, and a duplicate always rejects. Example:
        // in a group, not own peer, differing counterparts and a query present give false || false
        // || false, so the correction is only logged.
        if ((fromCounterpart || !mucUserChange || sameMucUsers) && !duplicate) {
            Logger2.debug(this.simpleTagName,
                "replaced message '${replacedMessage.body}' with '${message.body}'"
            )

            // Any other block synchronized on this same message cannot run while its ids and
            // fields are being changed.
            synchronized(replacedMessage) {
                // Saved before the uuid is replaced, because it keys the list update below and is
                // the fallback for the old ids.
                val previousUuid = replacedMessage.uuid

                replacedMessage.uuid = UUID.randomUUID().toString()

                handleTagParticipants(message, packetElement.packet)

                replacedMessage.body = message.body
                replacedMessage.mediaCaption = message.mediaCaption
                // Sets the type on the incoming message, which is then copied onto the stored one.
                decideMessageType(message, packetElement)


                replacedMessage.type = message.type
                replacedMessage.linksMetadata = message.linksMetadata

                // Must be read before remoteMsgId is overwritten below: own-peer edits are known
                // by the previous uuid, others by the previous remote id.
                val oldRemoteMessageId = if(packetElement.isMyPeer) previousUuid else replacedMessage.remoteMsgId
                // Reactions are keyed by the old remote id when present, else by the previous
                // uuid.
                val previousReactedMsgID = replacedMessage.remoteMsgId ?: previousUuid
                replacedMessage.putEdited(
                    oldRemoteMessageId,
                    replacedMessage.serverMsgId
                )
                replacedMessage.remoteMsgId = packetElement.remoteMsgId

                // The id the message is known by after the edit: the new uuid for own-peer edits,
                // otherwise the packet's remote id.
                val newUUIDToUpdateSubTable =
                    if (packetElement.isMyPeer) replacedMessage.uuid else replacedMessage.remoteMsgId
                // Keeps an existing server id when the correction carries none; in every other
                // case the new value is taken.
                if (replacedMessage.serverMsgId == null || message.serverMsgId != null) {
                    replacedMessage.serverMsgId = message.serverMsgId
                }
                replacedMessage.encryption = message.encryption

                if (isMessageConsiderAsReceivedMessage(replacedMessage)) {
                    replacedMessage.markUnread()
                }

                if (packetElement.counterpart != null) {
                    val isTypingState = packetElement.packet.type == MessagePacket.TYPE_GROUPCHAT
                    extractChatState(
                        receivedMessageManager.find(packetElement.counterpart.asBareJid()),
                        isTypingState,
                        packetElement.packet
                    )
                }

                //Ui Updation and replied message updation
                receivedMessageManager.updateMessage(replacedMessage, previousUuid!!)
                // The update above requires a non-null previous uuid. Reactions are then moved
                // from the old id to the new remote id in a coroutine that this block does not
                // wait for.
                if (replacedMessage.messageReactions.isNotEmpty()) {
                    receivedMessageManager.receivedMessageManagerScope.launch {
                        MessageUtils.updateReactionId(
                            replacedMessage,
                            replacedMessage.remoteMsgId,
                            previousReactedMsgID!!
                        )
                    }
                }

                // Sends the old and new ids together with the own-peer flag and the conversation
                // uuid.
                EventBus.getDefault().post(
                    MessageEditedEvent(
                        replacedMessage,
                        packetElement.isMyPeer,
                        oldRemoteMessageId!!,
                        newUUIDToUpdateSubTable!!,
                        conversation.uuid
                    )
                )

                // Loaded replies that quote the old id are pointed at the new id and the edited
                // message, and each one is refreshed in the UI.
                conversation.messages?.filter { messageObj ->
                    messageObj.isRepliedMessage == 1
                }?.forEach { message ->
                    if (message.repliedMsgId == oldRemoteMessageId) {
                        message.repliedMsgId = newUUIDToUpdateSubTable
                        message.repliedMessage = replacedMessage
                        receivedMessageManager.updateConversationUi(message, ConversationUpdateAction.REPLIED_MESSAGE_UPDATE)
                    }
                }

                //Database updation
                receivedMessageManager.receivedMessageManagerScope.launch {
                    // Rewrites stored reply references and moves existing edit-id records from the
                    // old id to the new one. It then adds an old-to-new record with the send time
                    // in the same repository that the lookup at the top queries.
                    MessageDataBaseManager.updateRepliedMsgId(oldRemoteMessageId!!, newUUIDToUpdateSubTable!!)
                    receivedMessageManager.editMessageIdRepository.updateEditMessageIdsToDB(
                        oldRemoteMessageId!!,
                        newUUIDToUpdateSubTable!!
                    )
                    receivedMessageManager.editMessageIdRepository.addEditMessageIdToDB(
                        EditMessageId(
                            oldRemoteMessageId!!,
                            newUUIDToUpdateSubTable!!,
                            replacedMessage.timeSent
                        )
                    )
                }
                // A receipt is sent only when confirmations are on, the message counts as
                // received, is trusted or private, has a remote id, is not self-addressed and had
                // no delivery sent before; the receipt uses the new uuid.
                if (receivedMessageManager.confirmMessages()
                    && isMessageConsiderAsReceivedMessage(replacedMessage)
                    && (replacedMessage.trusted() || replacedMessage.isPrivateMessage)
                    && packetElement.remoteMsgId != null
                    && !packetElement.selfAddressed
                    && !packetElement.isDeliverySentPreviously
                ) {
                    Logger2.info(this.simpleTagName, "process Message Receipts for edited message")
                    processMessageReceipts(
                        packetElement.account,
                        packetElement.packet,
                        replacedMessage.uuid,
                        conversation
                    )
                }
            }
            // Runs after the lock is released, and only for an accepted correction.
            receivedMessageManager.notificationService.updateNotification()
        }else{
            // Reached on a failed sender check or a duplicate; a missing conversation or message
            // skips even this log.
            Logger2.debug(this.simpleTagName, "${packetElement.account.jid.asBareJid()}: received message correction but verification didn't check out")
        }
    }
}
