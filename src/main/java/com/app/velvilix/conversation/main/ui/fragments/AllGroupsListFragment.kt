/*
 * Lists group conversations and shows an empty-state panel when there are none. doPendingRefresh
 * picks one of three ways to hand the current conversations to the list: publish them directly;
 * first re-mark the user's selection on the IO dispatcher, then publish on the main dispatcher; or
 * pass them to the view model. It then updates the empty view and restores a saved scroll
 * position.
 */
package com.app.velvilix.conversation.main.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.Logger2 as Logger
import app.group.GroupManager
import app.ui.helpers.isAdminAddress
import app.util4.hideView
import app.util4.simpleTagName
import app.util4.showView
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationsToolbarOperations
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.BaseConversationViewModel
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.GroupConversationsViewModel
import com.app.velvilix.conversation.main.ui.interfaces.OnTapAgain
import com.app.velvilix.conversation.main.ui.util.ScrollState
import app.config3.CommunicationUrlHolder
import dagger.hilt.android.AndroidEntryPoint
import java.util.ConcurrentModificationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.app.velvilix.R

@AndroidEntryPoint
class AllGroupsListFragment : Hilt_AllGroupsListFragment(), OnTapAgain {

    private val viewModel: GroupConversationsViewModel by viewModels()

    /**
     * Stopping the running scroll first keeps a fling from carrying the list away from the top
     * again. The cast assumes a LinearLayoutManager and throws for any other layout manager.
     */
    override fun onSecondTimeTap() {
        fragmentBinding?.recyclerViewConversationOverview?.layoutManager?.run {
            fragmentBinding?.recyclerViewConversationOverview?.stopScroll()
            (this as LinearLayoutManager).scrollToPosition(0)
        }
    }

    // Group conversations, excluding broadcast groups
    override fun getConversationPredicate(): (Conversation) -> Boolean =
        {
            val groupType = if (it.mode == Conversation.MODE_MULTI && it.jid.domain.toString().contains(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false)) {
                GroupManager.GroupType.BROADCAST
            } else if (it.mode == 2) {
                GroupManager.GroupType.CHANNEL
            } else {
                GroupManager.GroupType.GROUP
            }
            it.mode == Conversation.MODE_MULTI && groupType != GroupManager.GroupType.BROADCAST
        }

    override fun getConversationMode(): Int =
        Conversation.MODE_MULTI

    override fun getIndividualViewModel(): BaseConversationViewModel =
        viewModel

    private fun setScrollPosition(scrollPosition: ScrollState?) {
        scrollPosition?.run {
            // A null state leaves the list where it is. Otherwise both the item position and its
            // pixel offset are restored.
            fragmentBinding?.recyclerViewConversationOverview?.layoutManager?.run { (this as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition.position, scrollPosition.offset) }
        }
    }

    private fun setSelectedConversations(onCompletion:() -> Unit){
        // Runs off the main thread. Each matching conversation is marked selected, and its map
        // entry is replaced with the instance from the current list.
        lifecycleScope.launch(ioDispatcher) {
            // Counts down from the number of selected keys. For example, with 3 keys the loop
            // stops after the third match instead of scanning the whole list.
            var toMark = selectedConversations.size
            try {
                for (conversation in conversations) {
                    if (selectedConversations.keys.contains(conversation.uuid)) {
                        conversation.selected = true
                        selectedConversations[conversation.uuid] = conversation
                        toMark--
                        // Stop once every selected conversation has been found
                        if (0 == toMark) {
                            break
                        }
                    }
                }
            } catch (e: ConcurrentModificationException) {
                Logger.error(this.simpleTagName(), "setSelectedConversations: exception: ${e.message}")
            }

            // The callback publishes to the adapter, so it is switched back to the main
            // dispatcher.
            withContext(mainDispatcher) {
                onCompletion()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentBinding?.twoImageText?.firstImage?.setOnClickListener {
            sharedViewModel.emitToolBarOperation(ConversationsToolbarOperations.MoveToNewContactScreen)
        }
    }
    /**
     * A forced publish with a non-empty list skips re-marking the selection.
     */
    override fun doPendingRefresh(doForcePublishToAdapter: Boolean) {
        if ( doForcePublishToAdapter && conversations.isNotEmpty()) {
            publishListToAdapter()
        } else if (conversations.isNotEmpty() && selectedConversations.isNotEmpty() ) {
            setSelectedConversations {
                publishListToAdapter()
            }
        } else {
            // Reached when the list is empty or nothing is selected and no forced publish applies.
            viewModel.emitPublishEvent(conversations)
        }
        // Uses the list size right away, even while the selection pass is still running in the
        // background.
        updateGroupsListUi(conversations.isEmpty())
        // The popped state goes to setScrollPosition, which ignores null.
        pendingScrollState.pop().run {
            setScrollPosition(this)
        }
    }

    private fun updateGroupsListUi(noGroupsAvailable: Boolean) {
        fragmentBinding?.run {
            val recyclerView = this.recyclerViewConversationOverview
            val emptyView = this.twoImageText
            if (noGroupsAvailable) {
                emptyView.root.showView()
                emptyView.secondImage.setImageResource(R.drawable.group_outline)
                emptyView.firstImage.setImageResource(R.drawable.blue_new_person)
                emptyView.text.text = this@AllGroupsListFragment.getString(R.string.all_groups_empty)
                recyclerView.hideView()

            } else {
                emptyView.root.hideView()
                recyclerView.showView()
            }
        }
    }

    override fun getConversationCacheKey(): String {
            return "UUIDS_GROUP_CHAT"
        }

    override fun predicateForSelectConversation(conversation: Conversation): Boolean {
        val jid = conversation.jid.asBareJid()
        // A conversation is selectable only when its status isn't 1, its bare JID exists and isn't
        // an admin address, its local part isn't "chatbot", and its mode is MODE_MULTI.
        return conversation.status != 1 && jid != null && !jid.isAdminAddress && "chatbot" != jid.local && conversation.mode == Conversation.MODE_MULTI
    }
}
