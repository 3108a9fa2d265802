/*
 * Holds the call log screen's state and passes conference results from the base handler to the
 * conference listener. The listener marks matching Jitsi calls; when it reports a change,
 * conferenceActive is set true. Both marking paths lock the same CallService active-conference
 * collection, so they run one at a time.
 */
package app.ui.calllogs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.call.bridge.CallUtils
import kotlinx.coroutines.launch
import com.app.velvilix.base.BaseConferenceHandler
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.entities.CallMessage
import app.conference.ActiveConferencesResponse
import app.calling.jitsi.JitsiCallStateHandler
import com.app.velvilix.conversation.main.xmpp.Jid
import java.util.HashMap

class CallLogsViewModel : BaseConferenceHandler<CallLogsView>() {

    /**
     * Null until assigned from outside; while it is null, every conference callback returns early
     * or does nothing.
     */
    var conferenceListener: JitsiCallStateHandler? = null
    val displayNames = HashMap<Jid, String>()
    val conferenceActive = MutableLiveData(false)
    val callMessages = MutableLiveData<List<CallMessage>>()

    override fun onListActiveConferencesSuccess(response: ActiveConferencesResponse) {
        val listener = conferenceListener ?: return
        synchronized(CallService.getInstance().activeConferences) {
            if (listener.markJitsiCallsActive(null, listener.allCallMessages)) {
                // setValue must run on the main thread. In this class conferenceActive is only
                // ever set to true, never back to false.
                conferenceActive.value = true
            }
        }
    }

    @Synchronized
    override fun onJoinConferenceResponse(success: Boolean) {
        conferenceListener?.onJoinConferenceResponse(success)
    }

    /** Asks the server for the active conferences; the answer arrives in onListActiveConferencesSuccess. */
    fun syncConferenceActivity() {
        CallUtils.listActiveConferences()
    }

    /** Marks the calls of an ended conference room inactive in the listener's list. */
    fun notifyConferenceState(roomId: String, removedFromActive: Boolean) {
        val listener = conferenceListener ?: return
        synchronized(CallService.getInstance().activeConferences) {
            if (listener.markJitsiCallsActive(roomId, listener.allCallMessages)) {
                // postValue lets this method run on any thread; the new value reaches observers on
                // the main thread later.
                conferenceActive.postValue(true)
            }
        }
    }

    /** Reloads the contact names shown in the logs. */
    fun collectContactNames() {
        // Launched in viewModelScope, so a load still running stops when the view model is
        // cleared.
        viewModelScope.launch { ContactNamesLoader(this@CallLogsViewModel).load(this) }
    }
}
