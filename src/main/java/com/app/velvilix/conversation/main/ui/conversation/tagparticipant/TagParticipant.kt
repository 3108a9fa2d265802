/*
 * Mutable record of a tagged participant's identity and span positions, defaulting to empty
 * strings and zeros.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant

import app.util4.EMPTY

data class TagParticipant(
    var participantsJid: String = String.EMPTY,
    var participantsName: String = String.EMPTY,
    var participantsMobile: String = String.EMPTY,
    var startSpan: Int = 0,
    var endSpan: Int = 0,
    var spanLength: Int = 0
)
