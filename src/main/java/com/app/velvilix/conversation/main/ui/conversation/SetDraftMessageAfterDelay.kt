/*
 * Waits 100 ms, then sets the draft message text on the main dispatcher so the view work runs
 * there.
 */
package com.app.velvilix.conversation.main.ui.conversation

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun NewConversationFragment.conversationFragmentSetDraftMessageAfterDelay(
    text: String,
    onCompletion: (() -> Unit)?
) {
    delay(100)
    withContext(mainDispatcher) {
        conversationFragmentSetDraftMessageText(text, onCompletion)
    }
}
