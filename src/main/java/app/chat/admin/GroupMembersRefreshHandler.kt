package app.chat.admin

import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the group's members after a participants update (GroupEventObserver, code 6). While the
 * reload runs, the screen's refreshing flag keeps the observer from starting a second one.
 */
class GroupMembersRefreshHandler(
    private val fragment: GroupInfoFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val conversation = fragment.conversation ?: return
        fragment.refreshing = true
        fragment.viewModel.refreshMembers(conversation) {
            fragment.refreshing = false
        }
    }
}
