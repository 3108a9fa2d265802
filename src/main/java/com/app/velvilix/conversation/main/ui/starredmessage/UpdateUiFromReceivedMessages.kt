/*
 * Passes received messages straight to updateUi, with no filtering or copying.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import com.app.velvilix.conversation.main.entities.Message

internal suspend fun StarredMessagesFragment.updateUiFromReceivedMessages(messageList: MutableList<Message>) {
    updateUi(messageList)
}
