/*
 * Enum of four conversation categories, with ALL as its own constant.
 */
package com.app.velvilix.conversation.main.ui.util

enum class ConversationType {
    ALL, CHAT, GROUPS,  CHANNELS
}
