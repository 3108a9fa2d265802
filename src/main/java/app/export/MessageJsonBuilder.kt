/*
 * Turns a conversation's messages into a JSON array, one object per message, in list order. Each
 * object holds the body, sender and recipient addresses, an id, timestamps and status flags, plus
 * tag references, reactions and a reply block when those apply. The sender and recipient depend on
 * the conversation mode and on whether the message counts as received, with the signed-in
 * account's bare JID standing for the local side. Nothing is kept between calls, and a
 * JSONException from any put reaches the caller.
 */
package app.export

import android.text.TextUtils
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.ConversationJidUtils
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MessageJsonBuilder {

    /**
     * JvmStatic lets Java callers call this as a static method, and Throws declares JSONException
     * for them.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun messagesToJson(
        conversation: Conversation,
        messages: List<Message>?
    ): JSONArray {
        val messagesArray = JSONArray()
        // A null list, like an empty one, gives an empty array.
        messages?.forEach { message ->
            val msgJson = JSONObject()
            // If message is tagged with participants then replace name to numbers and add this information in "references" section
            if (message.tagParticipants.isEmpty()) {
                msgJson.put("body", message.body)
            } else {
                val modifiedMessageBodyWithPhoneNumber =
                    TagParticipantsUtils.modifyMessageBodyWithParticipantMobileByTagParticipantsList(
                        message
                    )

                // The body sent is the rewritten one, so the references below index into this text
                // rather than the stored body.
                msgJson.put(
                    "body", modifiedMessageBodyWithPhoneNumber
                )

                // Tag ranges recomputed against the modified body, sent in the "references" section
                val listOfReferences =
                    TagParticipantsUtils.getModifiedRangeForMessageWithPhoneNumberForSendingTaggedMessage(
                        message,
                        modifiedMessageBodyWithPhoneNumber
                    )

                val referencesArray = JSONArray()

                listOfReferences.forEach { reference ->
                    val referenceJson = JSONObject()

                    // Remove tagged indicator so that we can pass it as the uri
                    val taggedParticipantId =
                        TagParticipantsUtils.removeTaggedIndicatorWithJid(reference.participantsJid)

                    val startSpan = reference.startSpan
                    val endSpan = reference.endSpan

                    // begin and end are written exactly as the reference holds them, with no
                    // offset added.
                    referenceJson.put("begin", startSpan)
                    referenceJson.put("end", endSpan)
                    referenceJson.put("uri", taggedParticipantId)

                    referencesArray.put(referenceJson)
                }

                // Only tagged messages get a "references" key; untagged ones have just "body".
                msgJson.put("references", referencesArray)
            }

            // In single mode a received message comes from the conversation JID and anything else
            // comes from the own account. When no account is loaded the value is null, and
            // org.json's put then drops the "from" key.
            msgJson.put("from", when (conversation.mode) {
                Conversation.MODE_SINGLE -> {
                    if (MessageUtils.isMessageConsiderAsReceivedMessage(message.status)) {
                        conversation.jid
                    } else {
                        AccountUtils.getAccountOrNull()?.jid?.asBareJid()
                    }
                }
                else -> {
                    // In group mode with a true counterpart, the sender joins two bare JIDs with a
                    // slash, for example counterpart "room@host" and true counterpart "a@host"
                    // give "room@host/a@host".
                    if (!TextUtils.isEmpty(message.trueCounterpart)) {
                        message.counterpart.asBareJid().toString() + "/" + message.trueCounterpart.asBareJid().toString()

                    } else AccountUtils.getAccountOrNull()?.jid?.asBareJid()
                }
            })
            // "to" is the reverse of "from": a received single-mode message goes to the own
            // account, and a sent one goes to the conversation's bare JID.
            msgJson.put(
                "to",
                when (conversation.mode) {
                    Conversation.MODE_SINGLE -> {
                        if (MessageUtils.isMessageConsiderAsReceivedMessage(message.status)) {
                            AccountUtils.getAccountOrNull()?.jid?.asBareJid()
                        } else {
                            conversation.jid.asBareJid()
                        }
                    }
                    else -> {
                        // Group messages with a true counterpart are addressed to the own account;
                        // the rest go to the conversation's recipient.
                        if (!TextUtils.isEmpty(message.trueCounterpart)) {
                            AccountUtils.getAccountOrNull()?.jid?.asBareJid()
                        } else {
                            ConversationJidUtils.getRecipient(
                                conversation
                            )
                        }
                    }
                }
            )
            // The server id is preferred, and the local uuid is used while no remote id exists.
            msgJson.put(
                "msgId",
                if (TextUtils.isEmpty(message.remoteMsgId)) message.uuid else message.remoteMsgId
            )
            msgJson.put("time", message.timeSent)
            msgJson.put("timeDelivered", message.timeDelivered)
            msgJson.put("timeSeen", message.timeSeen)
            msgJson.put("timeOpened", message.timeOpened)
            msgJson.put("messageType", message.type)
            msgJson.put("status", message.status)
            // Only statuses 11 and 12 give isOpened 1; every other status gives 0.
            msgJson.put("isOpened",
                    if (message.status == 11
                            || message.status == 12
                    ) 1 else 0)
            msgJson.put("read", message.isRead)
            // deliverySent is 1 only for message type 8.
            msgJson.put("deliverySent", if (message.type == 8) 1 else 0)
            msgJson.put("deleted", message.isDeleted)
            msgJson.put("deletedForMe", if (message.isDeletedForMe) 1 else 0)
            msgJson.put("expiresIn", message.expiresIn)
            msgJson.put("expiredTime", message.expiresDate)
            msgJson.put("isStared", message.isStarred)
            msgJson.put("isReadReceiptEnable", message.isReadReceiptEnable)
            msgJson.put("caption", message.mediaCaption)
            msgJson.put("isScheduled", message.isScheduledMessage)
            // The "messageReactions" key is left out when there are no reactions, so readers must
            // treat a missing key as none.
            if (message.messageReactions != null && !message.messageReactions.isEmpty()) {
                val reactionArray = JSONArray()
                for (messageReactionsData in message.messageReactions) {
                    val reactArray = JSONObject()
                    reactArray.put("from", messageReactionsData.userId)
                    reactArray.put("uniCode", messageReactionsData.uniCode)
                    reactArray.put("reactionTime", messageReactionsData.reactionTime)
                    reactArray.put("status", messageReactionsData.status)
                    reactArray.put("msgId", messageReactionsData.uuid)
                    reactionArray.put(reactArray)
                }
                msgJson.put("messageReactions", reactionArray)
            }
            // A reply block is added only when the flag equals 1 and a replied message is
            // attached; if either is missing, no "replyOf" key is written.
            val repliedMessage = message.repliedMessage?.takeIf { message.isRepliedMessage == 1 }
            repliedMessage?.let { repliedTo ->
                val replyJson = JSONObject()
                replyJson.put("msgId",
                    if (TextUtils.isEmpty(repliedTo.remoteMsgId)) repliedTo.uuid else repliedTo.remoteMsgId)
                replyJson.put("body", repliedTo.body)
                replyJson.put("from",
                        when (conversation.mode) {
                            Conversation.MODE_SINGLE -> {
                                if (MessageUtils.isMessageConsiderAsReceivedMessage(repliedTo.status)) {
                                    conversation.jid
                                } else {
                                    AccountUtils.getAccountOrNull()?.jid?.asBareJid()
                                }
                            }
                            else -> {
                                // Unlike the top-level "from", the group form here uses the
                                // counterpart alone, without the appended true counterpart.
                                if (!TextUtils.isEmpty(repliedTo.trueCounterpart)) {
                                    repliedTo.counterpart
                                } else {
                                    AccountUtils.getAccountOrNull()?.jid?.asBareJid()
                                }
                            }
                        })
                msgJson.put("replyOf", replyJson)
            }
            messagesArray.put(msgJson)
        }
        return messagesArray
    }
}
