package com.app.velvilix.conversation.main.ui.conversation.chatbot.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.call.GradleUtil
import app.call.SecureSettings
import app.chatbot.ChatBotMessage
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.VelvilixChatBotDBRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher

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

    override fun onBind(intent: Intent?): IBinder? = null

    /** The socket's disconnect listener; its body is in the native library. */
    external fun handleSocketDisconnect(args: Array<Any?>)

    /** The socket's connect-timeout listener; its body is in the native library. */
    external fun handleSocketTimeout(args: Array<Any?>)

    /** The socket's chat bot response listener; its body is in the native library. */
    external fun handleChatBotResponse(args: Array<Any>): Any?

    /** Ends the stream of [message]; its body is in the native library. */
    external fun teardown(message: ChatBotMessage)
}
