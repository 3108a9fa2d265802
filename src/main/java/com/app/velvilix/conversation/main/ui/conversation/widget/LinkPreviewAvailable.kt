package com.app.velvilix.conversation.main.ui.conversation.widget

/**
 * Told by [LinkPreviewDelegate] when its preview card shows or goes.
 */
interface LinkPreviewAvailable {
    fun isLinkPreviewAvailable(isAvailable: Boolean)
}
