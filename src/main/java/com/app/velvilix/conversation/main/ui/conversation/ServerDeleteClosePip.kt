/*
 * Closes the fragment's PIP window for a message by delegating to closePIPWindow.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

private fun closePipForDeletedMessage(fragment: NewConversationFragment, adapterMessage: Message) {
    fragment.closePIPWindow(adapterMessage)
}
