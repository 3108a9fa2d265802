/*
 * Shows one tab of a message's reactions as a list and lets the current user remove their own
 * reaction by tapping it. newInstance puts the reaction list into the arguments bundle and keeps
 * the dismiss callback on the instance. initUserInterface then copies that list into
 * messageReactions and binds it to a ReactionsDetailsAdapter. Taps come back through
 * onReactionsDetailAction, which looks items up by adapter position in that same list.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.binding.ConstraintRecyclerBinding
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.ui.conversation.reaction.details.ReactionsDetailsAdapter
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUniqueList
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.app.velvilix.conversation.main.utils.AccountUtils
import dagger.hilt.android.AndroidEntryPoint
import app.util4.ignoreStringCompanion

@AndroidEntryPoint
class ReactionTabFragment : Hilt_ReactionTabFragment<ConstraintRecyclerBinding>(ConstraintRecyclerBinding::inflate) {
    private var onDismiss: (() -> Unit)? = null
    /**
     * Filled only in initUserInterface; the click handler reads it with adapter positions, so it
     * must stay in the same order as the adapter's items.
     */
    private var messageReactions: ReactionUniqueList<MessageReaction> = ReactionUniqueList()
    val conversationOperationViewModel: ConversationOperationViewModel by activityViewModels()
    companion object {
        fun newInstance(
            onDismiss: (() -> Unit)? = null,
            reactionsList: ReactionUniqueList<MessageReaction>
        ): ReactionTabFragment {
            val fragment = ReactionTabFragment()
            fragment.onDismiss = onDismiss
            val bundle = Bundle()
            bundle.putSerializable("reaction_list", reactionsList)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val onReactionsDetailAction = object : OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            // Works only because the adapter was given this same list, so a clicked position maps
            // to the reaction shown there.
            val currentItem = messageReactions[position]
            val id = currentItem.userId
            // Only the current user's own reaction can be removed
            if (id == (AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString() ?: "")) {
                String.ignoreStringCompanion()
                // Deletion is sent as a copy with an empty emoji and status 1; it runs in the
                // activity-scoped view model, so it outlives this dismissed fragment.
                conversationOperationViewModel.deleteReaction(
                    currentItem.copy(uniCode = "", status = 1)
                )
                onDismiss?.invoke()
            }
        }

        override fun onItemLongClick(position: Int, view: View?) {
        }
    }

    override fun initUserInterface(view: View) {
        // Cleared first so each call starts from just the bundled list rather than adding to
        // earlier contents.
        messageReactions.clear()
        // The non-null cast throws if the argument is absent, so the fragment must be created
        // through newInstance.
        messageReactions.addAll(arguments?.getSerializable("reaction_list") as ReactionUniqueList<MessageReaction>)
        initAdapter()
    }

    private fun initAdapter() {
        viewDataBinding?.recyclerView?.apply {
            hasFixedSize()
            val adapter: BaseRecyclerAdapter<MessageReaction> = ReactionsDetailsAdapter(onReactionsDetailAction)
            adapter.setItems(messageReactions)
            this.adapter = adapter
        }
    }
}
