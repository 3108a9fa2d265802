/*
 * Turns the input method off, then moves the conversation to its bottom.
 */
package com.app.velvilix.conversation.main.ui.conversation

internal fun NewConversationFragment.conversationFragmentAfterAttachmentsCommitted() {
    toggleInputMethod(false)
    moveToBottom()
}
