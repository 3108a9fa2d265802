/*
 * Shows the one-to-one conversation list and gives its base class the conversation mode, cache
 * key, view model and two filters: one for which conversations are displayed, a stricter one for
 * which can be selected. On each refresh it shows either an empty-state placeholder or the list.
 * It then publishes the list directly, first re-marks selected conversations off the main thread,
 * or passes the list to the view model. Finally it applies any pending scroll position.
 */
package com.app.velvilix.conversation.main.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.Logger2
import app.ui.helpers.isAdminAddress
import app.util4.hideView
import app.util4.showView
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationsToolbarOperations
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.BaseConversationViewModel
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.OneToOneConversationsViewModel
import com.app.velvilix.conversation.main.ui.interfaces.OnTapAgain
import com.app.velvilix.conversation.main.ui.util.ScrollState
import dagger.hilt.android.AndroidEntryPoint
import java.util.ConcurrentModificationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.app.velvilix.R

@AndroidEntryPoint
class AllSingleChatListFragment: Hilt_AllSingleChatListFragment(),
    OnTapAgain {

    private val viewModel : OneToOneConversationsViewModel by viewModels<OneToOneConversationsViewModel>()

    /**
     * A conversation is selectable only if its status is not 1, its bare JID exists, is not an
     * admin address and has a local part other than "chatbot", and its mode is single.
     */
    override fun predicateForSelectConversation(conversation: Conversation): Boolean {
        val bareJid = conversation.jid.asBareJid()
        return conversation.status != 1 && bareJid != null && !isAdminAddress(bareJid) && bareJid.local != "chatbot"
                && conversation.mode == Conversation.MODE_SINGLE
    }

    override fun getConversationMode(): Int = Conversation.MODE_SINGLE

    override fun getConversationCacheKey(): String  = "UUIDS_SINGLE_CHAT"

    override fun getIndividualViewModel(): BaseConversationViewModel  = viewModel

    /**
     * A null state does nothing. The cast fails if the list uses a layout manager that is not a
     * LinearLayoutManager.
     */
    private fun setScrollPosition(scrollPosition: ScrollState?) {
        if (scrollPosition != null) {
            fragmentBinding?.recyclerViewConversationOverview?.layoutManager?.let { layoutManager ->
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    scrollPosition.position, scrollPosition.offset
                )
            }
        }
    }

    /**
     * Unlike the selection predicate, a conversation with a null JID is still displayed here.
     */
    override fun getConversationPredicate(): (Conversation) -> Boolean = {
        val jid = it.jid
        (jid == null || !isAdminAddress(jid)) && it.mode == Conversation.MODE_SINGLE
    }

    private fun setSelectedConversations(function: () -> Unit) {
        lifecycleScope.launch(ioDispatcher) {
            // Counts down the matches still expected. With 3 selected keys, the first two matches
            // lower it to 2 and then 1, and the third match stops the loop.
            var numberOfSelectedConversation = selectedConversations.size
            try {
                for (element in conversations) {
                    when {
                        selectedConversations.keys.contains(element.uuid) -> {
                            element.selected = true
                            // Replaces the stored entry with the list's own instance, so the map
                            // and the adapter share the same flagged object.
                            selectedConversations.put(element.uuid, element)
                            // stop once every selected conversation has been matched
                            if (numberOfSelectedConversation == 1) {
                                break
                            }else{
                                --numberOfSelectedConversation
                            }
                        }
                    }
                }
            } catch (exp: ConcurrentModificationException) {
                // A list changed during iteration leaves only some items marked. The callback
                // below still runs.
                Logger2.error(simpleTagName, "setSelectedConversations: exception: " + exp.message)
            }
            // The callback is posted back to the main dispatcher because it touches the adapter.
            withContext(mainDispatcher){
                function()
            }
        }
    }

    private fun updateSingleChatListUi(noSingleChatAvailable : Boolean) {
        fragmentBinding?.let {
            val recyclerView = it.recyclerViewConversationOverview
            val imageTextViewHelper = it.twoImageText
            if(noSingleChatAvailable){
                imageTextViewHelper.root.showView()
                imageTextViewHelper.secondImage.setImageResource(R.drawable.ic_group)
                imageTextViewHelper.firstImage.setImageResource(R.drawable.icon_chat)
                val placeholderText = getString(R.string.lcl_Message_One2OneChat)
                imageTextViewHelper.text.text = placeholderText
                recyclerView.hideView()
            }else{
                imageTextViewHelper.root.hideView()
                recyclerView.showView()
            }
        }
    }

    override fun doPendingRefresh(doForcePublishToAdapter: Boolean) {
        val shouldShowEmptyView = conversations.isEmpty()
        // The placeholder shows whenever the list is empty, whichever publishing branch runs
        // below.
        updateSingleChatListUi(shouldShowEmptyView)
        when {
            // A forced publish applies only to a non-empty list. An empty list always reaches the
            // view model's emit branch.
            doForcePublishToAdapter && conversations.isNotEmpty() -> publishListToAdapter()
            // Publishing waits until the background marking finishes, so it happens after this
            // method returns.
            conversations.isNotEmpty() && selectedConversations.isNotEmpty() -> setSelectedConversations { publishListToAdapter() }
            else -> viewModel.emitPublishEvent(conversations)
        }
        // The scroll position is applied immediately, so in the selection branch it runs before
        // the delayed publish.
        pendingScrollState.pop()?.let { setScrollPosition(it) }
    }

    override fun onSecondTimeTap() {
        fragmentBinding?.let {
            (it.recyclerViewConversationOverview?.layoutManager as LinearLayoutManager?)?.run {
                // Stopping the current fling first keeps its momentum from overriding the jump to
                // the top.
                fragmentBinding?.recyclerViewConversationOverview?.stopScroll()
                scrollToPosition(0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the placeholder's first image reacts to taps, asking the shared view model to open
        // the new-contact screen.
        fragmentBinding?.twoImageText?.firstImage?.setOnClickListener {
            sharedViewModel.emitToolBarOperation(ConversationsToolbarOperations.MoveToNewContactScreen)
        }

    }


}
