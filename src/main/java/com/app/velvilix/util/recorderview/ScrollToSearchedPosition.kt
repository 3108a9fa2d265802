/*
 * Scrolls to a searched message by handing its sent time to gotoLocation.
 */
package com.app.velvilix.util.recorderview
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment

fun NewConversationFragment.scrollToSearchedPosition(sentTime: Long) {
    gotoLocation(sentTime)
}
