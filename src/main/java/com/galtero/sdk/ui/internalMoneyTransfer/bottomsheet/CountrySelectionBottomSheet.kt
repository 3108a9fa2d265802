/*
 * Shows the remittance countries held by the activity-scoped RemittanceViewModel in a searchable
 * bottom sheet and records the user's choice. initUserInterface builds the adapter and wires up
 * search and close. A row tap goes to onCountryItemClicked, which writes the choice into the
 * shared view model and preferences before dismissing. onDismiss resets the search and scroll, so
 * the next showing starts with an empty query at the top.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.bottomsheet

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.focus.setClickFunction
import com.galtero.sdk.R
import app.binding2.CountrySelectionBottomSheetLayoutBinding
import adddetails.model.CountryModel
import com.core.util.SdkPreferenceManager
import androidx.core.content.ContextCompat
import app.service.list.CountryListAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ad.RemittanceViewModel
import app.util4.empty

@AndroidEntryPoint
class CountrySelectionBottomSheet :
    Hilt_CountrySelectionBottomSheet<CountrySelectionBottomSheetLayoutBinding>(CountrySelectionBottomSheetLayoutBinding::inflate) {

    @Inject
    lateinit var preferencesManager: SdkPreferenceManager

    /**
     * activityViewModels shares one RemittanceViewModel with the host activity, so the selection
     * written here outlives this sheet.
     */
    private val viewModel: RemittanceViewModel by activityViewModels()

    private var countries: ArrayList<CountryModel> = arrayListOf()
    private var adapter: CountryListAdapter? = null

    // Invoked after a different country has been selected
    var onDismissCallback: (() -> Unit)? = null


    override fun initUserInterface(view: View) {
        countries = viewModel.remittances
        adapter = CountryListAdapter(
            primaryIsTitle = false,
            originalDataList = countries,
            onItemClicked = ::onCountryItemClicked)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.recycler_view_item_divider
        )?.let {
            dividerItemDecoration.setDrawable(
                it
            )
        }
        val viewDataBinding = viewDataBinding
        viewDataBinding.apply {

            recyclerView.apply {
                adapter = this@CountrySelectionBottomSheet.adapter
                setHasFixedSize(true)
                addItemDecoration(dividerItemDecoration)
            }

        }
        adapter?.apply {
            // items and filteredItems each get their own copy, so filtering the adapter's lists
            // leaves countries untouched.
            items = ArrayList(countries)
            filteredItems = ArrayList(countries)
            notifyDataSetChanged()
        }
        val debounceListener =
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The filter runs from all three watcher callbacks, not only after the change.
                    // beforeTextChanged passes the text as it was before the edit.
                    adapter?.filter(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    adapter?.filter(s.toString())
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    adapter?.filter(s.toString())
                }
            }

        viewDataBinding.searchInput.addTextChangedListener(debounceListener)
        viewDataBinding.closeButton.setClickFunction {
            // The callback also fires when the sheet is closed without a choice.
            onDismissCallback?.invoke()
            dismiss()
        }
    }

    private fun onCountryItemClicked(country: CountryModel) {
        // Tapping the country that is already selected only dismisses. The view model, preferences
        // and callback are left as they were.
        if (viewModel.selectedRemittance != country) {
            viewModel.selectedRemittance = country
            // A null code or currency is stored as an empty string.
            preferencesManager.setSecureString("prev_remittance_country", country.countryCodeAlpha2 ?: "")
            preferencesManager.setSecureString("prev_remittance_currency", country.receiveCurrency ?: "")
            onDismissCallback?.let { it() }
            dismiss()
        } else {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewDataBinding.apply {
            // Setting the text fires the search watcher, so the adapter is filtered with the empty
            // query.
            searchInput.setText(String.empty())
            recyclerView.scrollToPosition(0)
        }
    }
}
