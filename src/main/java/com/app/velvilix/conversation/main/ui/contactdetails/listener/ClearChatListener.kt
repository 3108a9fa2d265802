package com.app.velvilix.conversation.main.ui.contactdetails.listener

/**
 * Callback fired once clearing a chat has finished.
 */
interface ClearChatListener {
    fun onClearChComplete()
}
