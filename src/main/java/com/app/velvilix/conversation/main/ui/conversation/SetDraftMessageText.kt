/*
 * Puts a draft into the message input with the cursor at the end, then runs the optional callback.
 */
package com.app.velvilix.conversation.main.ui.conversation

internal fun NewConversationFragment.conversationFragmentSetDraftMessageText(
    text: String,
    onCompletion: (() -> Unit)?
) {
    binding?.messageInput?.apply {
        // Drafts of 500 chars or more show their last 500 first, and a posted step inserts the
        // rest at the front; e.g. 1200 chars gives offset 700.
        if (text.length < 500) {
            setText(text)
            setSelection(length())
            onCompletion?.invoke()
        } else {
            val offset = text.length - 500
            val endOfDraft = text.substring(offset)
            setText(endOfDraft)
            setSelection(length())
            post {
                val startOfDraft = text.substring(0, offset)
                editableText.insert(0, startOfDraft)
                setSelection(length())
                onCompletion?.invoke()
            }
        }
    }
}
