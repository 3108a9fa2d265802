/*
 * Serializable name and id of a user, nested in ParticipantsInfo so both serialize together.
 */
package com.app.velvilix.conversation.main.calling.conference

import java.io.Serializable

data class UserInfo(
    var name: String? = null,
    var id: String? = null,
) : Serializable
