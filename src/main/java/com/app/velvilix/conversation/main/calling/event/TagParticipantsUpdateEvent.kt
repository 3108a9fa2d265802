/*
 * Declares an empty class with no fields, methods, or constructor parameters.
 */
package com.app.velvilix.conversation.main.calling.event

class TagParticipantsUpdateEvent {

}
