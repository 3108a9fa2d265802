/*
 * Timer task that runs the supplied start-call action only while the app reports a network
 * connection; otherwise that firing does nothing.
 */
package app.contactsync

import app.log.Logger2
import app.call.bridge.StartCallAction
import com.app.velvilix.VelvilixApp
import java.util.TimerTask

class CallStartApiTask(private val startAction: StartCallAction) : TimerTask() {
    override fun run() {
        if (VelvilixApp.getInstance().isNetworkAvailable()) {
            Logger2.log("EMIT", "SOCKET V2 INVOKING START CALL API")
            startAction.invoke()
        }
    }
}
