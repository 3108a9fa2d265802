/*
 * Hosts two call-log pages, all calls and missed calls, in a tabbed ViewPager with a shared search
 * bar and a toolbar that swaps for a delete toolbar while logs are selected. The pager adapter
 * lives from onCreateView to onDestroyView, and getInstance reads it with the pager's current item
 * to reach the visible page, which search, selection, scroll-to-top and deletion all act on.
 * Listeners are paired by lifecycle: the conference auth listener spans onCreate to onDestroy,
 * EventBus spans the view, and FeatureFlags spans onStart to onStop. Deletion runs from
 * DialogCallback, which shows a loading dialog and deletes the selected logs on the IO dispatcher.
 */
package com.app.velvilix.ui.main.fragment.calllogs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.ConferenceCallEndedEvent
import com.app.velvilix.conversation.main.calling.event.ConferenceStateChangedEvent
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.adapter.ViewPagerAdapter
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.interfaces.OnTapAgain
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment
import com.app.velvilix.ui.main.fragment.calllogs.logs.all.AllCallLogsFragment
import com.app.velvilix.ui.main.fragment.calllogs.logs.missed.MissedCallLogsFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.calllogs.BackPressedCallback
import calllogs.logs.callbacks.CallLogState
import calllogs.logs.callbacks.CallLogsRepository
import app.ui.calllogs.DialogDismissHandler
import app.ui.calllogs.CallLogsClickListener
import app.ui.calllogs.CallLogsView
import app.ui.calllogs.CallLogsViewModel
import app.ui.calllogs.ClearLogsClickListener
import app.ui.calllogs.MainSettingsClickListener
import app.ui.calllogs.MenuItemClickListener
import app.ui.calllogs.SearchFocusClickListener
import app.ui.calllogs.SearchTextWatcher
import app.ui.calllogs.ViewActionFunction
import app.ui.binding.CallLogsBinding
import com.app.velvilix.databinding.FragmentCallsOverviewBinding
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.call.bridge.LoadingDialogHelper
import app.keyboard.FeedbackPrompter
import ui.bindClick
import app.util4.bindCancelOnFocus
import app.util4.empty
import app.util4.hideView
import app.util4.showView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The fragment is its own navigator, menu, search and back-press target, so the listener objects
 * built in initUserInterface all call back into this instance.
 */
@AndroidEntryPoint
class CallLogsFragment : Hilt_CallLogsFragment<CallLogsBinding>(CallLogsBinding::inflate), CallLogsView, OnTapAgain, FeatureFlags.ConferenceAuthListener {
    /**
     * Shared with DialogCallback, which shows it while the selected logs are deleted.
     */
    val loadingHelper = LoadingDialogHelper(null)
    /**
     * Scoped to the activity, so its state outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    private val viewModel: CallLogsViewModel by activityViewModels()
    /**
     * Assigned in initUserInterface; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backPressedCallback: BackPressedCallback
    /**
     * Null outside the view lifetime, and getInstance then returns null, so every page-dependent
     * action quietly does nothing.
     */
    private var pagerAdapter: ViewPagerAdapter? = null

    /**
     * The work runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the
     * fragment is destroyed.
     */
    @Subscribe
    fun onConferenceCallEndedEvent(event: ConferenceCallEndedEvent) {
        lifecycleScope.launch(ioDispatcher) {
            viewModel.notifyConferenceState(event.roomId, event.removedFromActive)
        }
    }

    @Subscribe
    fun onConferenceStateChanged(event: ConferenceStateChangedEvent) {
        lifecycleScope.launch(ioDispatcher) {
            // Resyncs only when the view model currently has a conference listener attached.
            if (viewModel.conferenceListener != null) {
                viewModel.syncConferenceActivity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with removal in onDestroy, so the listener spans the whole fragment, not just its
        // view.
        viewModel.addConferenceAuthServiceListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Uses childFragmentManager so the two pages belong to this fragment; a fresh adapter is
        // built each time the view is recreated.
        pagerAdapter = ViewPagerAdapter(childFragmentManager)
        // EventBus throws if an object registers twice, so this must stay paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        viewModel.removeConferenceAuthServiceListener()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Runs before the adapter is nulled, because clearing the selection finds the current page
        // through the adapter.
        clearCallLogSelection()
        pagerAdapter = null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onNetworkAvailable() {
        // Resyncs conference activity once the network returns.
        viewModel.syncConferenceActivity()
    }

    override fun onNetworkUnAvailable() {
    }

    override fun onSecondTimeTap() {
        // Get the current log fragment and when we tap the call log tab again
        // Scroll the recyclerView to top
        getInstance()?.run {
            (viewDataBinding as FragmentCallsOverviewBinding?)?.run {
                // Stopping any fling first keeps the list from scrolling on after the jump to the
                // first row.
                recyclerView.stopScroll()
            }
            (viewDataBinding as FragmentCallsOverviewBinding?)?.run {
                recyclerView.layoutManager?.scrollToPosition(0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Listener registration is skipped when the fragment is not attached to a context.
        if (context != null)
            FeatureFlags.addListener(this@CallLogsFragment)
    }

    override fun onStop() {
        super.onStop()
        if (context != null)
            FeatureFlags.removeListener(this@CallLogsFragment)
        // Leaving the screen empties the search field, so the query is not kept on return.
        viewDataBinding?.searchBar?.searchField?.text?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.syncConferenceActivity()
        viewModel.collectContactNames()
        viewDataBinding?.toolbar?.run {
            title.visibility = View.VISIBLE
            // Sets the toolbar's own title view; initUserInterface blanks the Toolbar's built-in
            // title so the two don't both show.
            title.text = getString(R.string.call_logs)
        }
    }

    override fun initUserInterface(root: View) {
        viewDataBinding?.let {
            it.deleteToolbarLayout.setOnClickListener(null)
        }
        viewDataBinding?.toolbar?.toolbar?.run {
            this.title = ""
            // Inflated on each new view, since each view has a fresh toolbar.
            inflateMenu(R.menu.menu_call_log)
            setOnMenuItemClickListener(MenuItemClickListener(this@CallLogsFragment))
        }

        backPressedCallback = BackPressedCallback(this@CallLogsFragment)
        // Tied to viewLifecycleOwner, so the back callback is removed automatically when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, backPressedCallback)
        (activity as MainActivity).run {
            // Navigation setup and marking all missed calls read happen only while the activity's
            // popup host is visible.
            if (popupHost?.root?.isVisible == true) {
                setupNavigation()
                XmppConnectionService.xmppConnectionServiceRef?.makeReadAllMissedCalls()
            }
        }

        viewModel.setNavigator(this@CallLogsFragment)
        val allCallLogsFragment = AllCallLogsFragment()
        val missedCallLogsFragment = MissedCallLogsFragment()
        viewDataBinding?.let { binding ->
            pagerAdapter?.addFragment(allCallLogsFragment, getString(R.string.calllog_all))
            pagerAdapter?.addFragment(missedCallLogsFragment, getString(R.string.calllog_missed))
            val viewPagerAdapter = pagerAdapter
            binding.viewPager.run {
                adapter = viewPagerAdapter
                // Builds tabs from the adapter's titles; it must follow setting the adapter and
                // precede the custom tab loop, which reads tabCount.
                binding.tabs.setupWithViewPager(viewDataBinding?.viewPager)
                // page change to clear search text and visible the tilte
                addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    // Switching pages empties the search text, hides the keyboard, restores the
                    // normal toolbar, drops any selection and resets the new page's query.
                    override fun onPageSelected(position: Int) {
                        viewDataBinding?.let {
                            val field = it.searchBar.searchField
                            field.text?.clear()
                            FeedbackPrompter.hideKeyboard(this@CallLogsFragment, field)
                        }
                        resetToolbar()
                        clearCallLogSelection()
                        getInstance()?.run {
                            setSearchQuery(String.empty())
                        }
                    }
                })
            }
            binding.searchBar.voiceButton.setOnClickListener(MainSettingsClickListener(this@CallLogsFragment))
        }

        viewDataBinding?.let { binding ->
            val tabs = binding.tabs
            val tabCount = tabs.tabCount

            // With the two pages added, tabCount is 2 and tabs 0 and 1 each get the custom layout
            // showing that page's title.
            for (i in 0 until tabCount) {
                val tabView = LayoutInflater.from(requireContext()).inflate(
                    R.layout.calllogs_inflate_title,
                    null
                ) as View
                val tabTitle = tabView.findViewById<TextView>(R.id.logTitle)
                val tilteValue = tabView.findViewById<TextView>(R.id.count)
                tabTitle.text = pagerAdapter?.getPageTitle(i)
                tabs.getTabAt(i)?.customView = tabView
            }
        }

        resetToolbar()

        viewDataBinding?.run {
            clearLogs.setOnClickListener(ClearLogsClickListener(this@CallLogsFragment))
        }

        viewDataBinding?.let {
            it.callLogButton.setOnClickListener(CallLogsClickListener(this@CallLogsFragment))
        }
        viewDataBinding?.run {
            val searchBar = this.searchBar
            searchBar.searchField.isFocusableInTouchMode = true
            searchBar.searchField.bindCancelOnFocus(searchBar.label)
            searchBar.searchField.addTextChangedListener(SearchTextWatcher(this@CallLogsFragment))
            searchBar.clearButton.bindClick(ViewActionFunction(this@CallLogsFragment))
            searchBar.label.setOnClickListener(SearchFocusClickListener(this@CallLogsFragment, this))
        }
    }

    /**
     * Works on the visible page's own view model, not this fragment's: resets its selection count
     * and mode.
     */
    fun clearCallLogSelection() {
        val fragment = getInstance()
        fragment?.run {
            val viewModel = this.viewModel
            viewModel.selectedCount = 0
            viewModel.isSelectionMode = false
            // The conversation UI update and the refresh signal are sent only when something
            // was actually selected, so clearing an empty selection triggers no redraw.
            if (viewModel.allCallMessages.isNotEmpty()) {
                viewModel.allCallMessages.clear()
                XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(Events.ConversationUpdate.Entry(null, ConversationUpdateAction.CANCEL_BUTTON_CLICKED))
                viewModel.refreshEvents.value = true
            }
        }
    }

    override fun prepareAlert(alertType: Int, protocol: Int, message: String) {

    }

    /** Ends typing in the search field: it loses focus (so its cancel label hides) and the keyboard closes. */
    fun hideSearchBar() {
        viewDataBinding?.searchBar?.searchField?.let {
            it.clearFocus()
            FeedbackPrompter.hideKeyboard(this@CallLogsFragment, it)
        }
    }

    /**
     * Clears both the visible text and the current page's query, since emptying the field alone
     * leaves the page's query unchanged.
     */
    fun clearSearch() {
        viewDataBinding?.searchBar?.searchField?.text?.clear()
        getInstance()?.run {
            setSearchQuery(String.empty())
        }
    }

    /**
     * Returns to the normal toolbar by showing it and hiding the delete toolbar.
     */
    fun resetToolbar() {
        viewDataBinding?.run {
            toolbar.root.showView()
            deleteToolbarLayout.hideView()
        }
    }

    override fun setProgressVisibility(i: Int) {
        throw NullPointerException()
    }

    /**
     * Handles the clear-logs confirmation dialog: positive deletes the current page's selected
     * logs, negative cancels the selection.
     */
    class DialogCallback(private val fragment: CallLogsFragment) : DialogManager.DialogButtonListener {
        override fun onPositiveButtonClicked() {
            if (fragment.activity != null) {
                // Loading shows only while the fragment is attached to an activity; otherwise the
                // click does nothing.
                fragment.loadingHelper?.showLoading(fragment.activity as Activity, fragment.getString(R.string.loading))
                fragment.getInstance()?.run {
                    // The selected logs are deleted off the main thread in the child fragment's
                    // scope; once done, the loading dialog closes and the normal toolbar returns.
                    @Suppress("UNCHECKED_CAST")
                    val logs = this@run as BaseLogFragment<CallLogState>
                    lifecycleScope.launch(ioDispatcher) {
                        // CallLogsRepository is invoked with the launched coroutine's scope;
                        // DialogDismissHandler gets this fragment and 0 for the follow-up.
                        CallLogsRepository(logs, DialogDismissHandler(fragment, 0))(this)
                    }
                }
            }
        }

        /**
         * Cancelling restores the normal toolbar and empties the selection without deleting
         * anything.
         */
        override fun onNegativeButtonClicked() {
            fragment.run {
                resetToolbar()
                clearCallLogSelection()
            }
        }

        override fun onDialogDismissed() {

        }

        override fun onNeutralButtonClicked() {

        }
    }

    /**
     * Resolves the visible page: currentItem 1 gives the missed-calls page; with no binding it
     * falls back to index 0, and the safe cast yields null for any other fragment type.
     */
    fun getInstance(): BaseLogFragment<*>? {
        val fragment = pagerAdapter?.getFragment(viewDataBinding?.viewPager?.currentItem ?: 0)
        return fragment as? BaseLogFragment<*>
    }

    /**
     * A positive count shows the delete toolbar with the number in the default locale, e.g. 1234
     * becomes "1,234" under a US locale; zero or less brings back the normal toolbar.
     */
    override fun onUnreadCountChanged(i: Int) {
        viewDataBinding?.run {
            if (i > 0) {
                selectedCount.text = NumberFormat.getInstance(Locale.getDefault()).format(i)
                deleteToolbarLayout.showView()
                toolbar.root.hideView()
            } else {
                deleteToolbarLayout.hideView()
                toolbar.root.showView()
            }
        }
    }
}
