/*
 * Turns chatbot server payloads into ChatBotMessage objects and keeps a rolling JSON history of
 * the conversation. addChatBotHistory loads the history and the reset methods clear it.
 * emitChatBotChat and the final chunk of handleChatBotStream extend it, and reorganizedJsonArray
 * trims it to maxLimit. handleChatBotStream runs once per streamed chunk: it collects text in
 * currentMessage and throttles pushes with lastUpdateTime. On the end flag it stores the full
 * reply, posts EventBus events, reports state through a callback and updates stored times on a
 * background coroutine. Of the non-private methods, only the two notice builders return a message.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service

import android.content.Context

import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.ConversationHelper

import com.app.velvilix.R
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.VelvilixAiGenericResponseModel
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.VelvilixChatBotState
import com.google.gson.Gson

import app.config3.CommunicationUrlHolder

import app.util4.empty
import app.util4.randomUuid
import app.util4.simpleTagName

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import app.log.Logger2 as Logger

import app.chatbot.ChatBotMessage

import org.greenrobot.eventbus.EventBus

import com.app.velvilix.conversation.main.xmpp.Jid

import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

/**
 * Instances hold mutable history and stream state across calls. The constructor dispatcher is used
 * only for the database update launched at the end of a stream.
 */
class ChatBotStreamHandler(
    private var ioDispatcher: CoroutineDispatcher,
) {
    /**
     * History entries come from addChatBotHistory, emitChatBotChat and the assistant reply added
     * at stream end. addChatBotHistory, deleteAllChatBotMessage and both notice builders replace
     * it with an empty array.
     */
    private var jsonArray = JSONArray()
    // Maximum number of entries kept in the chat history
    private var maxLimit = 5
    /**
     * Time of the last throttled push in milliseconds. Zero means the next chunk always passes the
     * interval check, because the current time minus zero exceeds 500.
     */
    private var lastUpdateTime: Long = 0L
    // Minimum time in milliseconds between two intermediate updates of a streamed answer
    private val databaseUpdateInterval: Long = 500
    /**
     * Text gathered across handleChatBotStream calls until a chunk carries the end flag. It is
     * public, so outside code can read or overwrite the partial reply.
     */
    var currentMessage = String.empty
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later streams. The
     * dispatcher passed to launch replaces Dispatchers.IO for that coroutine.
     */
    private val coroutineScopeWithDefaultDispatcher =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Drops oldest entries until the length is at most maxLimit. Adding one item and then trimming
     * keeps the length at maxLimit; for example, with a limit of 5, six entries become five. A
     * larger overflow is reduced to maxLimit as well.
     */
    private fun reorganizedJsonArray(jsonArray: JSONArray): JSONArray {
        while (jsonArray.length() > maxLimit) jsonArray.remove(0)
        return jsonArray
    }

    internal fun addChatBotHistory(history: String, chatBotLimit: Int) {
        // History is cleared before parsing. If history is not a valid JSON array, JSONArray
        // throws and the history is left empty while the new limit is already set.
        jsonArray = JSONArray()
        // A limit of zero keeps the previous limit. Entries are copied untrimmed, so a longer
        // history stays over the limit until the next trim.
        maxLimit = if (chatBotLimit == 0) maxLimit else chatBotLimit
        val tempJsonArray = JSONArray(history)
        for (i in 0 until tempJsonArray.length()) {
            jsonArray.put(tempJsonArray.opt(i))
        }
    }

    internal fun deleteAllChatBotMessage(onDeleteRequest: () -> Unit) {
        // The callback runs only after the in-memory history is emptied.
        jsonArray = JSONArray()
        onDeleteRequest.invoke()
    }

    internal fun emitChatBotChat(
        message: String,
        conversationType: Int,
        conversationJid: String,
        saveAndEmit: (Any, ChatBotMessage) -> Unit
    ) {
        // The payload must be a JSON array. Every element is added to the history before the first
        // element is read.
        val chatBotArray = JSONArray(message)
        for (i in 0 until chatBotArray.length()) {
            jsonArray.put(chatBotArray.opt(i))
        }
        // The body comes from the first element's "message" field. An empty array makes
        // getJSONObject(0) throw after the elements were already added.
        val chatBotMessage = ChatBotMessage(
            messageId = String.randomUuid(),
            body = chatBotArray.getJSONObject(0).getString("message"),
            status = 2,
            type = 0,
            timeStamp = ChatUtils.adjustTimeWithDelta(System.currentTimeMillis(), false).toString(),
            conversationJID = conversationJid,
            conversationType = conversationType,
            messageDirection = 2
        )
        // The caller receives the trimmed history itself, not a copy, together with the new
        // message. Example: with a limit of 5, four stored entries plus two new ones give six, and
        // trimming leaves the last five.
        saveAndEmit.invoke(reorganizedJsonArray(jsonArray), chatBotMessage)
    }

    internal fun emitWebChatBotChat(
        message: String,
        conversationType: Int,
        conversationJid: String,
        saveAndEmit: (Any, ChatBotMessage) -> Unit
    ) {
        // Web replies are a single JSON object whose "content" field becomes the body. The history
        // is not touched, and the parsed object is handed to saveAndEmit in its place.
        val chatBotArray = JSONObject(message)
        val chatBotMessage = ChatBotMessage(
            messageId = String.randomUuid(),
            body = chatBotArray.getString("content"),
            status = 2,
            type = 0,
            timeStamp = ChatUtils.adjustTimeWithDelta(System.currentTimeMillis(), false).toString(),
            conversationJID = conversationJid,
            conversationType = conversationType,
            messageDirection = 2
        )
        saveAndEmit.invoke(chatBotArray, chatBotMessage)
    }

    internal fun getNewChatChatBotEntity(
        context: Context,
        conversationType: Int
    ): ChatBotMessage {
        // Building this notice also discards the in-memory history.
        jsonArray = JSONArray()
        return ChatBotMessage(
            messageId = UUID.randomUUID().toString(),
            body = context.getString(R.string.chatbot_clear_conversation),
            status = 0,
            type = 25,
            timeStamp = ChatUtils.adjustTimeWithDelta(System.currentTimeMillis(), false).toString(),
            conversationJID = CommunicationUrlHolder.ConversationInfo.chatBotJid,
            conversationType = conversationType,
            messageDirection = 0
        )
    }


    internal fun getWebAccessEntity(
        context: Context,
        conversationType: Int,
        enableWebAccess: Boolean = false
    ): ChatBotMessage {
        // The history is cleared in both branches. A false flag yields the chatbot_web_access_on
        // text with type 27, and true yields chatbot_web_access_off with type 26.
        jsonArray = JSONArray()
        return if (!enableWebAccess) ChatBotMessage(
            messageId = UUID.randomUUID().toString(),
            body = context.getString(R.string.chatbot_web_access_on),
            status = 0,
            type = 27,
            timeStamp = ChatUtils.adjustTimeWithDelta(System.currentTimeMillis(), false).toString(),
            conversationJID = CommunicationUrlHolder.ConversationInfo.chatBotJid,
            conversationType = conversationType,
            messageDirection = 0
        ) else ChatBotMessage(
            messageId = UUID.randomUUID().toString(),
            body = context.getString(R.string.chatbot_web_access_off),
            status = 0,
            type = 26,
            timeStamp = ChatUtils.adjustTimeWithDelta(System.currentTimeMillis(), false).toString(),
            conversationJID = CommunicationUrlHolder.ConversationInfo.chatBotJid,
            conversationType = conversationType,
            messageDirection = 0
        )
    }

    fun handleChatBotStream(
        jsonObject: JSONObject,
        conversationType: Int,
        conversationJID: String,
        conversationId: String,
        insertChat: (ChatBotMessage) -> Unit,
        socketTimerStatus: (VelvilixChatBotState, Int) -> Unit
    ) {
        // The time is read once, before parsing, so every throttle check in this call uses the
        // same value.
        val currentTime = System.currentTimeMillis()
        try {
            // The chunk is turned back into a string and mapped by Gson onto the response model. A
            // malformed chunk throws here and is handled by the catch at the end.
            val response = Gson().fromJson(
                jsonObject.toString(),
                VelvilixAiGenericResponseModel::class.java
            )
            // Only chunks not marked inProgress add text. For example, chunks "Hel" and "lo" give
            // "Hello" before any end chunk.
            if (!response.inProgress) currentMessage += response.message
            // Intermediate results are only pushed once per databaseUpdateInterval
            if (currentTime - lastUpdateTime > databaseUpdateInterval) {
                // The timer is reset before the inProgress check, so an in-progress chunk also
                // uses up the interval. Example: pushes at 1000 and 1600 pass, while one at 1300
                // waits, since 300 is not over 500.
                lastUpdateTime = currentTime
                // An in-progress chunk that passes the interval returns here, so the end check
                // below is not reached for it.
                if (response.inProgress) return
                if (response.type == "chat" || response.type == "contextChat") {
                    val chatBotMessage = ChatBotMessage(
                        messageId = response.messageId,
                        body = currentMessage,
                        status = 0,
                        type = 0,
                        timeStamp = ChatUtils.adjustTimeWithDelta(
                            System.currentTimeMillis(),
                            false
                        ).toString(),
                        conversationJID = conversationJID,
                        conversationType = conversationType,
                        messageDirection = 1
                    )
                    // A missing response conversationId is treated as empty. A caller passing an
                    // empty conversationId therefore matches it, and the events below are posted
                    // whether or not the ids match.
                    if (conversationId == (response.conversationId ?: String.empty)) {
                        insertChat.invoke(chatBotMessage)
                    }
                    EventBus.getDefault()
                        .post(
                            Events.ChatBotUpdateResponse(
                                chatBotMessage,
                                0,
                                response.type
                            )
                        )
                    EventBus.getDefault()
                        .post(
                            Events.ChatBotStatusUpdate(
                                VelvilixChatBotState.EMITTING,
                                conversationType
                            )
                        )
                    socketTimerStatus.invoke(
                        VelvilixChatBotState.EMITTING,
                        conversationType
                    )
                } else {
                    // Translation and transcription replies carry the gathered text. Image replies
                    // carry fileUrl as the body and the response message as filePath. Any other
                    // type builds nothing, so no insert or events follow.
                    val chatBotMessage = when (response.type) {
                        "textTranslate",
                        "audioTranscribe" -> ChatBotMessage(
                            messageId = response.messageId,
                            body = currentMessage,
                            status = 0,
                            type = 0,
                            timeStamp = ChatUtils.adjustTimeWithDelta(
                                System.currentTimeMillis(),
                                false
                            ).toString(),
                            conversationJID = conversationJID,
                            conversationType = conversationType,
                            messageDirection = 1
                        )

                        "createImage",
                        "editImage" -> ChatBotMessage(
                            messageId = response.messageId,
                            body = response.fileUrl.ifEmpty { String.empty },
                            status = 0,
                            type = 50,
                            timeStamp = ChatUtils.adjustTimeWithDelta(
                                System.currentTimeMillis(),
                                false
                            ).toString(),
                            fileTransferStatus = 204,
                            conversationJID = conversationJID,
                            conversationType = conversationType,
                            filePath = response.message,
                            messageDirection = 1
                        )

                        else -> null
                    }
                    chatBotMessage?.let { chatBot ->
                        if (conversationId == (response.conversationId ?: String.empty)) {
                            insertChat.invoke(
                                chatBot
                            )
                        }
                        EventBus.getDefault()
                            .post(
                                Events.ChatBotStatusUpdate(
                                    VelvilixChatBotState.EMITTING,
                                    conversationType
                                )
                            )
                        // In this branch the status event is posted before the update event, the
                        // reverse of the chat branch.
                        EventBus.getDefault()
                            .post(
                                Events.ChatBotUpdateResponse(
                                    chatBot,
                                    50,
                                    response.type
                                )
                            )
                    }
                    // The timer callback runs even when the type built no message.
                    socketTimerStatus.invoke(
                        VelvilixChatBotState.EMITTING,
                        conversationType
                    )
                }
            }
            // The end flag is read from the raw JSON, not the model. This check runs for every
            // chunk that did not return above, whether throttled or not.
            if (jsonObject.has("end") && jsonObject.getBoolean("end")) {
                // Resetting the timer lets the first chunk of the next stream pass the interval
                // check at once.
                lastUpdateTime = 0L
                val newChatBotMessage = ChatBotMessage(
                    messageId = response.messageId,
                    body = currentMessage,
                    status = 0,
                    type = 0,
                    timeStamp = ChatUtils.adjustTimeWithDelta(System.currentTimeMillis(), false)
                        .toString(),
                    conversationJID = conversationJID,
                    conversationType = conversationType,
                    messageDirection = 1
                )
                // The full reply joins the history as an assistant entry, and the trim keeps at
                // most maxLimit entries.
                val item = JSONObject().apply {
                    put("role", "assistant")
                    put("content", currentMessage)
                }
                jsonArray.put(item)
                reorganizedJsonArray(jsonArray)
                // The final message is stored only when some text was gathered and the
                // conversation ids match.
                if (currentMessage.isNotEmpty() || newChatBotMessage.body.isNotEmpty()) {
                    if (conversationId == (response.conversationId ?: String.empty)) {
                        insertChat.invoke(newChatBotMessage)
                    }
                }
                // The coroutine runs on its own, so the events below can be posted before the
                // stored times change. Its exceptions are not caught by the surrounding try.
                coroutineScopeWithDefaultDispatcher.launch(ioDispatcher) {
                    // Nothing happens when the service reference or the conversation is missing.
                    // Otherwise the last message's time and the conversation's creation time are
                    // both set to the adjusted current time, then written to the database.
                    XmppConnectionService.xmppConnectionServiceRef
                        ?.getConversation(Jid.fromString(conversationJID))?.let { conversation ->
                            val message = ConversationHelper.getLastMessage(conversation)
                            val strippedMessage = ChatUtils.adjustTimeWithDelta(
                                System.currentTimeMillis(),
                                false
                            )
                            message.setTime(strippedMessage)
                            conversation.setCreated(strippedMessage)
                            ConversationDataBaseManager.updateCreateTime(
                                conversation.uuid,
                                strippedMessage
                            )
                            MessageDataBaseManager.updateMessageBodyAndSentTime(
                                message.uuid,
                                message.timeSent
                            )
                        }
                }
                // The accumulated text is cleared before the end events are posted, which use the
                // message built above, and even if no conversation was found.
                currentMessage = String.empty
                EventBus.getDefault().post(
                    Events.ChatBotUpdateResponse(
                        newChatBotMessage,
                        0,
                        response.type
                    )
                )
                EventBus.getDefault()
                    .post(Events.ChatBotStatusUpdate(VelvilixChatBotState.ENDED, conversationType))
                socketTimerStatus.invoke(VelvilixChatBotState.ENDED, conversationType)
            }
        } catch (ex: Throwable) {
            Logger.log(
                simpleTagName(), "**** RESPONSE $jsonObject, " +
                        "**** EXCEPTION ${ex.stackTrace.contentToString()}"
            )
        }
    }
}
