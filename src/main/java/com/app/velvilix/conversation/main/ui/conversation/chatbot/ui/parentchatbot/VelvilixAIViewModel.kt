/*
 * Turns stored chat bot rows into Message objects for one bot conversation, and runs every
 * repository write on the IO dispatcher inside viewModelScope. Paged reads are collected into a
 * list and pushed through a shared flow exposed as messagesList, while the latest row is streamed
 * as a mapped Flow. The conversation attached to every built message is resolved once in init, so
 * it stays null when no connection service reference exists at that moment.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import androidx.lifecycle.viewModelScope
import app.chatbot.ChatBotMessage
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.VelvilixChatBotDBRepository
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.ChatBotFragmentEnum
import app.config3.CommunicationUrlHolder.ConversationInfo
import app.util4.ignoreStringCompanion
import app.call.GradleUtil
import com.app.velvilix.conversation.main.xmpp.Jid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class VelvilixAIViewModel(
    private val chatBOTDBRepository: VelvilixChatBotDBRepository,
    val gradleUtil: GradleUtil,
) : BaseViewModel<AlertPresenter>() {

    /**
     * Backs messagesList; with no replay, a list emitted before any collector subscribes is
     * dropped.
     */
    private var pageMessagesLists = MutableSharedFlow<List<Message>>()
    var chatBotConversation: Conversation? = null
        private set

    /**
     * Set after a paged read finishes mapping and before its list is emitted; nothing in this
     * class resets it to false.
     */
    var isDbMessageRequestMade = false

    /**
     * Builds a Message from a stored row, attaching chatBotConversation (possibly null) and
     * marking it as Velvilix AI; the download-pending field receives the same value as
     * fileTransferStatus.
     */
    fun generateMessageFromChatBotMessage(chatBotMessage: ChatBotMessage): Message {
        val msg = Message.getNewInstanceForMessage(
            chatBotConversation, chatBotMessage.type,
            chatBotMessage.status, chatBotMessage.body, 0,
            chatBotMessage.messageDirection
        )

        val status = chatBotMessage.fileTransferStatus
        msg.isVelvilixAi = true
        msg.fileTransferStatus = status
        // Progress is 0 only for status 0 entries whose status is not 209; all other rows count
        // as finished, so they never show a progress indicator.
        msg.progress = if (chatBotMessage.status == 0 && status != 209) {
            0
        } else {
            100
        }
        // The counterpart comes from the row's own JID rather than from chatBotConversation.
        msg.counterpart = Jid.of(chatBotMessage.conversationJID)
        msg.relativeFilePath = chatBotMessage.filePath
        msg.isDownloadPending = status
        msg.uuid = chatBotMessage.messageId
        msg.time = chatBotMessage.timeStamp.toLong()
        msg.mediaCaption = chatBotMessage.messageCaption
        msg.mediaThumbnail = chatBotMessage.mediaThumbnail

        return msg
    }

    fun deleteBotChatByType(conversationType: Int) {
        viewModelScope.launch(ioDispatcher) {
            chatBOTDBRepository.deleteAllChatsByConversation(conversationType)
        }
    }

    fun getBotChatsByPaged(
        conversationType: Int,
        timeStamp: Long,
        maxMessageLimit: Int
    ) {
        // The list is created outside the coroutine and filled inside the map lambda as a side
        // effect; the value map returns is not used.
        val messageList = ArrayList<Message>()
        viewModelScope.launch(ioDispatcher) {
            chatBOTDBRepository.getBotChatsByPaged(
                conversationType, timeStamp, maxMessageLimit
            ).map { botChatList ->
                messageList.add(generateMessageFromChatBotMessage(botChatList))
            }

            isDbMessageRequestMade = true

            // Emits even an empty list, so a page with no rows still reaches collectors of
            // messagesList.
            pageMessagesLists.emit(messageList)
        }
    }

    /**
     * Maps a bot type to its fixed user ID, e.g. PERSONA_GENIE's chatBotType gives
     * PERSONA_GENIE_CHAT_USER_ID; any other unknown type yields an empty string.
     */
    fun getConversationJIDbyType(conversationType: Int): String {
        return when (conversationType) {
            ChatBotFragmentEnum.CHAT_BOT.chatBotType -> ConversationInfo.CHAT_BOT_USER_ID
            ChatBotFragmentEnum.PERSONA_GENIE.chatBotType -> ConversationInfo.PERSONA_GENIE_CHAT_USER_ID
            ChatBotFragmentEnum.PERSONA_CLONE.chatBotType -> ConversationInfo.PERSONA_CLONE_CHAT_USER_ID
            else -> {
                String.ignoreStringCompanion()
                ""
            }
        }
    }

    /**
     * Every type other than PERSONA_CLONE and CHAT_BOT, unknown ones included, gets the persona
     * genie text; the !! throws if the factory returns null.
     */
    fun getDisclaimerMessageByType(conversationType: Int): Message {
        return if (conversationType != ChatBotFragmentEnum.PERSONA_CLONE.chatBotType && conversationType != ChatBotFragmentEnum.CHAT_BOT.chatBotType) {
            Message.getNewInstanceForStatusMessage(
                chatBotConversation,
                VelvilixApp.appContext().getString(R.string.persona_genie_text),
                102, -1
            )!!
        } else {
            Message.getNewInstanceForStatusMessage(
                chatBotConversation,
                VelvilixApp.appContext().getString(R.string.chat_disclaimer),
                102, -1
            )!!
        }
    }

    /**
     * Each emitted row is converted with generateMessageFromChatBotMessage, while a null row
     * passes through as a null Message.
     */
    fun getLastBotMessageByConversationType(conversationType: Int): Flow<Message?> {
        return chatBOTDBRepository.getLastBotChatByConversationType(conversationType)
            .map { chatBotMessage ->
                chatBotMessage?.let { generateMessageFromChatBotMessage(chatBotMessage) }
            }
    }

    /**
     * Returns the mutable flow itself, so callers can emit into it as well as collect.
     */
    val messagesList: MutableSharedFlow<List<Message>>
        get() = pageMessagesLists

    /**
     * Returns before the insert completes, so a read started right after may not see the new row.
     */
    fun insertChatBotMessage(chatBotEntity: ChatBotMessage) {
        viewModelScope.launch(ioDispatcher) {
            chatBOTDBRepository.insertChat(chatBotEntity)
        }
    }

    /**
     * Like insertChatBotMessage, this returns before the update is written.
     */
    fun updateChatBotMessage(chatBotEntity: ChatBotMessage) {
        viewModelScope.launch(ioDispatcher) {
            chatBOTDBRepository.updateChat(chatBotEntity)
        }
    }

    /**
     * Always looks up the CHAT_BOT conversation, whatever bot type is loaded later, so persona
     * messages are also built against it.
     */
    init {
        chatBotConversation = XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
            Jid.of(ConversationInfo.CHAT_BOT_USER_ID)
        )
    }
}
