/*
 * Empty class whose instances hold no data; only the type itself carries meaning.
 */
package com.app.velvilix.conversation.main.calling.event

class LastSeenUpdateEvent {

}
