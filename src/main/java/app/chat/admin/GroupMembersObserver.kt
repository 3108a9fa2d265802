/*
 * Watches the members view model's group flow while the fragment's view is STARTED, debounced so
 * that bursts collapse into their last value. Each pair holds a bare JID and that group's member
 * list, and only pairs for the fragment's current conversation are handled. The participant and
 * online counts are computed on the IO dispatcher. The pending JIDs are replaced and the UI
 * refreshed right away, and the search state is rebuilt on the default dispatcher.
 */
package app.chat.admin

import android.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class GroupMembersObserver(private val fragment: GroupInfoFragment) {
    suspend fun observe(scope: CoroutineScope) {
        val stateFlow = fragment.membersViewModel.groupFlow
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        val lifecycleAwareFlow = stateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        // Lists arriving at 0, 40 and 80 ms produce a single collection of the 80 ms list, at
        // about 180 ms.
        lifecycleAwareFlow.debounce(100L).collect(GroupMembersEmitter(fragment = fragment,
            scope = scope))
    }

    class GroupMembersEmitter(private val fragment: GroupInfoFragment, private val scope: CoroutineScope) :
        FlowCollector<Pair<*, *>> {
        override suspend fun emit(value: Pair<*, *>) {
            val first = value.first
            val conversation: Conversation? = fragment.conversation
            val jid = conversation?.jid
            val asBareJid = jid?.asBareJid()
            // Only member lists of the conversation shown here are handled
            if (first == asBareJid) {
                // Once the JIDs match, a non-null list is required; the !! uses below throw
                // otherwise.
                val second = value.second as List<MucOptions.User>?
                val ioDispatcher: CoroutineDispatcher = fragment.ioDispatcher
                scope.launch(ioDispatcher) {
                    // Counts members whose contact is active, only when last activity is shown
                    val infoViewModel = fragment.infoViewModel
                    // Reads the last_activity preference with a default of true; preferences must
                    // be non-null.
                    val showLastActivity = fragment.preferences?.getBoolean("last_activity", true)!!
                    val members = second!!
                    // Locks on the list object while counting.
                    synchronized(members) {
                        if (members.isNotEmpty()) {
                            var onlineCount = 0
                            for (i in members.indices) {
                                val contact = members[i].contact
                                if (contact != null && !contact.isBlocked) {
                                    // A member counts as online only if unblocked, last activity
                                    // is shown, lastseen is positive, presences pass the idle
                                    // check and the contact is active. Three unblocked members
                                    // with two passing gives a count of 2 with size 3.
                                    onlineCount += if (showLastActivity && contact.lastseen > 0L &&
                                        contact.presences.allOrNonSupport("urn:xmpp:idle:1")) {
                                        if (contact.isActive) 1 else 0
                                    } else 0
                                }
                            }
                            // The participant count is the full list size, blocked members
                            // included; an empty list skips the update.
                            infoViewModel.navigator?.setParticipantAndOnlineUserCount(members.size, onlineCount)
                        }
                    }
                }
                // Runs right after the launch, without waiting for the count coroutine to finish.
                fragment.membersViewModel.pendingJids.clear()
                // Members without a real JID are left out of the pending set.
                fragment.membersViewModel.pendingJids.addAll(second!!.map { it1 ->
                    val realJid1 = it1.realJid
                    realJid1?.toString()
                }.filterNotNull())
                fragment.updateMembersUi()
                fragment.lifecycleScope.launch(fragment.defaultDispatcher, block = SearchUiState(fragment, second))
            }
        }
    }
}
