/*
 * Applies a channel member's new affiliation to the screen, either granting or removing admin
 * controls, or leaving and deleting the channel.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.conversation.main.calling.event.ChannelMemberUpdateEvent
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.launch

fun ChannelFragment.updateAffiliation(event: ChannelMemberUpdateEvent) {
    // Affiliations other than these three change nothing.
    when (event.affiliation) {
        "owner" -> {
            isAdminPrivilage = true
            binding?.typingLayout?.visibility = View.VISIBLE
            binding?.secondaryButton?.visibility = View.GONE
            handleRecordView()
            adjustMessageSwipeController()
        }
        "none" -> {
            // Runs on mainDispatcher; if conversation is null, nothing is deleted and the activity
            // stays open.
            lifecycleScope.launch(mainDispatcher) {
                conversation?.let { conversation ->
                    XmppConnectionService.xmppConnectionServiceRef?.deleteConversation(conversation, false, false)
                    // Stored group members are removed using the conversation JID's string form.
                    GroupMembersDataBaseManager.deleteGroupMembers(conversation.jid.toString())
                    activity?.finish()
                }
            }
        }
        "member" -> {
            // Mirrors the owner branch with the visibilities swapped, then refreshes the recorder
            // and swipe setup.
            isAdminPrivilage = false
            binding?.typingLayout?.visibility = View.GONE
            binding?.secondaryButton?.visibility = View.VISIBLE
            handleRecordView()
            adjustMessageSwipeController()
        }
    }
}
