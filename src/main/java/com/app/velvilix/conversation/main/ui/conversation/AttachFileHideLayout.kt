package com.app.velvilix.conversation.main.ui.conversation

import app.util4.hideView

/**
 *  Utility function to hide the layout for compressing the attached file
 */
suspend fun attachFileHideLayout(fragment: ConversationActiveCommonFragment) {
    // Does nothing when the fragment has no compressing layout container.
    fragment.getCompressingLayoutContainer()?.hideView()
}
