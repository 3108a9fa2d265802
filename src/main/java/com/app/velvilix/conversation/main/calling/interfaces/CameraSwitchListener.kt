/*
 * Reports a camera switch result: whether the camera is back-facing, or an error message.
 */
package com.app.velvilix.conversation.main.calling.interfaces

interface CameraSwitchListener {
    fun switchDone(isBackFacing: Boolean)
    fun onError(msg: String)
}
