/*
 * Shows every conversation in one recycler list, using conversations, selection, pending scroll
 * state and dispatchers held by the base fragment. A pending refresh either publishes the list
 * straight to the adapter, restores selection flags off the main thread and then publishes, or
 * hands the list to the view model. It then switches between the list and an empty-state view and
 * applies any queued scroll position. The fragment listens for backup-restore events only if the
 * import service is running when the view is created. It stops listening when the view is
 * destroyed.
 */
package com.app.velvilix.conversation.main.ui.fragments

import app.ui.helpers.isAdminAddress
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager
import events.BackupRestoreEvent
import events.RestoreEvent
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Blockable
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationsToolbarOperations
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.AllConversationsViewModel
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.BaseConversationViewModel
import com.app.velvilix.conversation.main.ui.interfaces.OnTapAgain
import com.app.velvilix.conversation.main.ui.util.ScrollState
import com.app.velvilix.ui.backup.services.ImportBackupService
import app.config3.CommunicationUrlHolder.ConversationInfo
import dagger.hilt.android.AndroidEntryPoint
import app.util4.hideView
import app.util4.showView
import app.util4.simpleTagName
import app.group.GroupManager
import java.util.ConcurrentModificationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.call.bridge.ServiceUtil

@AndroidEntryPoint
class AllChatListFragment : Hilt_AllChatListFragment(), OnTapAgain {

    private val viewModel: AllConversationsViewModel by viewModels()

    /**
     * A forced publish needs a non-empty list. With force set but an empty list, the last branch
     * runs and emits the empty list to the view model.
     */
    override fun doPendingRefresh(doForcePublishToAdapter: Boolean) {
        if(doForcePublishToAdapter && conversations.isNotEmpty()) {
            publishListToAdapter()
        } else {
            if(conversations.isNotEmpty() && selectedConversations.isNotEmpty()) {
                // Selection is restored asynchronously, so the adapter is published only after the
                // flags are set. The empty-view update and scroll below run before that callback.
                setSelectedConversations(this::publishListToAdapter)
            } else {
                viewModel.emitPublishEvent(conversations)
            }
        }
        updateSingleChatListUi(conversations.isEmpty())
        // pop yields null when nothing is queued, so each stored scroll state is applied at most
        // once.
        pendingScrollState.pop()?.let { scrollState ->
            setScrollPosition(scrollState)
        }
    }

    private fun setScrollPosition(scrollPosition: ScrollState?) {
        if (scrollPosition != null) {
            // A missing binding or layout manager makes the whole method a no-op.
            val layoutManager = fragmentBinding?.recyclerViewConversationOverview?.layoutManager as LinearLayoutManager?
            val position = scrollPosition.position
            val offset = scrollPosition.offset
            layoutManager?.scrollToPositionWithOffset(position, offset)
        }
    }

    override fun getConversationCacheKey(): String {
        return "UUIDS_ALL_CHAT"
    }

    /**
     * Marks conversations whose uuid is a selected key and stores the current object in the map
     * under that key.
     */
    private fun setSelectedConversations(onCompletion: () -> Unit) {
        lifecycleScope.launch(ioDispatcher) {
            // Counts the selected ids still to match. With two keys, the first match drops size to
            // 1 and the second match breaks the loop.
            var size: Int = selectedConversations.size
            try {
                for (conversation in conversations) {
                    if (selectedConversations.keys.contains(conversation.uuid)) {
                        conversation.isSelected = true
                        selectedConversations[conversation.uuid] = conversation
                        if (size == 1) break else size -= 1
                    }
                }
            } catch (e:ConcurrentModificationException) {
                Logger2.log(simpleTagName(this), "setSelectedConversations: exception: ${e.message}")
            }

            withContext(mainDispatcher) { onCompletion() }
        }
    }

    override fun getConversationMode(): Int {
        return allMode
    }

    override fun getConversationPredicate(): ((Conversation) -> Boolean)? {
        return null
    }

    override fun getIndividualViewModel(): BaseConversationViewModel {
        return viewModel
    }

    /**
     * Selectable only when the bare JID exists, is not an admin address, and has a local part
     * other than chatbot. The mode must also be single, 2 or MULTI.
     */
    override fun predicateForSelectConversation(conversation: Conversation): Boolean {
        val bareJid = conversation.jid.asBareJid()
        // Admin and chatbot addresses are never selectable
        return bareJid != null &&
                !isAdminAddress(bareJid) &&
                bareJid.local != "chatbot" &&
                (conversation.mode == Conversation.MODE_SINGLE ||
                        conversation.mode == 2 ||
                        conversation.mode == Conversation.MODE_MULTI ||
                        (when {
                            // MULTI conversations on a domain containing the broadcast domain
                            // count as BROADCAST, mode 2 counts as CHANNEL, and everything else
                            // counts as GROUP.
                            conversation.mode == Conversation.MODE_MULTI && conversation.jid.domain.toString().contains(ConversationInfo.broadcastDomain) -> {
                                GroupManager.GroupType.BROADCAST
                            }

                            conversation.mode == 2 -> {
                                GroupManager.GroupType.CHANNEL
                            }

                            else -> {
                                GroupManager.GroupType.GROUP
                            }
                        }) == GroupManager.GroupType.BROADCAST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the empty-state action sends the new-contact navigation request through the
        // shared view model.
        fragmentBinding?.let { binding ->
            binding.twoImageText?.firstImage?.setOnClickListener { sharedViewModel.emitToolBarOperation(ConversationsToolbarOperations.MoveToNewContactScreen) }
        }

        // Registration is decided once here, so a restore that starts after the view exists sends
        // no events to this fragment.
        if(ServiceUtil.isServiceRunning(ImportBackupService::class.java)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onSecondTimeTap() {
        if(fragmentBinding == null) return
        val manager = fragmentBinding?.recyclerViewConversationOverview?.layoutManager as LinearLayoutManager?
        if (manager != null) {
            // Stopping an ongoing fling first keeps it from carrying the list away from the top
            // after the jump.
            fragmentBinding?.recyclerViewConversationOverview?.stopScroll()
            manager.scrollToPosition(0)
        }
    }

    /**
     * withResumed holds the adapter refresh until the fragment is resumed. The launched coroutine
     * ends with lifecycleScope.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackUpRestoreEvents(restoreEvents: BackupRestoreEvent){
        when(restoreEvents) {
            is RestoreEvent.Completed -> { lifecycleScope.launch { lifecycle.withResumed { conversationsAdapter?.notifyDataSetChanged() } } }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registration was conditional, so it is checked before unregistering.
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    fun unblockConversation(conversation: Blockable) {
        // Does nothing when no connection service is available.
        XmppActivity.xmppConnectionService?.sendUnblockRequest(conversation)
    }

    private fun updateSingleChatListUi(noSingleChatAvailable: Boolean) {
        fragmentBinding?.let { binding ->
            val chatListView = binding.recyclerViewConversationOverview
            val singleChatListEmptyView = binding.twoImageText
            // When the list is empty, the list is hidden and an illustration with the new-contact
            // prompt is shown. Otherwise the list is shown and the prompt is hidden.
            if (noSingleChatAvailable) {
                singleChatListEmptyView.root.showView()
                singleChatListEmptyView.secondImage.setImageResource(R.drawable.animated_chat_illustration_vector)
                singleChatListEmptyView.firstImage.setImageResource(R.drawable.create_group)
                singleChatListEmptyView.text.text = getString(R.string.new_contact)
                chatListView.hideView()
            } else {
                singleChatListEmptyView.root.hideView()
                chatListView.showView()
            }
        }
    }
}
