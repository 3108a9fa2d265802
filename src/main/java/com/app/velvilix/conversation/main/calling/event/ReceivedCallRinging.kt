/*
 * Empty class with no state, so only its type conveys any information.
 */
package com.app.velvilix.conversation.main.calling.event

class ReceivedCallRinging {
}
