/*
 * Data class pairing the old and new number strings; it is equal only when both strings match.
 */
package com.app.velvilix.conversation.main.calling.event

data class ChangeNumberEvent(val oldNumber: String, val newNumber: String)
