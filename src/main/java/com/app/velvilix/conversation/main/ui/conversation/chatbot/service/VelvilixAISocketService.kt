package com.app.velvilix.conversation.main.ui.conversation.chatbot.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.call.GradleUtil
import app.call.SecureSettings
import app.chatbot.ChatBotMessage
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.VelvilixChatBotDBRepository
import app.call.bridge.ChatUtils2
import app.chat.compose.ForwardingCallback
import app.config3.CommunicationUrlHolder.ConversationInfo
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.ChatBotFragmentEnum
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.VelvilixChatBotState
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import ui.listeners.ButtonDispatcher
import ui.listeners.ClickDispatcher
import ui.listeners.EventDispatcher

/**
 * The chat bot's socket service. The chat screens start it with an action (sendAiChatAction) and
 * logout stops it; nothing binds to it.
 */
class VelvilixAISocketService : Hilt_VelvilixAISocketService() {

    lateinit var chatBotStreamHandler: ChatBotStreamHandler

    lateinit var gson: Gson

    lateinit var gradleUtil: GradleUtil

    lateinit var chatBotDBRepository: VelvilixChatBotDBRepository

    lateinit var ioDispatcher: CoroutineDispatcher

    lateinit var preferenceManager: SecureSettings

    private var socket: Socket? = null

    /** One at a time: a stream's pieces are stored in the order they came, so the finished answer is not overwritten by an earlier piece. */
    private val scope by lazy { CoroutineScope(SupervisorJob() + ioDispatcher.limitedParallelism(1)) }

    /** Whether the user's next question is kept out of the chat bot table (the caller already stored it). */
    private var skipStoring = false

    /** The bot the open screen talks to (ChatBotFragmentEnum's type), and its conversation. */
    private var conversationType = ChatBotFragmentEnum.CHAT_BOT.chatBotType
    private val conversationJid get() = when (conversationType) {
        ChatBotFragmentEnum.PERSONA_GENIE.chatBotType -> ConversationInfo.PERSONA_GENIE_CHAT_USER_ID
        ChatBotFragmentEnum.PERSONA_CLONE.chatBotType -> ConversationInfo.PERSONA_CLONE_CHAT_USER_ID
        else -> ConversationInfo.CHAT_BOT_USER_ID
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The chat bot screens' actions: the bot they show, connect or disconnect the socket, start a new chat, and
     * emit a question ("message") or the history the screen opened with ("message_history").
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "action_set_conversation_type" -> conversationType = intent.getStringExtra("extra_conversation_type")?.toIntOrNull() ?: conversationType
            "connectSocket" -> connect()
            "disconnectSocket" -> { socket?.close(); socket = null }
            "newChat" -> teardown(chatBotStreamHandler.getNewChatChatBotEntity(this, conversationType))
            "action_abort_request" -> socket?.emit("abort")
            "emitChat" -> {
                skipStoring = intent.getBooleanExtra("is_skip_ai_response_to_store_in_database", false)
                intent.getStringExtra("message_history")?.let { chatBotStreamHandler.addChatBotHistory(it, 5) }
                intent.getStringExtra("message")?.let { message ->
                    chatBotStreamHandler.emitChatBotChat(message, conversationType, conversationJid) { history, question ->
                        if (!skipStoring) teardown(question)
                        connect().emit("chat", history)
                    }
                }
            }
        }
        return START_NOT_STICKY
    }

    /** The chat bot socket (the debug screen's server address, else the socket server), connected with the session token. */
    private fun connect(): Socket = socket ?: IO.socket(
        preferenceManager.customCommunicationUrl.ifEmpty { gradleUtil.config().socketUrl },
        ChatUtils2.createSocketOptions().apply { query = "token=" + preferenceManager.token + "&app_version=6.0.4&nsp=/" }
    ).also {
        it.on("chat", SocketCallbackAdapter(ForwardingCallback(this, 1)))
        it.on(Socket.EVENT_CONNECT_ERROR, SocketCallbackAdapter(EventDispatcher(this, 1)))
        it.on(Socket.EVENT_DISCONNECT, SocketCallbackAdapter(ButtonDispatcher(this, 2)))
        socket = it
        it.connect()
    }

    override fun onDestroy() {
        socket?.close()
        super.onDestroy()
    }

    /** The socket went away: the screen's input is enabled again. */
    fun handleSocketDisconnect(args: Array<Any?>) {
        EventBus.getDefault().post(Events.ChatBotStatusUpdate(VelvilixChatBotState.ENDED, conversationType))
    }

    /** The socket could not connect: the screen's input is enabled again. */
    fun handleSocketTimeout(args: Array<Any?>) {
        EventBus.getDefault().post(Events.ChatBotStatusUpdate(VelvilixChatBotState.ENDED, conversationType))
    }

    /** One streamed piece of the bot's answer, stored and shown for the chat bot's current conversation. */
    fun handleChatBotResponse(args: Array<Any>): Any? {
        chatBotStreamHandler.handleChatBotStream(args[0] as? JSONObject ?: JSONObject(args[0].toString()), conversationType,
            conversationJid, preferenceManager.getChatBotConversationId(), ClickDispatcher(this, 2)) { _, _ -> }
        return null
    }

    /** Stores [message] in the chat bot table, which the chat bot screen shows. */
    fun teardown(message: ChatBotMessage) {
        scope.launch { chatBotDBRepository.insertChat(message) }
    }
}
