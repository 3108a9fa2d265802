/*
 * Shows a full-height bottom sheet with a searchable list of countries and stores the tapped
 * country in the activity-scoped PhoneNumberViewModel. initUserInterface registers the fragment as
 * navigator on CountrySelectViewModel and asks it to fetch the list. The showCountries callback
 * keeps that list in items and passes it to the adapter. Row taps come back through onItemClick by
 * position, which indexes items, so items and the adapter contents must stay in the same order.
 */
package com.app.velvilix.ui.registration.fragments.country

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.databinding.FragmentCountrySelectionBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.country.CountryItem
import app.ui.countryselect.CountryDismissAction
import app.ui.countryselect.CountryListNavigator
import app.ui.countryselect.CountrySearchClearAction
import app.ui.countryselect.CountrySelectViewModel
import app.ui.countryselect.FragmentActionHandler
import dagger.hilt.android.AndroidEntryPoint
import explore2.ExploreItemAdapter
import app.focus.setClickFunction
import phoneverification.PhoneNumberViewModel
import app.ui.search.PatternInputFilter
import app.util4.bindCancelOnFocus
import app.call.bridge.DebouncedTextWatcher
import java.util.regex.Pattern

/**
 * This fragment is used to display a list of countries for the user to choose from. The chosen
 * country is handed to the activity-scoped PhoneNumberViewModel.
 */
@AndroidEntryPoint
class CountrySelectFragment :
    Hilt_CountrySelectFragment<FragmentCountrySelectionBinding>(FragmentCountrySelectionBinding::inflate),
    CountryListNavigator, OnItemClickListener {

    lateinit var countrySelectionAdapter: ExploreItemAdapter
    /**
     * Empty until showCountries replaces it; onItemClick reads it by adapter position.
     */
    private var items: ArrayList<CountryItem> = ArrayList()

    val countryViewModel by viewModels<CountrySelectViewModel>()
    /**
     * Scoped to the activity, so other screens of the same activity can read the chosen country
     * after this sheet is dismissed.
     */
    private val selectionViewModel: PhoneNumberViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the base class to build a BottomSheetDialog; onStart depends on that
        // type to reach the sheet view.
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        // This is the Material container view of the sheet; if it is not found, the sheet keeps
        // its default size and state.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.skipCollapsed = true // Prevent the collapsed state
            behavior.state = BottomSheetBehavior.STATE_EXPANDED // Ensure it opens directly in expanded state
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT // Set to match parent for full-screen
            // Needed so the changed height is applied to the already laid-out sheet.
            bottomSheet.requestLayout()
        }
    }

    override fun initUserInterface(view: View) {
        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        // The navigator is set before the fetch so that results have a target to be delivered to.
        countryViewModel.setNavigator(this)
        countryViewModel.fetchCountryList()
        // Only letters, digits, '+', '-' and spaces may be typed into the search field
        val pattern: Pattern = Pattern.compile("^[0-9a-zA-Z+\\- ]+$", Pattern.DOTALL)
        val filter = PatternInputFilter(pattern)
        val oldFilters = viewDataBinding.searchInput.filters
        // Existing filters on the field are kept; the pattern filter is appended rather than
        // replacing them.
        val newFilters = arrayListOf<InputFilter>(*oldFilters)
        newFilters.add(filter)
        viewDataBinding.searchInput.filters = newFilters.toTypedArray()
        viewDataBinding.searchInput.bindCancelOnFocus(viewDataBinding.cancelButton)
        viewDataBinding.clearIcon.setClickFunction(CountrySearchClearAction(this))
        viewDataBinding.cancelButton.setClickFunction(CountryDismissAction(this))
        // Search text changes go through a debounced watcher instead of reacting to every
        // keystroke.
        viewDataBinding.searchInput.addTextChangedListener(
            DebouncedTextWatcher(
                activity,
                FragmentActionHandler(this, 0)
            )
        )
        // The list uses this fragment as its click listener, so row taps arrive in onItemClick.
        countrySelectionAdapter = ExploreItemAdapter(this)
        viewDataBinding.countryList.layoutManager = LinearLayoutManager(activity)
        viewDataBinding.countryList.adapter = countrySelectionAdapter
    }

    override fun prepareAlert(alertId: Int, resId: Int, message: String) {
        //nothing here
    }

    override fun showCountries(list: ArrayList<CountryItem>) {
        items = list
        // The adapter update waits until the lifecycle is at least STARTED, so a list delivered
        // while the fragment is stopped is applied once it starts.
        lifecycleScope.launchWhenStarted {
            countrySelectionAdapter.setItems(list)
        }
    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }

    override fun onItemClick(position: Int, view: View) {
        // For example, tapping the third row passes position 2 and stores items[2].
        selectionViewModel.phoneData.value = items[position]
        // The sheet is closed only after the selection has been written.
        dismiss()
    }

    override fun onItemLongClick(position: Int, view: View?) {
        //nothing here
    }
}
