/*
 * Single callback with no arguments, for when a video on/off switch has finished.
 */
package com.app.velvilix.conversation.main.calling.interfaces

interface CameraListener {
    fun switchVideoOnOffDone()
}
