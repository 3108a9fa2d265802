/*
 * Closes the input method, then moves the message list to its bottom.
 */
package com.app.velvilix.conversation.main.ui.conversation

fun ChannelFragment.commitAttachments() {
    toggleInputMethod(false)
    moveToBottom()
}
