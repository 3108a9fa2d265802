package com.app.velvilix.conversation.main.ui.conversation.chatbot.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The chat bot's socket service. The chat screens start it with an action (sendAiChatAction) and
 * logout stops it; nothing binds to it.
 */
class VelvilixAISocketService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
