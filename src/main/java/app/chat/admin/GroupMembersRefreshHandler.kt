package app.chat.admin

import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reloads the group's members after a participants update (GroupEventObserver, code 6). While the
 * reload runs, the screen's refreshing flag keeps the observer from starting a second one; the one it marks pending
 * runs after it.
 */
class GroupMembersRefreshHandler(
    private val fragment: GroupInfoFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val conversation = fragment.conversation ?: return
        fragment.refreshing = true
        fragment.refreshPending = false
        fragment.viewModel.refreshMembers(conversation) {
            fragment.refreshing = false
            // An update that came while this reload ran (the observer marked it pending) is loaded now.
            if (fragment.refreshPending) fragment.lifecycleScope.launch(fragment.ioDispatcher, block = GroupMembersRefreshHandler(fragment))
        }
    }
}
