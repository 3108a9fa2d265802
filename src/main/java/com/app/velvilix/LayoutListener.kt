package com.app.velvilix

import android.view.View
import android.view.ViewTreeObserver
import com.app.velvilix.conversation.main.ui.BaseXmppActivity
import velvilix.Loader

/**
 * Global layout callback that captures a view, an activity and the app; its handler is native.
 */
class LayoutListener(
    val view: View,
    val activity: BaseXmppActivity,
    val app: VelvilixApp
) : ViewTreeObserver.OnGlobalLayoutListener {

    external override fun onGlobalLayout()

    companion object {
        init {
            // Must complete before onGlobalLayout is dispatched to this class.
            Loader.l(-296322736)
        }
    }
}
