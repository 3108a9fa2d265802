/*
 * Collects group membership updates while the fragment is at least STARTED, and applies only those
 * for the fragment's own conversation. For each matching update, it resets the recycler view,
 * hands a copy of the members to ContactIdCollector on the default dispatcher, loads the original
 * list into the shared adapter and posts an adapter notification to the UI thread. Because
 * collectLatest is used, a newer update cancels unfinished work for the previous one.
 */
package broadcastinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import com.app.velvilix.databinding.FragmentBroadcastInfoExpandBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.NotifyAdapterRunnable

class ParticipantsCollector(
    private val fragment: BroadcastInfoFragment
) {

    suspend fun collectParticipants() {
        fragment.groupMembersViewModel.groupFlow
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            .collectLatest { memberInfo ->
                val roomJid = memberInfo.first
                val memberList = memberInfo.second
                
                // Check if this is our conversation
                if (roomJid == fragment.conversation?.jid?.asBareJid()) {
                    val binding = (fragment.viewDataBinding as FragmentBroadcastInfoExpandBinding)
                    // Scrolling is stopped and the recycled view pool is cleared before the items
                    // change, so view holders from the old list are not reused.
                    binding.recyclerView.stopScroll()
                    binding.recyclerView.recycledViewPool.clear()
                    
                    // This cast throws if the flow emits a list that is not an ArrayList.
                    val users = memberList as ArrayList<MucOptions.User>
                    // The shallow clone gives the background task its own list object, separate
                    // from the one handed to the adapter below.
                    val params = users.clone() as ArrayList<MucOptions.User>
                    
                    // Process a copy of the member list in the background
                    fragment.lifecycleScope.launch(fragment.defaultDispatcher) {
                        ContactIdCollector(params, fragment)
                    }
                    
                    // Update adapter
                    fragment.sharedAdapter.setItems(users)
                    fragment.activity?.runOnUiThread(NotifyAdapterRunnable())
                    
                    fragment.getString(com.app.velvilix.ui.chat.adapter.R.string.members)
                    users.size
                }
            }
    }
}
