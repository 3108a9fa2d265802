package com.app.velvilix

import com.app.velvilix.conversation.main.ui.BaseXmppActivity
import velvilix.Loader

/**
 * Zero-argument function that captures an activity and the app; its result is untyped.
 */
class ActivityAppFactory(
    val activity: BaseXmppActivity,
    val app: VelvilixApp
) : Function0<Any?> {

    external override fun invoke(): Any?

    companion object {
        init {
            // Runs at class load ahead of any invoke call.
            Loader.l(-1019638867)
        }
    }
}
