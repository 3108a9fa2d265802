/*
 * Wraps one integer state value with no range check on it.
 */
package com.app.velvilix.conversation.main.calling.event

class VelvilixCallState(val state: Int)
