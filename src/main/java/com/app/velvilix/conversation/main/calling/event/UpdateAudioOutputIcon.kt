/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.app.velvilix.conversation.main.calling.event

class UpdateAudioOutputIcon
