/*
 * Scrolls the message recycler view so the item at index sits at the top, moved up by the second
 * value from getLastItemOffsetIfNotVisibleCompletely, with the work posted to the view's queue.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.conversation.main.ui.conversation.getLastItemOffsetIfNotVisibleCompletely
import com.app.velvilix.conversation.main.ui.widget.AutoPushUpRecyclerView
import kotlinx.coroutines.CoroutineScope

class MoveMessageViewCoroutine(
    private val view: AutoPushUpRecyclerView,
    private val index: Int
) {

    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // The Boolean returned is View.post's result, true when the runnable was queued, not
        // whether a scroll happened.
        return view.post {
            val scrollAmount = view.getLastItemOffsetIfNotVisibleCompletely().second
            val layoutManager = view.layoutManager
            // Other layout managers get no scroll.
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(index, -scrollAmount)
            }
        }
    }
}
