/*
 * Shows the user's conversations as a checkable list before an app transfer and hands the chosen
 * ones to the QR transfer screen. The shared conversations list is filled from the view model's
 * flow, its isSelected flags are changed by the adapter's callbacks and by the select-all menu
 * item, and MigrationConfirmListener reads it when its positive button is pressed. selectedCount
 * mirrors how many items are ticked and must be refreshed before updateSelectAllState, which
 * enables or dims the continue button from it. The search menu item filters the adapter and hides
 * the select-all item while the search view is expanded.
 */
package com.app.velvilix.ui.apptransfer.selectconversation

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.conversation.main.entities.Conversation
import app.ui.binding.FragmentScreenBinding
import com.app.velvilix.databinding.FragmentSelectConversationBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.bumptech.glide.HiddenChat
import selectconversation.BackPressHandler
import selectconversation.CheckChangeReference
import selectconversation.ClickHandler
import selectconversation.ConversationListAdapter
import selectconversation.ConversationListState
import selectconversation.SelectConversationArgs
import dagger.hilt.android.AndroidEntryPoint
import app.focus.setClickFunction
import kotlinx.coroutines.launch
import app.call.bridge.DialogManager
import app.call.bridge.ViewAnimations
import app.util4.bindCancelOnQueryFocus
import app.util4.ignoreStringCompanion

@AndroidEntryPoint
class SelectConversationFragment :
    Hilt_SelectConversationFragment<FragmentSelectConversationBinding>(FragmentSelectConversationBinding::inflate),
    SearchView.OnQueryTextListener {

    /******************************************************************************************
     ***                                                                                    ***
     ***                                private and lateinit vals                           ***
     ***                                                                                    ***
     ******************************************************************************************/
    var selectedCount = 0
    /**
     * Assigned only inside the flow collector, in the same step that fills conversations, so a
     * non-empty conversations list means the adapter is set.
     */
    private lateinit var adapter: ConversationListAdapter
    /**
     * The same list object is given to each new adapter and read by MigrationConfirmListener, so
     * it is cleared and refilled in place, never replaced.
     */
    val conversations = arrayListOf<Conversation>()
    internal val viewModel: ConversationListState by viewModels()
    /**
     * The menu last passed to onPrepareOptionsMenu; the search branch looks up the select-all and
     * search items in it.
     */
    private var menu: Menu? = null
    private var searchView: SearchView? = null

    /******************************************************************************************
     ***                                                                                    ***
     ***                               non private vars and vals                            ***
     ***                                                                                    ***
     ******************************************************************************************/

    /***
     * Whether this fragment was presented from the cross platform flow
     */
    var fromCrossPlatform = false

    init {
        String.ignoreStringCompanion()
    }

    /******************************************************************************************
     ***                                                                                    ***
     ***                              Inherited from BaseFragment                           ***
     ***                                                                                    ***
     ******************************************************************************************/
    override fun initUserInterface(view: View) {
        // Needed so that onPrepareOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
        (activity as? BaseSettingsActivity)?.setToolbarTitle(
            getString(com.app.velvilix.R.string.select_conversations_label)
        )

        // The Bundle uses this class loader when it unparcels values, so objects of the
        // SelectConversationArgs classes can be read back from the arguments.
        arguments?.classLoader = SelectConversationArgs::class.java.classLoader
        // A missing key or missing arguments both give false.
        fromCrossPlatform = arguments?.getBoolean("isFromCrossPlatform") ?: false
        viewDataBinding.fab.setOnClickListener(ClickHandler(this, 0))

        // On a fresh fragment the list is empty and this gives 0; if the view is rebuilt while the
        // fragment keeps its list, earlier ticks count, e.g. 3 items with 2 ticked gives 2.
        selectedCount = conversations.fold(0) { acc, conversation ->
            if (conversation.isSelected) acc.plus(1) else acc
        }
        updateSelectAllState()

        // Fills the list from the view model and binds it to the adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs once per emission while the view exists and stops when the view's lifecycle
            // scope is cancelled.
            viewModel.conversations.collect { items ->
                conversations.clear()
                conversations.addAll(items)
                // A new adapter is built for every emission, so any search filter or saved
                // lastUnfilteredItems on the old adapter is dropped.
                adapter = ConversationListAdapter(CheckChangeReference(this@SelectConversationFragment))
                adapter.setItems(conversations)
                viewDataBinding.recyclerView.adapter = adapter
                // The list arrives ticked, so the count and the continue button follow it.
                selectedCount = conversations.count { it.isSelected }
                updateSelectAllState()
            }
        }
    }

    /***
     * This method will controll the state of the continue button
     **/
    fun updateSelectAllState() {
        // selectedCount must already be up to date; a count of 0 disables the button and sets
        // alpha to 0.5.
        val shouldBeEnabled = selectedCount > 0
        // Nothing is touched when the button is already enabled and should stay so, e.g. a count
        // going from 1 to 2.
        if (shouldBeEnabled && viewDataBinding.fab.isEnabled) return
        viewDataBinding.fab.isEnabled = shouldBeEnabled
        viewDataBinding.fab.alpha = if (shouldBeEnabled) 1f else 0.5f
    }

    /******************************************************************************************
     ***                                                                                    ***
     ***                              Inherited from Fragment                               ***
     ***                                                                                    ***
     ******************************************************************************************/
    /***
     * This method will control the action bar options
     **/
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item id returns true, so no menu item reaches the superclass's handling.
        return when (item.itemId) {
            R.id.checked -> {
                // Besides skipping a no-op toggle, this keeps the lateinit adapter from being read
                // before the first emission.
                if (conversations.isEmpty()) return true

                // The menu item's own checked state drives select-all: with 5 conversations, an
                // unchecked item becomes checked and the count becomes 5; a second tap gives 0.
                val isChecked = !item.isChecked
                item.isChecked = isChecked

                selectedCount = if (isChecked) conversations.size else 0
                updateSelectAllState()

                // Changes the flags on the shared objects themselves, and setItems then hands the
                // adapter the updated list.
                conversations.forEach { conversation ->
                    conversation.isSelected = isChecked
                }
                adapter.setItems(conversations)
                true
            }
            R.id.action_search -> {
                if (conversations.isEmpty()) return true
                val adapter = adapter
                // Saves the adapter's current items before any query is typed into the search
                // view.
                adapter.lastUnfilteredItems = adapter.getItems()

                ViewAnimations.animateCircularReveal(
                    requireView(),
                    true,
                    requireContext()
                )
                // The cast throws if the menu item's action view is not a SearchView.
                val searchView = item.actionView as SearchView
                this.searchView = searchView
                searchView.apply {
                    queryHint = getString(R.string.quick_search_conversations)
                    // The plate view may be absent, hence the safe call before its background is
                    // cleared.
                    this.findViewById<View?>(androidx.appcompat.R.id.search_plate)?.background = null
                }
                // Each query change then goes to onQueryTextChange, which filters the adapter.
                this.searchView?.setOnQueryTextListener(this@SelectConversationFragment)
                val menuItemAll = menu?.findItem(R.id.checked)
                // Select-all is hidden while the search is expanded; on collapse it is shown again
                // and the menu is rebuilt through onPrepareOptionsMenu.
                val onActionExpandListener: MenuItem.OnActionExpandListener =
                    object : MenuItem.OnActionExpandListener {
                        override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                            menuItemAll?.isVisible = true
                            requireActivity().invalidateOptionsMenu()
                            return true
                        }

                        override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                            menuItemAll?.isVisible = false
                            return true
                        }
                    }
                // Set each time search is chosen, replacing any listener from an earlier tap.
                menu?.findItem(R.id.action_search)?.setOnActionExpandListener(onActionExpandListener)

                val activity = getActivity() as? BaseSettingsActivity
                // Only a BaseSettingsActivity host gets the toolbar-title handling; its binding is
                // cast to FragmentScreenBinding, which throws if it is another type.
                if (activity != null) {
                    val toolbarTitle = (activity.viewDataBinding as FragmentScreenBinding).includedBinding.nameText
                    // Tapping the toolbar title runs BackPressHandler for this fragment.
                    toolbarTitle.setClickFunction(BackPressHandler(this))
                    this.searchView?.let { searchView -> searchView.bindCancelOnQueryFocus(toolbarTitle) }
                }
                true
            }

            else -> true

        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning here during an active call finishes the host
        // activity.
        if (VelvilixApp.getInstance().isCallActive) activity?.finish()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing the earlier menu before inflating again keeps items from being added twice when
        // the same Menu is prepared again, e.g. after invalidateOptionsMenu on search collapse.
        this.menu?.clear()
        this.menu = menu
        activity?.menuInflater?.inflate(R.menu.widget, menu)
        super.onPrepareOptionsMenu(menu)
    }

    /******************************************************************************************
     ***                                                                                    ***
     ***                        Inherited from SearchView.OnQueryTextListener               ***
     ***                                                                                    ***
     ******************************************************************************************/
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        // Android's Filter works asynchronously, so the list updates after this returns; a null
        // query is passed on unchanged.
        adapter.filter.filter(newText)
        return true
    }

    /******************************************************************************************
     ***                                                                                    ***
     ***                                         Classes                                    ***
     ***                                                                                    ***
     ******************************************************************************************/

    class MigrationConfirmListener(private val fragment: SelectConversationFragment) :
        DialogManager.DialogButtonListener {

        override fun onPositiveButtonClicked() {
            // Keeps the order of the shared list, so the lists built below line up item by item.
            val selectedConversations = fragment.conversations.filter { it.isSelected }
            val navigation = NavHostFragment.findNavController(fragment)
            val bundle = Bundle().apply {
                // Example: ticked A (hidden) and B give bare JIDs [A, B], UUIDs [A, B] and hidden
                // UUIDs [A]; bare JIDs carry no resource part.
                val conversationJids = selectedConversations.map { it.jid.asBareJid().toString() }
                putStringArrayList(
                    "migration_conversations_list",
                    ArrayList<String>(conversationJids)
                )
                val conversationUuids = selectedConversations.map { it.uuid.toString() }
                putStringArrayList(
                    "migration_conversations_list_uuid",
                    ArrayList<String>(conversationUuids)
                )
                // Hidden conversations appear both in the full UUID list and in this subset.
                val hiddenConversation = selectedConversations.filter { HiddenChat.isHidden(it) }
                val hiddenConversationUuids = hiddenConversation.map { it.uuid.toString() }
                putStringArrayList(
                    "migration_hidden_conversations_list_uuid",
                    ArrayList<String>(hiddenConversationUuids)
                )

                // Passes on the flag read from this fragment's own arguments, so the QR screen
                // sees the same cross-platform choice.
                putBoolean("isFromCrossPlatform", fragment.fromCrossPlatform)
            }
            navigation.navigate(R.id.action_select_conversation_fragment_to_qr_transfer_fragment, bundle)
        }

        /**
         * The other dialog outcomes leave the selection and the screen unchanged.
         */
        override fun onNegativeButtonClicked() {}
        override fun onNeutralButtonClicked() {}
        override fun onDialogDismissed() {}

    }
}
