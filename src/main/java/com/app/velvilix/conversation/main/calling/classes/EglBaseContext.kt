/*
 * Gives the process one shared WebRTC EglBase, created when instance or HOLDER is first used.
 */
package com.app.velvilix.conversation.main.calling.classes

import org.webrtc.EglBase

internal class EglBaseContext {

    companion object{
        val instance: EglBaseContext by lazy { HOLDER.INSTANCE }
    }

    object HOLDER {
        val INSTANCE = EglBaseContext()
    }

    var eglBase: EglBase = EglBase.create()
}
