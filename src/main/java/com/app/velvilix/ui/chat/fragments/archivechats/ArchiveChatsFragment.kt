/*
 * Shows archived conversations in a list and lets the user select several of them to act on from
 * the toolbar. `refresh` asks the connection service to fill the shared `conversations` list in
 * place, then hands that same list to the adapter. Selection is tracked twice: in
 * `selectedConversations`, keyed by uuid, and in each conversation's `isSelected` flag, and every
 * selection path changes both. `updateSelectionUi` then derives the toolbar menu, title and count
 * from the map. Back press and navigation clicks go through `handleBack`, which either clears the
 * selection or finishes the activity.
 */
package com.app.velvilix.ui.chat.fragments.archivechats

import app.cache4.ConversationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.read.ArchiveBackPressCallback
import app.read.ArchiveEventCallback
import app.read.ArchiveMenuListener
import app.read.NavigationClickListener
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.XmppFragment
import com.app.velvilix.conversation.main.ui.conversation.Events
import app.ui.binding.ArchiveChatsBinding
import dagger.hilt.android.AndroidEntryPoint
import app.util4.hideView
import app.util4.showView
import app.call.bridge.ConversationHelper
import java.text.NumberFormat
import java.util.Locale

@AndroidEntryPoint
class ArchiveChatsFragment : Hilt_ArchiveChatsFragment() {
    /**
     * Non-null only between `onCreateView` and `onDestroyView`, so every view access goes through
     * a null check.
     */
    private var binding: ArchiveChatsBinding? = null
    /**
     * One instance for the fragment's whole life, refilled in place by the service and resubmitted
     * after each change.
     */
    val conversations: ArrayList<Conversation> = ArrayList()
    private var adapter: ConversationAdapter? = null
    /**
     * Must match the `isSelected` flags; `clearSelection` and `onDestroyView` reset the map and
     * the flags together.
     */
    val selectedConversations: HashMap<String, Conversation> = HashMap()
    /**
     * Built once per fragment, so each adapter made in `onCreateView` gets the same callback.
     */
    private val adapterCallback = ArchiveEventCallback(this@ArchiveChatsFragment)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent and not attached; the fragment attaches the returned root
        // itself.
        binding = ArchiveChatsBinding.inflate(inflater, null, false)
        val onBackPressedCallback = ArchiveBackPressCallback(this@ArchiveChatsFragment)
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and a
        // recreated view does not add a second one.
        this.activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,onBackPressedCallback)
        adapter = ConversationAdapter(adapterCallback)

        binding?.apply {
            rvChat.adapter = adapter
            rvChat.layoutManager = LinearLayoutManager(activity)

            rvChat.visibility = View.VISIBLE
            toolbarContainer.toolbar.inflateMenu(R.menu.chat_options_menu)
            // Runs after the menu is inflated so `findItem` can reach the items; with no selection
            // it hides the action items and shows the title.
            updateSelectionUi()

            binding?.toolbarContainer?.toolbar?.setNavigationOnClickListener(NavigationClickListener(this@ArchiveChatsFragment))
            toolbarContainer.toolbar.setOnMenuItemClickListener(ArchiveMenuListener(this@ArchiveChatsFragment))
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // The conversation objects outlive the view, so their flags are cleared or a recreated
        // view would show rows as selected while the map is empty.
        selectedConversations.values.forEach { it.isSelected = false }
        selectedConversations.clear()
        binding?.rvChat?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Refreshes only if the service exists and the activity reports the backend as connected;
        // otherwise `onBackendConnected` does the first refresh.
        if (XmppActivity.xmppConnectionService != null && (activity as? XmppActivity)?.isBackendConnected() == true) {
            refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows whatever the list already holds, which is empty on first creation or the earlier
        // contents after the view is recreated, until `refresh` fills it.
        adapter?.submitItems(conversations, scope = lifecycleScope)
    }


    override fun onBackendConnected() {
        refresh()
    }

    override fun refresh(updates: Set<Events.ConversationUpdate>?) {
        // Without a view, an activity or the service there is nothing to fill or draw, so the list
        // is left unchanged.
        if (binding == null || this.activity == null || XmppActivity.xmppConnectionService == null) return

        // Fills `conversations` in place through the service's static reference; if that reference
        // is null, the list keeps its old contents.
        XmppConnectionService.xmppConnectionServiceRef?.populateArchivedWithOrderedConversations(conversations)
        adapter?.submitItems(conversations, scope = lifecycleScope)

        val isEmpty = conversations.isEmpty()
        binding?.apply {
            if (isEmpty) tvEmpty.showView() else tvEmpty.hideView()
        }
    }

    /**
     * Adds the conversation when it is absent and removes it when present, then flips its flag;
     * for example, tapping A twice gives `{A}` with the flag true, then `{}` with it false.
     */
    fun toggleSelection(conversation: Conversation) {
        if (selectedConversations.isEmpty()) {
            selectedConversations[conversation.uuid] = conversation
        } else {
            if (!selectedConversations.containsKey(conversation.uuid)) {
                selectedConversations[conversation.uuid] = conversation
            } else {
                selectedConversations.remove(conversation.uuid)
            }
        }
        conversation.isSelected = !conversation.isSelected
        // Passes `true` for `fetchLastMessage`; the other submit calls keep the default `false`.
        adapter?.submitItems(
            conversations,
            true,
            lifecycleScope
        )
        updateSelectionUi()
    }

    fun clearSelection() {
        // Clears the flag on every conversation, not only the ones in the map.
        conversations.forEach {
            it.isSelected = false
        }
        selectedConversations.clear()
        updateSelectionUi()

        adapter?.submitItems(
            conversations,
            scope = lifecycleScope
        )

        if (conversations.isEmpty())
            binding?.let { it.tvEmpty.showView() }
    }

    /**
     * Looks up the row by uuid in the adapter's `currentList`, changes that item in place and
     * redraws only that row with a payload; an unknown uuid (index -1) does nothing.
     */
    fun updateConversationItem(
        modifiedConversation: Conversation,
        action: (Conversation) -> Unit
    ) {
        adapter?.let {
            val index =
                it.currentList.indexOfFirst { conversation -> conversation.uuid == modifiedConversation.uuid }
            if (index > -1) {
                val item = it.currentList[index]
                action(item)
                it.notifyItemChanged(index, 26)
            }
        }

    }

    fun updateSelectionUi() {
        val menu = binding?.toolbarContainer?.toolbar?.menu
        if (menu != null) {
            val isEmpty = selectedConversations.isEmpty()

            // remove the toolbar's start insets
            binding?.toolbarContainer?.toolbar?.apply {
                setContentInsetsAbsolute(0, contentInsetRight)
                setContentInsetsRelative(0, contentInsetEnd)
                setContentInsetStartWithNavigation(0)
            }

            // Archive is offered whenever anything is selected; with no selection, the other
            // action items are hidden as well.
            menu.findItem(R.id.action_archive).isVisible = !isEmpty
            if (isEmpty) {
                menu.findItem(R.id.action_pin).isVisible = false
                menu.findItem(R.id.action_mute).isVisible = false
                menu.findItem(R.id.action_unmute).isVisible = false
                menu.findItem(R.id.action_select_all).isVisible = false
            } else {
                // Hidden once every row is selected, for example 3 of 3.
                menu.findItem(R.id.action_select_all).isVisible =
                    selectedConversations.size != conversations.size
                var showArchiveOption = true
                // Any selected conversation in `MODE_MULTI` hides pin; `return@forEach` only ends
                // that lambda call, so the rest of the loop still runs.
                selectedConversations.forEach { (_, conversation) ->
                    if (conversation.mode == Conversation.MODE_MULTI) {
                        showArchiveOption = false
                        return@forEach
                    }
                }
                menu.findItem(R.id.action_pin).isVisible = showArchiveOption
                ConversationHelper.updateSelectionMenu(selectedConversations, menu)
            }
        }

        if (selectedConversations.isEmpty()) {
            binding?.toolbarContainer?.apply {
                tvSelectedCount.hideView()
                tvTitle.showView()
            }

        } else {
            binding?.toolbarContainer?.apply {
                tvTitle.hideView()
                tvSelectedCount.showView()
                val text =
                    NumberFormat.getInstance(Locale.getDefault()).format(selectedConversations.size)
                tvSelectedCount.text = text
            }
        }

    }

     /**
      * The first back press with a selection clears it; a back press with no selection finishes
      * the host activity.
      */
     fun handleBack() {
        if (selectedConversations.isEmpty()) {
            this@ArchiveChatsFragment.requireActivity().finish()
        } else clearSelection()
    }
}

// Publishes the archived list to the adapter, in the form the overview's publishConversations uses.
private fun ConversationAdapter.submitItems(
    conversations: List<Conversation>,
    fetchLastMessage: Boolean = false,
    scope: LifecycleCoroutineScope
) = ConversationAdapter.publishList(this, conversations, fetchLastMessage, scope)
