/*
 * Holds one popup emoji's text plus a mutable selected flag.
 */
package com.app.velvilix.conversation.main.ui.conversation.reaction.popup

data class MessageEmoji(val uniCode: String, var selected: Boolean = false)
