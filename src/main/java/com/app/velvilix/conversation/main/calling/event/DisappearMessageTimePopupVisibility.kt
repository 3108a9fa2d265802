package com.app.velvilix.conversation.main.calling.event

/**
 * This event will use where we need to show pop up of disappear messages
 *
 */
class DisappearMessageTimePopupVisibility(val isVisible: Boolean? = null)
