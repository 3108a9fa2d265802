/*
 * Collects group events from the group view model's state while the fragment's view is at least
 * STARTED, and routes each pair by its integer code in the second slot. Code 0 removes a member
 * and lowers the member count in place, codes 1 to 3 and 7 hand the event to a launched handler, 4
 * and 5 update the conversation or a member's photo directly, and 6 starts a reload. The emitter
 * shares the fragment's refreshing and refreshPending flags between the code 0 and code 6
 * branches. Any other code, including null, is only logged.
 */
package app.chat.admin

import android.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.calling.event.GroupDescUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupLinkReset
import com.app.velvilix.conversation.main.calling.event.GroupMemberIgnoredEvent
import com.app.velvilix.conversation.main.calling.event.GroupMemberUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupNameUpdateEvent
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class GroupEventObserver(private val fragment: GroupInfoFragment) {
    /**
     * Suspends for as long as collection lasts, so it must be called from a coroutine that
     * outlives the view's STARTED periods.
     */
    suspend fun observe(scope: CoroutineScope) {
        val stateFlow = fragment.groupRefViewModel.state
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Collection stops when the view lifecycle falls below STARTED and starts again when it
        // returns to STARTED.
        val lifecycleAwareFlow = stateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        lifecycleAwareFlow.collect(GroupEventEmitter(fragment, scope))
    }

    /**
     * The code in the second slot decides which event type the first slot is cast to, so a
     * mismatched pair throws ClassCastException.
     */
    class GroupEventEmitter(private val fragment: GroupInfoFragment, private val scope: CoroutineScope) :
        FlowCollector<Pair<*, *>> {
        override suspend fun emit(value: Pair<*, *>) {
            // A null code fails this check and the later check for 6, so when(null) falls through
            // to the logging branch.
            val second = value.second as Int?
            if (second != null && second == 0) {
                val first = value.first as GroupMemberUpdateEvent
                val list: MutableList<MucOptions.User> =
                    CopyOnWriteArrayList(fragment.membersAdapter.getCurrentList())
                val iterator = list.iterator()
                var i: Int? = null // Initialize i as null
                var index = 0
                // Linear search by real JID. For members [A, B, C] and an event for B, i becomes
                // 1; if there is no match, i becomes -1.
                while (true) {
                    if (iterator.hasNext()) {
                        if (iterator.next().getRealJid() == first.jid) {
                            i = index // Assign found index
                            break
                        }
                        index++
                    } else {
                        i = -1 // Assign -1 if not found
                        break
                    }
                }
                if (i != null && i != -1) { // Check if i is valid index
                    list.removeAt(i)
                    fragment.membersAdapter.submitList(list)
                    val viewModel = fragment.viewModel
                    val countState = viewModel.getCountState()
                    // Retries until compareAndSet succeeds and never lets the count go below zero:
                    // 3 becomes 2, 1 becomes 0, and 0 stays 0.
                    do {
                        val value = countState.value
                    } while (!countState.compareAndSet(expect = value,
                            update = if (countState.value > 1) countState.value - 1 else 0))

                }
                // Cleared even when no member matched, so a later code 6 event can start a reload.
                fragment.refreshing = false
            } else if (second != 6) {
                when (second) {
                    1 -> {
                        val nameEvent = value.first as GroupNameUpdateEvent
                        // Handlers for codes 1 to 3 run in their own launched coroutines, so emit
                        // returns without waiting for them.
                        fragment.lifecycleScope.launch { GroupNameUpdateHandler(fragment, nameEvent).handle() }
                    }

                    2 -> {
                        val descEvent = value.first as GroupDescUpdateEvent
                        fragment.lifecycleScope.launch { GroupDescUpdateHandler(fragment, descEvent).handle() }
                    }

                    3 -> {
                        val dpEvent = value.first as GroupDpUpdateEvent
                        fragment.lifecycleScope.launch { GroupDpUpdateHandler(fragment, dpEvent).handle() }
                    }

                    4 -> {
                        val linkEvent = value.first as GroupLinkReset
                        // Update the fragment's conversation attribute
                        val conversation: Conversation? = fragment.conversation
                        // If the conversation is not loaded, the new link is dropped.
                        if (conversation != null) {
                            conversation.setAttribute("group_link", linkEvent.link)
                        }
                    }

                    5 -> {
                        val memberDpEvent = value.first as MemberDpUpdateEvent
                        // The photo is updated only when isSingleUser returns true for the event's
                        // JID.
                        val result = fragment.viewModel.isSingleUser(memberDpEvent.jid)
                        if (result) {
                            val members = CopyOnWriteArrayList(fragment.membersAdapter.getCurrentList())
                            val index =
                                members.indexOfFirst { user -> user.realJid == memberDpEvent.jid }
                            if (index != -1) {
                                val contact = members[index].contact
                                // If the member has no contact, no photo is set and the same list
                                // contents are submitted again.
                                contact?.profilePhoto = memberDpEvent.dpUrl
                                members[index].contact = contact
                                fragment.membersAdapter.submitList(members)
                            }
                        }
                    }

                    7 -> {
                        val ignoredEvent = value.first as GroupMemberIgnoredEvent
                        // Unlike codes 1 to 3, this job runs on the fragment's IO dispatcher.
                        fragment.lifecycleScope.launch(fragment.ioDispatcher) {
                            IgnoredMembersEventJob(fragment, ignoredEvent).run() }
                    }

                    else -> {
                        Logger2.log(simpleTagName(scope), "do nothing")
                    }
                }
            } else {
                // Starts the group info load and the member refresh in parallel, but only if no
                // refresh is already running; refreshPending is set in either case.
                if (!fragment.refreshing) {
                    fragment.lifecycleScope.launch(fragment.ioDispatcher,
                        block = GroupInfoLoadCoroutine(fragment))
                    fragment.lifecycleScope.launch(fragment.ioDispatcher,
                        block = GroupMembersRefreshHandler(fragment))
                }
                fragment.refreshPending = true
            }
        }
    }
}
