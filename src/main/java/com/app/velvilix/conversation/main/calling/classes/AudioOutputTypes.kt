/*
 * Audio output choices passed to the listener, such as BLUETOOTH when SCO connects.
 */
package com.app.velvilix.conversation.main.calling.classes

enum class AudioOutputTypes {
    EARPIECE,
    SPEAKER,
    HEADSET,
    BLUETOOTH,
    NONE
}
