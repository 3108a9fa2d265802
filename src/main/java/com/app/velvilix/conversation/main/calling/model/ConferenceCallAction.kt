/*
 * Pairs session and room IDs with a conference call's offline action type.
 */
package com.app.velvilix.conversation.main.calling.model

import com.app.velvilix.conversation.main.generator.MessageGenerator

data class ConferenceCallAction(val sessionID: String, val roomID: String, val actionType: MessageGenerator.OFFLINE_ACTION_TYPE)
