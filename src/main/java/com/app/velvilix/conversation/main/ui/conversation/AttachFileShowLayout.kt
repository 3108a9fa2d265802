package com.app.velvilix.conversation.main.ui.conversation

import app.util4.showView

/**
 *  Utility function to show the layout for compressing the attached file
 */
suspend fun attachFileShowLayout(fragment: ConversationActiveCommonFragment) {
    // Does nothing when the fragment has no compressing layout container.
    fragment.getCompressingLayoutContainer()?.showView()
}
