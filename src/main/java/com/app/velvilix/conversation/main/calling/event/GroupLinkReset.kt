/*
 * Data class wrapping a single link string; equality compares only that link.
 */
package com.app.velvilix.conversation.main.calling.event

data class GroupLinkReset(val link: String)
