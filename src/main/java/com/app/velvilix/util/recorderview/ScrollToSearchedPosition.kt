package com.app.velvilix.util.recorderview

/**
 * Delegates to gotoLocation with the sent time.
 */
fun NewConversationFragment.scrollToSearchedPosition(sentTime: Long) {
    gotoLocation(sentTime)
}
