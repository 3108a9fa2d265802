/*
 * View model holding an optional settings state and a shared flow of invite-link events that its
 * extension functions emit into.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel
import invitelink.InviteLinkState
import kotlinx.coroutines.flow.MutableSharedFlow
import app.presence.RosterAddAdapter
import app.call.SecureSettings

class HuaweiPushViewModel(
    val contactSyncUserProfileDetailsUseCase: RosterAddAdapter,
    val huaweiPushManager: HuaweiPushManager,
) : BaseViewModel<AlertPresenter>() {
    var uiState: SecureSettings? = null
    /**
     * Has no replay or buffer, so emit suspends until current collectors receive the event, and
     * events are lost when nobody collects.
     */
    val eventFlow: MutableSharedFlow<InviteLinkState> = MutableSharedFlow()

    /**
     * Maps the IQ error code to a failure state. A missing error child, an unknown code, and 401
     * all give InvalidLinkFailedState.
     */
    suspend fun emitErrorEvent(packet: IqPacket, isInviteLinkFromCTA: Boolean) {
        eventFlow.emit(
            when (packet.findChild("error")?.getAttribute("code")) {
                "405" -> InviteLinkState.RemovedByAdminFailedState(isInviteLinkFromCTA)
                "401" -> InviteLinkState.InvalidLinkFailedState(isInviteLinkFromCTA)
                "406" -> InviteLinkState.ChannelInfoLimitReachedState(isInviteLinkFromCTA)
                else -> InviteLinkState.InvalidLinkFailedState(isInviteLinkFromCTA)
            }
        )
    }
}
