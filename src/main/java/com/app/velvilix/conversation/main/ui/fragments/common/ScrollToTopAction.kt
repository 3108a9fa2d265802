/*
 * Runs when a scroll-to-top job ends: it always clears the job flag, then jumps to position 0 only
 * if the user has not scrolled.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

private class ScrollToTopAction(
    private val fragment: ConversationOverviewBaseFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.scrollJobActive = false
        if (!fragment.userHasScrolled.get()) {
            fragment.fragmentBinding?.recyclerViewConversationOverview?.scrollToPosition(
                /* position = */ 0
            )
        }
    }
}
