/*
 * Counts the members of the fragment's conversation each time the group flow emits, while the view
 * lifecycle is at least STARTED. The count is reported to the navigator held by the count view
 * model. Counting runs on the IO dispatcher in the fragment's lifecycle scope, over a snapshot of
 * the emitted list.
 */
package broadcastinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import groupinfo.GroupInfoNavigator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class ParticipantsLoader(
    private val fragment: BroadcastInfoFragment
) {

    suspend fun loadParticipants() {
        fragment.groupMembersViewModel.groupFlow
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collectLatest { memberInfo ->
                val roomJid = memberInfo.first
                val memberList = memberInfo.second
                
                // Check if this is our conversation
                if (roomJid == fragment.conversation?.jid?.asBareJid()) {
                    // Count the participants in the background
                    fragment.lifecycleScope.launch(fragment.ioDispatcher) {
                        val countViewModel = fragment.countViewModel
                        // Copying into a CopyOnWriteArrayList takes a snapshot, so later changes
                        // to the emitted list do not affect the loop.
                        val mucUsers = CopyOnWriteArrayList(memberList)
                        
                        // An empty list leads to no navigator call at all, so the navigator is not
                        // updated.
                        if (!mucUsers.isEmpty()) {
                            val filteredUsers = ArrayList<MucOptions.User>()
                            for (mucUser in mucUsers) {
                                val userContact = mucUser.contact
                                if (userContact != null && 
                                    !userContact.isBlocked() && 
                                    !mucUser.affiliation.name.equals("owner", true)) {
                                    filteredUsers.add(mucUser)
                                }
                            }
                            // Users without a contact, blocked users and owners are not counted
                            val membersSize = filteredUsers.size
                            
                            // Update GroupInfoNavigator with participant counts
                            val navigator = countViewModel.navigator as GroupInfoNavigator?
                            navigator?.setParticipantAndOnlineUserCount(membersSize, membersSize)
                        }
                    }
                }
            }
    }
}
