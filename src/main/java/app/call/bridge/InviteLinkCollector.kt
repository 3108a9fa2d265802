package app.call.bridge

import com.app.velvilix.conversation.main.entities.GroupInviteLinkInfo
import invitelink.InviteLinkState

// Emits ShowBottomSheetState for the given invite link info on the owner's event flow.
class InviteLinkCollector(
    private val owner: HuaweiPushViewModel,
    private val info: GroupInviteLinkInfo,
) {
    /**
     * Suspends until the event flow accepts the emission.
     */
    suspend fun collect() {
        owner.eventFlow.emit(InviteLinkState.ShowBottomSheetState(info))
        return
    }
}
