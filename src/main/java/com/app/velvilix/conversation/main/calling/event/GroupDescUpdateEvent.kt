/*
 * Data class with a nullable jid string and a required, non-null description.
 */
package com.app.velvilix.conversation.main.calling.event

data class GroupDescUpdateEvent(val jid: String?, val desc: String)
