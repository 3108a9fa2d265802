package com.app.velvilix.conversation.main.calling

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.delay

/**
 * Waits two seconds, then stops the XMPP foreground service unless the app is in the background.
 */
internal suspend fun handleSignalAfterDelay() {
    // The two-second wait is in milliseconds. The foreground state is only dropped when the app is
    // in the foreground.
    delay(2000)
    VelvilixApp.getAppContext()
    if (!VelvilixApp.instance.isAppInBackground()) {
        val xmppSvc = XmppConnectionService.xmppConnectionServiceRef
        // Nothing is sent when no connection service reference exists.
        xmppSvc?.enableForeGroundService(false, "")
    }
}
