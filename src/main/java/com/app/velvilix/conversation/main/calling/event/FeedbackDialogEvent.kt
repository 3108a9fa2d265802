package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.entities.CallMessage

/**
 * Equality follows CallMessage equality, since it is the only field.
 */
data class FeedbackDialogEvent(val callMessage: CallMessage)
