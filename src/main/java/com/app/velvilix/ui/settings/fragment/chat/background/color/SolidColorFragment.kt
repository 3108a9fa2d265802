/*
 * Shows a three-column grid of solid-color chat backgrounds and lets the user pick one, once per
 * fragment instance. onCreate registers the fragment as the view model's navigator, builds the
 * adapter and starts LoadBackgroundOptionsCoroutine; the options and the current selection arrive
 * through onBackgroundsLoaded. A click moves the highlight, shows a loading dialog, saves the
 * choice and posts ReturnToChatAction after a short delay. initUserInterface attaches the adapter
 * created in onCreate, so it relies on onCreate having run first.
 */
package com.app.velvilix.ui.settings.fragment.chat.background.color

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.databinding.FragmentChatSolidColorBgSettingsBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.call.bridge.LoadingDialogHelper
import background.BackgroundSelectionNavigator
import background.BackgroundSettingsViewModel
import background.LoadBackgroundOptionsCoroutine
import background.ReturnToChatAction
import ui.selection.SelectionItemAdapter
import ui.selection.SelectionState

@AndroidEntryPoint
class SolidColorFragment : Hilt_SolidColorFragment(FragmentChatSolidColorBgSettingsBinding::inflate), BackgroundSelectionNavigator, OnItemClickListener {
    /**
     * Set on the first click and never cleared, so every later click is ignored while the save and
     * the delayed return run.
     */
    private var selectionMade = false
    private val viewModel: BackgroundSettingsViewModel by viewModels()
    private val delayMillis = 400L
    private val toaster = LoadingDialogHelper(null)
    /**
     * Index of the highlighted item, or NO_POSITION when none; seeded by onBackgroundsLoaded and
     * used to clear the old highlight.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun initUserInterface(rootView: View) {
        (viewDataBinding as FragmentChatSolidColorBgSettingsBinding).list.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(activity, 3)
            adapter = solidColorItemAdapter
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var solidColorItemAdapter: SelectionItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        solidColorItemAdapter = SelectionItemAdapter(this)
        // Runs in viewModelScope, so the load is tied to the view model's lifetime rather than the
        // view's.
        viewModel.viewModelScope.launch { LoadBackgroundOptionsCoroutine(viewModel)(this) }
    }

    override fun onItemClick(position: Int, view: View) {
        if (!selectionMade) {
            // select new item
            if (selectedPosition != RecyclerView.NO_POSITION) {
                (solidColorItemAdapter.getItems()[selectedPosition] as SelectionState).selected = false
                solidColorItemAdapter.notifyItemChanged(selectedPosition)
            }
            (solidColorItemAdapter.getItems()[position] as SelectionState).selected = true
            solidColorItemAdapter.notifyItemChanged(position)
            activity?.let { toaster.showLoading(it, getString(R.string.applying)) }
            // save selection
            selectionMade = true
            viewModel.setChatBackgroundSet()
            // The stored value encodes the grid index, so clicking position 4 saves "color:4".
            viewModel.setChatBackground("color:$position")
            // Posted to the main looper, so ReturnToChatAction runs on the UI thread delayMillis
            // after the save.
            Handler(Looper.getMainLooper()).postDelayed(
                ReturnToChatAction(this),
                delayMillis
            )
        }
    }

    override fun onItemLongClick(position: Int, view: View?) = Unit

    override fun onResume() {
        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.solid_color))
        super.onResume()
    }

    override fun prepareAlert(steps: Int, currentStep: Int, message: String) = Unit

    override fun onBackgroundsLoaded(selectedBackgroundPosition: Int, items: ArrayList<SelectionState>) {
        selectedPosition = selectedBackgroundPosition
        // The items are copied into a new list typed for the adapter.
        solidColorItemAdapter.setItems(ArrayList<SelectionState?>(items))
    }

    override fun setProgressVisibility(progress: Int) {
        TODO("Not yet implemented")
    }
}
