/*
 * Waits until the fragment is at least STARTED, then asks the view model to refresh members for
 * the current conversation, if there is one.
 */
package app.groupmembers.menu

import androidx.lifecycle.withStarted
import com.app.velvilix.ui.chat.fragments.groupinfo.members.FragmentMemberUser

suspend fun FragmentMemberUser.startLifecycleCollector() {
    lifecycle.withStarted {
        conversation?.let { viewModel.refreshMembers(it, getConversationKind()) }
    }
}
