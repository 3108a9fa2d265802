/*
 * Holds a decline message and a uuid, both defaulting to empty strings.
 */
package com.app.velvilix.conversation.main.calling.event

class CallDeclineEvent(val declineMessage: String = "", val uuid: String = "")
