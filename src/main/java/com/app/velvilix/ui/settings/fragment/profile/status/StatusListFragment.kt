/*
 * Shows the user's saved custom statuses in a list. A tap sends one to the view model as the new
 * bio, and a long press starts multi-selection for deleting. The view model loads statuses into
 * statusLiveData, and the observer hands them to the adapter. A tap shows a loading dialog and
 * calls updateBio. A local broadcast with action "update_velvilix_status" then updates the header,
 * pins the matching row and dismisses that dialog. Selection is kept both in each item's isMuted
 * flag and in viewModel.selectedLiveData, and the remove menu item is visible only while that set
 * is non-empty.
 */
package com.app.velvilix.ui.settings.fragment.profile.status

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import app.call.bridge.LoadingDialogHelper
import app.chat.diff2.MessageDiffCallback
import app.status.ui.SetStatusViewModel
import app.status.ui.StatusListAdapter
import app.status.ui.StatusListBackCallback
import app.status.ui.StatusNavigator
import app.status.ui.AddStatusClickListener
import app.ui.binding.FragmentLayoutStatusListBinding
import app.util4.showStringResToast
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import contacts.UserStatus
import dagger.hilt.android.AndroidEntryPoint

@Instrumented
@AndroidEntryPoint
class StatusListFragment : Hilt_StatusListFragment<FragmentLayoutStatusListBinding>(FragmentLayoutStatusListBinding::inflate), OnItemClickListener, StatusNavigator {

    val viewModel: SetStatusViewModel by viewModels()


    private val adapter = StatusListAdapter(this)
    private var backPressedCallback: StatusListBackCallback? = null
    /**
     * Loading dialog opened by onItemClick, closed by the status broadcast or by prepareAlert.
     */
    private var progressDialog: LoadingDialogHelper? = null

    override fun initUserInterface(view: View) {

        (activity as? BaseSettingsActivity)?.setToolbarTitle(getString(R.string.str_status_custom))

        // The header starts with the stored bio, and statusReceiver replaces it later.
        val currentStatus = viewModel.preferenceManager.getBioStatus()
        val currentTime = System.currentTimeMillis()

        initStatusTitle(currentStatus)

        viewDataBinding.recyclerView.adapter = adapter

        viewModel.statusLiveData.observe(viewLifecycleOwner, ::updateAdapter)

        viewDataBinding.addStatus.setOnClickListener(AddStatusClickListener(this))
        backPressedCallback = StatusListBackCallback(this)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not added twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)
        
        // Called after the observer is attached, so the loaded list reaches updateAdapter through
        // statusLiveData.
        viewModel.loadStatuses()
    }

    private fun initStatusTitle(title: String) {
        viewDataBinding.tvCurrentStatus.text = title
    }

    private fun updateAdapter(statuses: List<UserStatus>) {
        // Copied into a new ArrayList so the adapter does not share the LiveData's list.
        adapter.setItems(ArrayList(statuses))
    }

    // Pins the broadcast status in the list, adding it on top when it is not there yet
    private val statusReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            // The receiver stays registered from onCreate to onDestroy, so this waits until the
            // fragment is at least started before touching views.
            lifecycleScope.launchWhenStarted {

                // The filter registers this exact action, but the check here accepts any action
                // containing it.
                if (intent.action != null && intent.action?.contains("update_velvilix_status", ignoreCase = false) == true) {
                    // A missing extra gives an empty title rather than null.
                    val status = intent.getStringExtra("update_velvilix_status") ?: ""

                    val userStatus = UserStatus(status)
                    viewDataBinding.tvCurrentStatus.text = userStatus.title

                    // New UserStatus objects are built from title and created, so the pin changes
                    // below touch copies and not the items the adapter diffs against.
                    val statusItems = adapter.getItems()
                        .map { UserStatus(it.title, it.created) } as MutableList<UserStatus>

                    // For the list [A, B] and broadcast B, the old pin is cleared and B is pinned
                    // in place. For broadcast C, C is pinned and inserted at index 0, giving [C,
                    // A, B], and the list scrolls to the top.
                    val newStatusItem = statusItems.firstOrNull { it.title == userStatus.title }
                    newStatusItem?.let {
                        statusItems.find { it.isPinned }?.isPinned = false
                        it.isPinned = true
                    } ?: run {
                        userStatus.isPinned = true
                        statusItems.add(0, userStatus)
                        viewDataBinding.recyclerView.scrollToPosition(0)
                    }

                    refreshItems(statusItems)


                    viewModel.submitStatusError(userStatus)


                    progressDialog?.dialog?.dismiss()


                }
            }
        }
    }

    /**
     * If xmppConnectionServiceRef is null the success toast is shown. The error toast appears only
     * when the service exists and publishStatus returns false. An empty status shows no toast but
     * is still written and broadcast.
     */
    override fun onStatusUpdated(status: String) {

        lifecycleScope.launchWhenResumed {
            if (status.isNotEmpty()) {
                if (XmppConnectionService.xmppConnectionServiceRef != null &&
                    !XmppConnectionService.xmppConnectionServiceRef!!.publishStatus(status)
                ) {
                    activity?.showStringResToast(R.string.status_save_error)
                } else {
                    activity?.showStringResToast(R.string.status_save_success)
                }
            }
        }

        // Runs at once, not inside the coroutine, so it does not wait for the fragment to resume.
        viewModel.writeStatus(status)
        SetStatusViewModel.broadcastStatus(status) // local broadcasting status update
    }

    /**
     * Resets every item's isMuted mark and the selected set, redraws all rows and refreshes the
     * menu so the remove item hides.
     */
    fun clearSelection() {
        adapter.getItems().forEach { it.isMuted = false }

        viewModel.selectedLiveData.clear()

        adapter.notifyDataSetChanged()

        activity?.invalidateOptionsMenu()
    }

    /**
     * isMuted serves as the selection mark. Toggling a row at position 2 adds it to
     * selectedLiveData and a second toggle removes it.
     */
    private fun toggleSelection(position: Int, items: MutableList<UserStatus>) {
        val userStatus = items[position]
        userStatus.isMuted = !userStatus.isMuted

        val status = viewModel.selectedLiveData

        if (userStatus.isMuted) {
            status.add(userStatus)
        } else {
            status.remove(userStatus)
        }

        activity?.invalidateOptionsMenu();

        refreshItems(items)
        // items is the adapter's own list, so the diff compares that list with itself and finds no
        // change. This full notify is what redraws the toggled row.
        adapter.notifyDataSetChanged()
    }

    override fun prepareAlert(status: Int, msg: Int, message: String) {

        // Closes the loading dialog before the alert so the two are not shown together.
        progressDialog?.dialog?.dismiss()

        displayAlert(status, msg, message)
    }

    private fun refreshItems(items: MutableList<UserStatus>) {
        val oldItems = adapter.getItems()
        // MessageDiffCallback receives the new list first and the adapter's current list second.
        val postCommentDiffUtil = MessageDiffCallback(ArrayList(items), oldItems)
        val postCommentDiffResult = DiffUtil.calculateDiff(postCommentDiffUtil)
        adapter.diffUtilRefresh(postCommentDiffResult, items.toMutableList())
    }


    override fun setProgressVisibility(status: Int) {
        throw NullPointerException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The receiver is tied to the fragment's lifetime, not the view's, and is unregistered in
        // onDestroy.
        setHasOptionsMenu(true)
        val filter = IntentFilter()

        filter.addAction("update_velvilix_status")
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(statusReceiver, filter)
        }

        viewModel.setNavigator(this)
    }


    override fun onDestroy() {
        super.onDestroy()

        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(statusReceiver)
        }
    }

    /**
     * viewId is used as the index into the adapter's list.
     */
    override fun onItemClick(viewId: Int, view: View) {

        if (viewModel.selectedLiveData.isEmpty()) {
            // A new dialog is made only if none exists or the existing one is not showing, so
            // repeated taps do not stack dialogs.
            if (progressDialog == null || (progressDialog?.dialog != null && progressDialog?.dialog?.isShowing == false)) {
                progressDialog = LoadingDialogHelper()
                progressDialog?.showLoading(requireActivity(), getString(R.string.str_please_wait))
            }

            viewModel.updateBio(adapter.getItems()[viewId].title)
        } else {
            toggleSelection(viewId, adapter.getItems())
        }
    }

    override fun onItemLongClick(position: Int, view: View?) {
        toggleSelection(position, adapter.getItems())
    }


    override fun onPrepareOptionsMenu(menu: Menu) {

        activity?.let { currentActivity ->
            run {
                currentActivity.menuInflater?.apply {
                    // onPrepareOptionsMenu can run many times, so the menu is inflated only when
                    // its item is not already there.
                    if (menu.findItem(R.id.menu_status_edit_remove) == null) inflate(R.menu.menu_status_edit, menu)
                }
            }
        }

        val menuItem = menu.findItem(R.id.menu_status_edit_remove)
        menuItem?.isVisible = viewModel.selectedLiveData.size > 0

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_status_edit_remove) {
            val items = adapter.getItems()
            val selected = viewModel.selectedLiveData
            // The selected objects are removed from the adapter's list before the diff, so
            // refreshItems compares the shortened list with itself.
            items.removeAll(selected.toList())

            viewModel.deleteStatuses(selected)

            refreshItems(items)

            viewModel.saveStatuses()

            // Cleared last because selected is the same set that deleteStatuses received.
            selected.clear()
            activity?.invalidateOptionsMenu()
        }

        // Returns true for any item, so every menu selection counts as handled here.
        return true
    }

}
