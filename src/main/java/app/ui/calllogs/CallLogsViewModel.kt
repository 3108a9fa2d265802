package app.ui.calllogs

import androidx.lifecycle.MutableLiveData
import com.app.velvilix.base.BaseConferenceHandler
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.entities.CallMessage
import app.conference.ActiveConferencesResponse
import app.calling.jitsi.JitsiCallStateHandler
import com.app.velvilix.conversation.main.xmpp.Jid
import java.util.HashMap

class CallLogsViewModel : BaseConferenceHandler<CallLogsView>() {

    var conferenceListener: JitsiCallStateHandler? = null
    /**
     * Filled by ContactNamesLoader; a jid with no usable name has no entry.
     */
    val displayNames = HashMap<Jid, String>()
    val conferenceActive = MutableLiveData(false)
    val callMessages = MutableLiveData<List<CallMessage>>()

    override fun onListActiveConferencesSuccess(response: ActiveConferencesResponse) {
        // Nothing happens until a conference listener has been set.
        val listener = conferenceListener ?: return
        // Holds the lock on the shared active conferences while calls are marked active.
        synchronized(CallService.getInstance().activeConferences) {
            if (listener.markJitsiCallsActive(null, listener.callList)) {
                // The active state is only set when at least one call was marked.
                listener.activeState.value = true
            }
        }
    }

    @Synchronized
    override fun onJoinConferenceResponse(success: Boolean) {
        conferenceListener?.onJoinConferenceResponse(success)
    }
}
