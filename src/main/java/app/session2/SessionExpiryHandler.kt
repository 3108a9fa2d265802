package app.session2

import app.linking2.DeviceLinkFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SessionExpiryHandler {
    var listener: SessionListener? = null
    // Marker for the object that is told about an expired session
    interface SessionListener

    /**
     * Does nothing when no listener is set; a listener must be a DeviceLinkFlow or the cast
     * throws.
     */
    fun expireSession(errorMessage: String) {
        listener?.let {
            val flow = it as DeviceLinkFlow
            //Save session expiry in shared prefs
            flow.preferenceManager.setBooleanPref("cp_pay_sdk_session_expired", true)
            // The notice runs later on the main thread, so current is cleared before the listener
            // hears of it.
            CoroutineScope(Dispatchers.Main).launch { flow.notifySessionExpired(errorMessage) }

            flow.linkingSession.listener = null
        }

    }
}
