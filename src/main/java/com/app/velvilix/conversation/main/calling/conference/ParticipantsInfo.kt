/*
 * Holds one conference participant's identity, role and local flag as a serializable record.
 */
package com.app.velvilix.conversation.main.calling.conference

import java.io.Serializable

/**
 * Every field has a default, so ParticipantsInfo() is valid, but isLocal can still be set to null.
 */
data class ParticipantsInfo(
    var participantId: String? = null,
    var name: String? = null,
    var role: String? = null,
    var user: UserInfo? = null,
    var isLocal: Boolean? = false,
) : Serializable
