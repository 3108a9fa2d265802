package app.calling.jitsi

import androidx.lifecycle.viewModelScope
import calllogs.logs.callbacks.CallLogState
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import app.util4.showToast
import app.call.bridge.CallUtils
import kotlinx.coroutines.launch

class JitsiCallStateHandler : CallLogState() {
    override suspend fun fetchCallMessages(messageSearch: Long?, words: List<String>?): Pair<ArrayList<CallMessage>, Boolean> {
        return CallMessageDataBaseManager.getAllCallMessages(messageSearch, words)
    }

    /**
     *  Updates the jitsi state of the call messages before passing the list on
     */
    override fun onCallListUpdated(jitsiRoomIds: ArrayList<CallMessage>?, isAll: Boolean) {
        // With isAll the state is synced on the full callMessages list and the passed list is
        // ignored; the parent is still called with the original arguments.
        if (isAll) {
            markJitsiCallsActive(null, ArrayList(callMessages))
        } else if (jitsiRoomIds != null) {
            markJitsiCallsActive(null, jitsiRoomIds)
        }
        // Runs after the jitsi flags are updated, so the parent only sees the adjusted state.
        super.onCallListUpdated(jitsiRoomIds, isAll)
    }

    /**
     * @param roomId   jitsi room id to mark inactive, or null to sync with the active conferences
     * @param messages all historical call messages
     * @return true if the jitsi state of any call message was updated
     */
    @Synchronized
    fun markJitsiCallsActive(roomId: String?, messages: ArrayList<CallMessage>): Boolean {
        var foundChange = false
        synchronized(messages) {
            val jitsiCallMessages = ArrayList<CallMessage>()
            // Only jitsi calls are considered; every other message is left as it is.
            for (callMessage in messages) if (callMessage.isJitsiCall()) jitsiCallMessages.add(callMessage)

            for (callMessage in jitsiCallMessages) {
                // case 1 : no active conferences and no room id, every jitsi call becomes inactive
                if (CallService.instance.activeConferences.isEmpty() && (roomId == null || roomId.length == 0)) {
                    // Reports a change only when a call that was active is switched off, so
                    // clearing calls that are already inactive returns false.
                    if (foundChange || callMessage.isJitsiCallActive) foundChange = true
                    callMessage.isJitsiCallActive = false
                    // case 2 : the message belongs to the given room, it becomes inactive
                } else if (roomId != null && roomId == callMessage.roomId) {
                    callMessage.isJitsiCallActive = false
                    // Counts as a change even when the message was already inactive.
                    foundChange = true
                    // case 3: the message's room is among the active conferences, it becomes active
                } else if (CallService.instance.activeConferences.containsKey(callMessage.roomId)) {
                    callMessage.isJitsiCallActive = true
                    // Counts as a change even when the message was already active.
                    foundChange = true
                    // otherwise the message stays as it is
                }
            }
        }
        return foundChange
    }

    @Synchronized
    fun onJoinConferenceResponse(isSuccess: Boolean) {
        // A successful join changes nothing.
        if (!isSuccess) {
            val currentCallSession = CallService.instance.getCurrentCallSession()
            // The toast is shown only when the failed join belonged to a jitsi join session.
            if (currentCallSession != null && currentCallSession.isJitsiJoin) {
                viewModelScope.launch(mainDispatcher) {
                    VelvilixApp.getInstance().applicationContext.showToast(
                            VelvilixApp.getInstance().applicationContext.getString(R.string.jitsi_call_no_longer_active))
                }
            }
            // The active conference list is refreshed after any failed join, whether or not the
            // toast was shown.
            viewModelScope.launch(ioDispatcher) { CallUtils.listActiveConferences() }
        }
    }
}
