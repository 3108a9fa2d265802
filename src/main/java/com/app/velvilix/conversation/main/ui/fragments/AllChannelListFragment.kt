/*
 * Shows the channel conversation list. It filters conversations to mode 2 or admin addresses,
 * caches them under its own key and gives its view model to the shared base fragment. On refresh
 * it either publishes the list at once, or re-marks stored selections on the IO dispatcher and
 * then publishes on the main dispatcher, or asks the view model to emit a publish event. A pending
 * scroll state is restored afterwards. Tapping the tab a second time jumps back to the top.
 */
package com.app.velvilix.conversation.main.ui.fragments

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.Logger2
import app.ui.helpers.isAdminAddress
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.BaseConversationViewModel
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.ChannelConversationsViewModel
import com.app.velvilix.conversation.main.ui.interfaces.OnTapAgain
import com.app.velvilix.conversation.main.ui.util.ScrollState
import dagger.hilt.android.AndroidEntryPoint
import java.util.ConcurrentModificationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class AllChannelListFragment : Hilt_AllChannelListFragment(), OnTapAgain {

    override fun getConversationMode(): Int =
        2

    override fun getConversationCacheKey(): String =
        "UUIDS_CHANNEL_CHAT"

    /**
     * A conversation with a null jid counts as not an admin address, so it is kept only when its
     * mode is 2.
     */
    override fun getConversationPredicate(): (Conversation) -> Boolean =
        { it.mode == 2 || (it.jid?.isAdminAddress ?: false) }

    override fun getIndividualViewModel(): BaseConversationViewModel =
        viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chatbot introduction is requested only when the connection preference reports ready
        // and a service instance is currently referenced.
        preferenceManager.isXmppConnectionReady.let {
            if(it){
                XmppConnectionService.xmppConnectionServiceRef?.introduceChatBot()
            }
        }
    }

    private val viewModel : ChannelConversationsViewModel by viewModels()


    /**
     * Without a binding there is no list to scroll. Any running fling is halted before jumping to
     * position 0.
     */
    override fun onSecondTimeTap() {
        fragmentBinding?:return
        (fragmentBinding?.recyclerViewConversationOverview?.layoutManager as LinearLayoutManager?)?.let {
            fragmentBinding?.recyclerViewConversationOverview?.stopScroll()
            it.scrollToPosition(0)
        }
    }


    /**
     * A null state or a missing layout manager leaves the list where it is.
     */
    private fun setScrollPosition(scrollPosition: ScrollState?) {
        if (scrollPosition != null) {
            val layoutManager = fragmentBinding?.recyclerViewConversationOverview?.layoutManager
            if (layoutManager != null) {
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    scrollPosition.position,
                    scrollPosition.offset
                )
            }
        }
    }

    // Marks the stored selections on the IO dispatcher, then runs onCompletion on the main dispatcher.
    private fun setSelectedConversations(onCompletion: () -> Unit){
        lifecycleScope.launch(ioDispatcher) {
            val selectedConversationIdList = this@AllChannelListFragment.selectedConversations
            // The counter stops the scan once every stored uuid has been matched. With 3 stored
            // ids, the first two matches lower it to 1 and the third match breaks out. Each match
            // replaces the stored entry with the current conversation object.
            var totalSelectedConversation = selectedConversationIdList.size
            try {
                for (conversation in this@AllChannelListFragment.conversations) {
                    if (selectedConversationIdList.keys.contains(conversation.uuid)) {
                        conversation.isSelected = true
                        selectedConversations[conversation.uuid] = conversation
                        if (totalSelectedConversation == 1) {
                            break
                        }
                        totalSelectedConversation--
                    }

                }
            }
            catch (e: ConcurrentModificationException){
                // If the conversation list changes during the scan, marking ends early and the
                // error is only logged. onCompletion still runs with whatever was marked.
                Logger2.error(
                    this.simpleTagName(),
                    "setSelectedConversations: exception: " + e.message
                )
            }
            withContext(mainDispatcher){
                onCompletion()
            }
        }
    }

    /**
     * Admin and chatbot channels pass the list filter, but this predicate leaves them out of
     * selection.
     */
    override fun predicateForSelectConversation(conversation: Conversation): Boolean {
        val bareJid = conversation.jid.asBareJid()
        return conversation.status != 1
                && bareJid != null && !bareJid.isAdminAddress
                && bareJid.local != "chatbot"
                && conversation.mode == 2
    }

    /**
     * A forced publish skips restoring selections. Restoring happens only when both the list and
     * the stored selections are non-empty.
     */
    override fun doPendingRefresh(doForcePublishToAdapter: Boolean) {
        if(doForcePublishToAdapter && conversations.isNotEmpty()){
            publishListToAdapter()
        }
        else if(conversations.isNotEmpty() && selectedConversations.isNotEmpty()){
            setSelectedConversations {
                publishListToAdapter()
            }
        }
        else{
            viewModel.emitPublishEvent(conversations)
        }

        // The saved scroll state is popped, so each one is applied at most once.
        val scrollState: ScrollState? = pendingScrollState.pop() as ScrollState?
        if (scrollState != null) {
            setScrollPosition(scrollState)
        }
    }
}
