package com.app.velvilix.conversation.main.ui.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils
import app.config3.CommunicationUrlHolder
import kotlinx.coroutines.flow.collectLatest

class TagParticipantListenerJob(
    private val fragment: NewConversationFragment
) {

    suspend fun run() {
        val isBroadcastMode = fragment.conversation?.run {
            mode == Conversation.MODE_MULTI && jid.domain.toString().contains(CommunicationUrlHolder.ConversationInfo.broadcastDomain)
        } == true
        // Broadcast conversations (mode 1 on the broadcast domain) get no participant tagging, so
        // nothing is collected or observed.
        if (isBroadcastMode) return
        // Registered before the collection below, which suspends for as long as the view lives.
        // Each new list updates the shared member list before the filter is refreshed, so the
        // filter sees the current members.
        fragment.tagParticipantViewModel.getActualParticipantsList().observe(fragment.viewLifecycleOwner) {
            TagParticipantsUtils.setCurrentMemberList(it)
            fragment.tagParticipantViewModel.refreshTagParticipantsFilterList()
        }
        fragment.sharedGroupInfoViewModel.groupFlow
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collectLatest {
                // Member lists for another conversation are dropped, since the flow is shared.
                if (it.first != fragment.conversation?.jid?.asBareJid()) return@collectLatest
                // Assumes the second element is non-null for the matching conversation; a null
                // here throws.
                val users = it.second!!
                val participants =
                    users.filterNot { user -> user.contact?.isSelf != false }
                val (withName, withoutName) = participants.partition { user ->
                    val displayName = user.contact?.displayName
                    // Names starting with "+" are treated as phone numbers, not usable names.
                    !displayName.isNullOrEmpty() && !displayName.startsWith("+")
                }
                // Participants without a usable name come first, named ones follow sorted by name
                val finalList =
                    withoutName.sorted() + withName.sortedWith(DisplayNameComparator())
                fragment.tagParticipantViewModel.setActualParticipantsList(finalList)
                fragment.conversation?.mucOptions?.let { mucOptions ->
                    if (mucOptions.users.size != users.size) {
                        mucOptions.addUsers(users)
                    }
                }
            }
    }
}
