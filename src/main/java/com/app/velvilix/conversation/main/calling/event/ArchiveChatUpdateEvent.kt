/*
 * Carries a single uuid string and, as a data class, is equal to and hashed by that value.
 */
package com.app.velvilix.conversation.main.calling.event

data class ArchiveChatUpdateEvent(val uuid: String)
