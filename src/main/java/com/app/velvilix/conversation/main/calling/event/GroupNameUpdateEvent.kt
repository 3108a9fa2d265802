/*
 * Pairs a nullable jid string with a required group name; data class equality compares both
 * values.
 */
package com.app.velvilix.conversation.main.calling.event

data class GroupNameUpdateEvent(
    val jid: String?,
    val groupName: String
)
