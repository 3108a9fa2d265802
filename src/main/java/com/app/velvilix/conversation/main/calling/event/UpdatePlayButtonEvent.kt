/*
 * Data class event; an instance built with no argument has enablePlayPauseButton set to true.
 */
package com.app.velvilix.conversation.main.calling.event

data class UpdatePlayButtonEvent(val enablePlayPauseButton:Boolean = true)
