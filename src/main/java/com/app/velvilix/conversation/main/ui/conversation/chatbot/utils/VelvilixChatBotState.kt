/*
 * Two states for a chatbot reply: still being emitted, or ended.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.utils

enum class VelvilixChatBotState {
    EMITTING,
    ENDED,
}
