package app.call.bridge

import androidx.lifecycle.viewModelScope
import com.app.velvilix.conversation.main.entities.GroupInviteLinkInfo
import kotlinx.coroutines.launch

/**
 * Runs once the link owner's contact has been synced (iqLinkHandler): the invite's bottom sheet is
 * then shown on the owner's event flow.
 */
internal class ContactSyncResultHandler(
    private val owner: HuaweiPushViewModel,
    private val info: GroupInviteLinkInfo,
) : () -> Unit {
    override fun invoke() {
        owner.viewModelScope.launch {
            InviteLinkCollector(owner, info).collect()
        }
    }
}
