package com.app.velvilix.conversation.main.calling.event

/**
 * Equality uses both roomId and removedFromActive, so they must match.
 */
data class ConferenceCallEndedEvent(
    val roomId: String,
    val removedFromActive: Boolean = false  // true when kicked from active conference
)
