/*
 * Declares an empty class that carries no fields, constructor parameters, or methods.
 */
package com.app.velvilix.conversation.main.calling.event

class OnGroupSettingsChangeEvent {
}
