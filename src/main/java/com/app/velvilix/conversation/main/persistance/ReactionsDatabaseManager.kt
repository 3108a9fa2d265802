/*
 * Stores per-message reactions in the message_reaction table and keeps each conversation's
 * lastReactionMessageForPreview, a Triple of reaction, message type and body, in step with it.
 * Writes go straight to the table. addUpdateMessageReaction then decides whether the new reaction
 * becomes the preview. The delete methods recompute the preview with
 * getReactionMessageByConversationUUID when the removed rows included it. Updates are posted
 * through ConversationStateBundleCreator.postConversationEntry only while
 * XmppConnectionService.xmppConnectionServiceRef is set, and database exceptions are caught inside
 * each method, so callers get no failure signal.
 */
package com.app.velvilix.conversation.main.persistance

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.app.velvilix.conversation.main.calling.ConversationStateBundleCreator
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUniqueList
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.CursorUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import app.log.Logger2
import kotlin.io.use
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

@Instrumented
object ReactionsDatabaseManager : BaseDataBaseManagerImpl() {

    private val TAG = "javaClass"

    private fun updateLastReactionPreviewInConversation(
        messageReaction: MessageReaction,
        conversation: Conversation?,
    ) {
        // Channel chats never get a reaction preview. A null conversation passes this check; the
        // message is then looked up in the database, and the setter below stores nothing but can
        // still post an update.
        if (conversation?.isChannelChat == true) return

        val messageInConversation = conversation?.messages
            ?.singleOrNull {
                // A reaction's msgUuid may hold either the local uuid or the remote message id, so
                // both are compared.
                it.uuid == messageReaction.msgUuid || it.remoteMsgId == messageReaction.msgUuid
            }

        val messageInfoTriple = if (messageInConversation == null) {
            MessageDataBaseManager.getMessageInfoForReactionPreviewFromUuid(messageReaction.msgUuid)
        } else {
            // A loaded message with a non-zero expiresIn gives no preview;
            // getReactionMessageByConversationUUID applies the same expiresIn=0 filter when it
            // recomputes the preview.
            if (messageInConversation.expiresIn == 0L) {
                Triple(
                    messageInConversation.type,
                    messageInConversation.messageDirection,
                    messageInConversation.body
                )
            } else {
                null
            }
        }

        if (messageInfoTriple != null) {
            val type = messageInfoTriple.first
            val messageDirection = messageInfoTriple.second
            val body = messageInfoTriple.third
            val accountUid = AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString()
            // The change counts as ours when the reacting user is the own account's bare JID, or
            // when MessageUtils classes the reacted message's direction as outgoing; any other
            // reaction leaves the preview unchanged.
            val isOurChange = messageReaction.userId
                .equals(accountUid) || MessageUtils.isMessageDirectionAsOutgoingMessage(
                messageDirection
            )

            if (conversation?.lastReactionMessageForPreview != null) {
                // Destructuring takes only the MessageReaction, the first component of the stored
                // Triple.
                val (preReaction) = conversation.lastReactionMessageForPreview
                // Ties go to the new reaction: with a preview reactionTime of 100, a new reaction
                // at 100 replaces it, while one at 90 does not.
                if (messageReaction.reactionTime >= preReaction.reactionTime && isOurChange) {
                    setLastPreviewReactionToConversation(
                        conversation,
                        Triple(messageReaction, type, body)
                    )
                }
            } else {
                if (isOurChange) {
                    setLastPreviewReactionToConversation(
                        conversation,
                        Triple(messageReaction, type, body)
                    )
                }
            }
        }
    }

    /**
     * Stores the preview triple on the conversation and, when the connection service reference is
     * set, posts a MESSAGE_REACTION update; with a null conversation nothing is stored, but the
     * update is still posted with null.
     */
    private fun setLastPreviewReactionToConversation(
        conversation: Conversation?,
        reactionTriple: Triple<MessageReaction, Int, String?>,
    ) {

        conversation?.lastReactionMessageForPreview = reactionTriple
        Logger2.log(TAG, "updateLastReactionPreviewInConversation | $conversation")
        val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
        if (xmppConnectionService != null) {
            ConversationStateBundleCreator.postConversationEntry(
                conversation,
                ConversationUpdateAction.MESSAGE_REACTION,
                xmppConnectionService
            )
        }
    }

    fun addUpdateMessageReaction(messageReaction: MessageReaction, conversation: Conversation?) {
        try {
            // CONFLICT_REPLACE makes SQLite delete any existing row that violates a uniqueness
            // constraint and insert this one, so the same call both adds and updates a reaction.
            writableDatabase.insertWithOnConflict(
                "message_reaction",
                null,
                messageReaction.contentValues,
                SQLiteDatabase.CONFLICT_REPLACE
            )
        } catch (e: Exception) {
            Logger2.log(TAG, e.message ?: "error in updating the message reaction")
        }
        // Runs even when the insert threw, so the in-memory preview can show a reaction that was
        // not stored.
        updateLastReactionPreviewInConversation(messageReaction, conversation)

    }

    /**
     * Re-points every reaction row whose msg_uuid equals oldUuid to updatedUuid, so later lookups
     * by the new id find them; zero matching rows is not an error.
     */
    fun addUpdateMessageUuidForReaction(updatedUuid: String, oldUuid: String) {
        try {
            val cv = ContentValues()
            cv.put("msg_uuid", updatedUuid)
            writableDatabase.update(
                "message_reaction",
                cv,
                "msg_uuid=?",
                arrayOf(oldUuid)
            )
        } catch (e: Exception) {
            Logger2.log(TAG, e.message ?: "error in updating the message reaction")
        }
    }

    fun deleteReaction(messageReaction: MessageReaction, conversation: Conversation?) {
        try {
            writableDatabase.beginTransaction()
            // An empty msgUuid skips the delete, but the transaction still commits with no change.
            if (!TextUtils.isEmpty(messageReaction.msgUuid)) {
                val cv = ContentValues()
                cv.put("msg_uuid", messageReaction.msgUuid)
                cv.put("user_id", messageReaction.userId)
                writableDatabase.delete(
                    "message_reaction",
                    "msg_uuid=? AND user_id=?",
                    arrayOf(messageReaction.msgUuid, messageReaction.userId)
                )
            }
            writableDatabase.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            writableDatabase.endTransaction()
        }

        // The preview is recomputed from the database only when the removed reaction is the one
        // shown, matched by message id and user; channel chats are left alone.
        conversation?.let { niceConversation ->
            if (!niceConversation.isChannelChat) {
                niceConversation.lastReactionMessageForPreview?.let { preMessage ->
                    if (preMessage.first != null && messageReaction.msgUuid == preMessage.first.msgUuid && messageReaction.userId == preMessage.first.userId) {
                        niceConversation.lastReactionMessageForPreview =
                            getReactionMessageByConversationUUID(niceConversation.uuid)
                    }
                }
            }
        }
        // The update is posted whether or not the preview changed; deleteReactions and
        // deleteReactionsByMessage post nothing.
        val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
        if (xmppConnectionService != null) {
            ConversationStateBundleCreator.postConversationEntry(
                conversation,
                ConversationUpdateAction.MESSAGE_REACTION,
                xmppConnectionService
            )
        }
    }

    fun deleteReactions(conversation: Conversation) {
        try {
            writableDatabase.beginTransaction()
            // Every reaction row tagged with this conversation's uuid is removed in one delete.
            if (!TextUtils.isEmpty(conversation.uuid)) {
                writableDatabase.delete(
                    "message_reaction",
                    "conversation_uuid=?",
                    arrayOf(conversation.uuid)
                )
            }
            writableDatabase.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            writableDatabase.endTransaction()
        }
        // Clears the preview without a database query, since the delete removed this
        // conversation's reactions; a preview whose conversationUid differs is kept.
        if (conversation.lastReactionMessageForPreview != null
            && conversation.uuid == conversation.lastReactionMessageForPreview.first.conversationUid
        ) {
            conversation.lastReactionMessageForPreview = null
        }
    }

    fun deleteReactionsByMessage(message: Message) {
        try {
            writableDatabase.beginTransaction()
            // Rows are removed under the remote id when the message has one, otherwise under its
            // local uuid; rows stored under the other id remain.
            val messageUuid = if (message.remoteMsgId == null) message.uuid else message.remoteMsgId
            if (!TextUtils.isEmpty(messageUuid)) {
                writableDatabase.delete(
                    "message_reaction",
                    "msg_uuid=?",
                    arrayOf(messageUuid)
                )
            }
            writableDatabase.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            writableDatabase.endTransaction()
        }

        // Only messages whose conversation is a non-channel Conversation have their preview
        // reconsidered.
        val conversation = if (message.conversation is Conversation
            && !(message.conversation as Conversation).isChannelChat
        ) {
            message.conversation as Conversation
        } else null
        conversation?.let { niceConversation ->
            niceConversation.lastReactionMessageForPreview?.let { preMessage ->
                if (preMessage.first != null && (message.uuid == preMessage.first.msgUuid || message.remoteMsgId == preMessage.first.msgUuid)) {
                    niceConversation.lastReactionMessageForPreview =
                        getReactionMessageByConversationUUID(niceConversation.uuid)
                }
            }
        }

    }

    /**
     * Deletes by the given id only and leaves every conversation preview unchanged.
     */
    fun deleteReactionsByMessageUUid(messageUUid: String) {
        try {
            writableDatabase.beginTransaction()
            if (!TextUtils.isEmpty(messageUUid)) {
                writableDatabase.delete(
                    "message_reaction",
                    "msg_uuid=?",
                    arrayOf(messageUUid)
                )
            }
            writableDatabase.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Returns the message's reactions in ascending reactionTime order.
     */
    fun getReactionByMessage(messageUuid: String): ReactionUniqueList<MessageReaction> {
        val list = ReactionUniqueList<MessageReaction>()
        try {
            readableDatabase.query(
                "message_reaction",
                null,
                "msg_uuid=?",
                arrayOf(messageUuid),
                null,
                null,
                "reactionTime"
            ).use { cursor ->
                CursorUtils.upgradeCursorWindowSize(cursor)
                while (cursor!!.moveToNext()) {
                    try {
                        // A row that fails to parse is logged and skipped, so the remaining rows
                        // still load.
                        list.add(MessageReaction.fromCursor(cursor))
                    } catch (e: Exception) {
                        Logger2.log(TAG, "unable to restore message status")
                    }

                }
            }
        } catch (e: Exception) {
        }

        // If the query itself throws, the list holds whatever rows were read before the failure,
        // possibly none.
        return list
    }

    /**
     * Finds the newest reaction in a conversation that qualifies as a preview, together with its
     * message's type and body.
     */
    fun getReactionMessageByConversationUUID(conversationUUID: String): Triple<MessageReaction, Int, String?>? {
        // The join matches msg_uuid against either the local uuid or the remote id, the same two
        // forms used in the in-memory lookup.
        val tableName =
            "message_reaction LEFT JOIN messages ON (message_reaction.msg_uuid = messages.uuid OR message_reaction.msg_uuid = messages.remoteMsgId)"
        val ownAccountUid = AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString()
        // Although the join is LEFT, the conditions on messages columns fail for NULL, so
        // reactions without a stored message are excluded; the message must also be non-expiring
        // and not deleted.
        val whereClause =
            "message_reaction.conversation_uuid=? AND (message_reaction.user_id=? OR messages.messageDirection=?)  AND messages.expiresIn=? AND messages.deleted_for_me=? AND messages.deleted=?"
        // Arguments bind to the placeholders in order: the conversation, the own user id, the
        // direction value, then the expiresIn, deleted_for_me and deleted checks.
        val whereArgs = arrayOf(
            conversationUUID,
            ownAccountUid ?: "",
            "2",
            "0",
            "0",
            "0"
        )
        var lastReactionMessage: Triple<MessageReaction, Int, String?>? = null
        try {
            // Ordering by reactionTime DESC with a limit of 1 returns at most the single latest
            // qualifying row.
            readableDatabase.query(
                tableName,
                arrayOf(
                    "message_reaction.*",
                    "messages.type",
                    "messages.body"
                ),
                whereClause,
                whereArgs,
                null,
                null,
                "message_reaction.reactionTime DESC",
                "1"
            ).use { cursor ->
                if (cursor.moveToNext()) {

                    lastReactionMessage = Triple(
                        MessageReaction.fromCursor(cursor),
                        cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                        cursor.getString(cursor.getColumnIndexOrThrow("body"))
                    )
                } else {
                    lastReactionMessage = null
                }
            }
        } catch (e: Exception) {
            Logger2.log(
                TAG,
                "unable to restore reaction message by conversation udid=$conversationUUID |\n $e"
            )
        }

        // Null means no qualifying reaction or a failed query; callers assign the result directly
        // to lastReactionMessageForPreview.
        return lastReactionMessage
    }


}
