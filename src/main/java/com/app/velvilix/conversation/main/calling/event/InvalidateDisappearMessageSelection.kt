/*
 * Holds a required list of Message entities; the constructor stores the caller's list without a
 * default.
 */
package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.entities.Message

class InvalidateDisappearMessageSelection (
    val disappearAbleMessages: List<Message>,
)
