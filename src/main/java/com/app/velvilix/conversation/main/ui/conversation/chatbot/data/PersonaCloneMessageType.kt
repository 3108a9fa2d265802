/*
 * Two message kinds, each paired with a lowercase string value.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

enum class PersonaCloneMessageType(val type:String) {
    TEXT("text"),
    FILE("file")
}
