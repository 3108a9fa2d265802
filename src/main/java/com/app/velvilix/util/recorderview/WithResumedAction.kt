/*
 * Function object that calls checkForTagParticipantsMessageAndSetDraftMessage with the fragment's
 * conversation as read when invoked.
 */
package com.app.velvilix.util.recorderview
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment

class WithResumedAction(val fragment: NewConversationFragment) : () -> Unit {
    override fun invoke() {
        fragment.checkForTagParticipantsMessageAndSetDraftMessage(fragment.conversation)
    }
}
