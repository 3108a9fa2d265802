package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.View

/**
 * Holds the edit-message bar of the chat input; while it is visible the disappearing-message
 * controls are left as they are.
 */
interface EditMessageDelegate {
    val editMessageView: View?
}
