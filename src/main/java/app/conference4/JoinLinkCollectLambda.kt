/*
 * Turns each join-link response arriving on the view model's event state into a started Jitsi
 * conference. The outer callable collects the shared flow with collectLatest and passes each value
 * to a fresh JoinConferenceLambda. Collecting a SharedFlow never completes, so the callable
 * suspends for as long as its calling coroutine runs. The collector replaces any current session
 * on the CallService instance with a new outgoing Jitsi session and fills in its room details. It
 * then starts the join and closes the hosting screen.
 */
package app.conference4

import app.util4.randomUuid
import app.util4.removeWhitespace
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.JitsiCallSession
import com.app.velvilix.conversation.main.calling.signal.SendSignalCallbackImpl
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.calling.conference.join_link.JoinNorneDexBottomSheetFragment
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import conference.model.JoinConferenceLinkResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class JoinLinkCollectLambda(private val fragment: JoinNorneDexBottomSheetFragment) {
    suspend operator fun invoke() =
        fragment.viewModel.eventState.collectLatest { JoinConferenceLambda(fragment).emit(it) }


    class JoinConferenceLambda(private val fragment: JoinNorneDexBottomSheetFragment) : FlowCollector<JoinConferenceLinkResponse> {
        override suspend fun emit(value: JoinConferenceLinkResponse) {
            // "Audio" in any letter case maps to call type 1, and every other value, including
            // null, maps to 2; for example "AUDIO" gives 1 and "video" gives 2.
            val callStatus = if ((value.conferenceType ?: "").equals("Audio", ignoreCase = true)) 1 else 2
            val context = VelvilixApp.getAppContext()
            val roomId = value.conferenceId
            // A missing token or conference URL becomes an empty string rather than null.
            val token = value.accessToken ?: ""
            val serverId = value.conferenceUrl ?: ""
            val sessionId = String.randomUuid()
            val callService = CallService.getInstance()
            // Any earlier session is dropped before the new one is assigned below.
            if (callService.currentCallSession != null) {
                callService.currentCallSession = null
            }
            val account = AccountUtils.getAccountOrNull()
            val bareJid: String = account?.jid?.asBareJid()?.toString() ?: ""
            val resource: String? = account?.resource
            // With no account the bare JID is empty, so the id starts with "/".
            val currentId: String = bareJid + "/" + (resource ?: "").removeWhitespace()
            callService.currentCallSession = JitsiCallSession(
                context,
                currentId,
                callStatus,
                callService.executor,
                SendSignalCallbackImpl,
                callService.mCallStateCallBack
            )
            callService.currentCallSession?.apply {
                this.currentCallSessionId = sessionId
                this.callDirection = CallSession.Direction.OUTGOING
                this.isJitsiConference = true
                this.isJitsiJoin = true
                this.callType = callStatus
                this.token = token
                this.serverUrl = serverId
                this.roomId = roomId
                this.roomName = context.resources.getString(R.string.app_name)
            }
            // The join is started only after every session field above has been set.
            callService.joinConferenceContinue()
            // Inside an IndependentActivity the whole activity is finished; anywhere else only the
            // bottom sheet is dismissed.
            if (fragment.requireActivity() is IndependentActivity) {
                fragment.requireActivity().finish()
            } else {
                fragment.dismiss()
            }
        }
    }
}
