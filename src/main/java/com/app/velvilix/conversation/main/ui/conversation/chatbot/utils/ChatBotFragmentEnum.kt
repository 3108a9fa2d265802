/*
 * Maps each chatbot screen variant to an integer type code, with NONE as -1.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.utils

enum class ChatBotFragmentEnum(val chatBotType: Int) {
    NONE(-1), CHAT_BOT(0), PERSONA_GENIE(1), PERSONA_CLONE(2)
}
