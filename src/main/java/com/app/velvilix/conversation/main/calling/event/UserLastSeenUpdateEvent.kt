/*
 * Field-less marker event; receivers act on its type alone.
 */
package com.app.velvilix.conversation.main.calling.event

class UserLastSeenUpdateEvent
