package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.entities.CallMessage

/**
 * Equality follows the CallMessage and the status.
 */
data class FeedbackDialogEvent(val callMessage: CallMessage, val status: Int = STATUS_SHOW) {
    companion object {
        /** Show the call's feedback dialog (the default); any other status dismisses it. */
        const val STATUS_SHOW = 1
    }
}
