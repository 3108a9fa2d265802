/*
 * Keeps the member list screen in step with the view model's group flow. Each emission for the
 * current conversation does four things: it resets the list view, hands the users to the adapter
 * and hides the progress bar. It also starts a background request for profile details of unnamed
 * members, and, for plain groups only, shows a toolbar titled with the member count.
 */
package app.groupmembers.menu

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.config3.CommunicationUrlHolder
import app.group.GroupManager
import app.ui.binding.ListScreenBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.chat.fragments.groupinfo.members.FragmentMemberUser
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun FragmentMemberUser.collectMembers() {
    // The flow is collected only while the lifecycle is at least STARTED. Because of
    // collectLatest, a newer emission cancels a still-running block for an older one.
    viewModel.groupFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest { result ->
        if (result.first != conversation?.jid?.asBareJid()) return@collectLatest
        val c = result.second as ArrayList<MucOptions.User>
        (viewDataBinding as ListScreenBinding).recyclerView.stopScroll()
        (viewDataBinding as ListScreenBinding).recyclerView.recycledViewPool.clear()
        // The background filter reads a shallow copy, while the adapter below gets the original
        // list.
        val users = c.clone() as ArrayList<MucOptions.User>
        // This runs in the fragment's lifecycle scope, not in the collector's, so a newer emission
        // does not cancel a sync that has already started.
        lifecycleScope.launch(defaultDispatcher) {
            // Other members that have neither a local nor a system name
            val list = users.filter {
                // The current account's own entry is excluded by comparing local parts.
                AccountUtils.getAccountOrNull()?.jid?.local != (it.contact?.jid?.local ?: "") &&
                    it.contact?.localName.isNullOrEmpty() && it.contact?.systemName.isNullOrEmpty()
            }.map { user ->
                user.contact?.jid?.local ?: ""
            }
            if (list.isNotEmpty()) {
                // The request body takes the form {"ids": [...]}. For example, two unnamed members
                // give an array of their two local parts.
                val jsonObject = JsonObject()
                val jsonArray = JsonArray()
                for (id in list) {
                    jsonArray.add(id)
                }
                if (jsonArray.size() > 0) {
                    jsonObject.add("ids", jsonArray)
                    viewModel.syncProfileDetails(jsonObject)
                }
            }
        }
        // The adapter receives every user, including those still waiting for profile details.
        sharedAdapter.setItems(c)
        activity?.runOnUiThread {
            (viewDataBinding as ListScreenBinding).progressBar.hideView()
        }

        val title = getString(R.string.group_members)
        // With 12 users this becomes the group_members string followed by " (12)".
        var titleWithCount = "$title (${c.size})"
        var kind: GroupManager.GroupType? = null
        conversation?.let {
            // Multi-user mode on the broadcast domain gives BROADCAST, mode 2 gives CHANNEL, and
            // anything else gives GROUP. A null conversation leaves kind null.
            kind = if (it.mode == Conversation.MODE_MULTI && it.jid.domain.toString().contains(
                    CommunicationUrlHolder.ConversationInfo.broadcastDomain
                )
            ) GroupManager.GroupType.BROADCAST else if (it.mode == 2) GroupManager.GroupType.CHANNEL else GroupManager.GroupType.GROUP
        }

        // The toolbar is shown and titled only for GROUP; broadcasts, channels and a null kind
        // leave it untouched.
        if (kind == GroupManager.GroupType.GROUP) {
            (viewDataBinding as ListScreenBinding).toolbar.showView()
            val toolbar = (viewDataBinding as ListScreenBinding).toolbar
            toolbar.setNavigationOnClickListener(ToolbarNavigateUpListener(toolbar))
            (viewDataBinding as ListScreenBinding).toolbar.title = titleWithCount
        }
    }
}
