/*
 * Lists saved beneficiaries, lets each one be opened or removed through a bottom sheet, and offers
 * a link to add or edit an address. initUserInterface starts four collectors on the view
 * lifecycle, then triggers the country load and the beneficiary fetch whose results those
 * collectors render. The beneficiary view model belongs to this fragment, while the address
 * repository is shared with the activity. editAddress is written by the address collector and read
 * by the click handler. A successful result on validateState refetches the list, which feeds back
 * into the list collector.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.manageMore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.beneficiary.list.BeneficiariesAdapter
import address.sync.AddressRepository
import app.beneficiary2.BeneficiaryViewModel2
import com.galtero.sdk.R
import com.galtero.sdk.bottomDialogs.imt.DeleteBeneficiaryBottomSheet
import app.binding2.FragmentManageMoreBinding
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import app.util4.empty
import app.ui3.isOnline
import app.ui3.underlineText
import app.focus.setClickHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adddetails.model.BeneficiariesResponse
import api.ApiResponse
import app.ui2.Resource
import remittance.manage.DeleteBeneficiaryAction
import remittance.manage.InputTextWatcher

class RemittanceManageMoreFragment : Hilt_RemittanceManageMoreFragment<FragmentManageMoreBinding>(FragmentManageMoreBinding::inflate),
    View.OnClickListener {

    /**
     * Starts false, so a tap on the link before any successful address result opens the address
     * screen in add mode.
     */
    var editAddress = false

    val beneficiaryViewModel: BeneficiaryViewModel2 by viewModels()
    val remittanceViewModel: AddressRepository by activityViewModels()


    override fun initUserInterface(view: View) {

        // The collectors start before the loads below are triggered, and each is cancelled with
        // the view; collectLatest drops unfinished handling of a value when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch { observeViewModel() }
        viewLifecycleOwner.lifecycleScope.launch { observeRemittanceState() }
        viewLifecycleOwner.lifecycleScope.launch { observeAddressState() }
        viewLifecycleOwner.lifecycleScope.launch { observeManageMoreState() }
        (activity as ExchangeRateActivity).setToolbarTitle(getString(R.string.manage_more))

        viewDataBinding.addAddress.underlineText()

        // Launched in the repository's own scope rather than the view's, so the load is not
        // cancelled when this view goes away.
        remittanceViewModel.viewModelScope.launch { remittanceViewModel.loadCountries() }
        // The result of this fetch, called with an empty argument, arrives through fetchState and
        // is rendered by observeViewModel.
        beneficiaryViewModel.fetchBeneficiary(String.empty())

        viewDataBinding.addAddress.setClickHandler(this)

        viewDataBinding.editText.addTextChangedListener(InputTextWatcher(this))

        viewDataBinding.recyclerView.adapter = beneficiaryAdapter
    }

    /**
     * Built at construction with an empty list; its lambdas call requireContext and
     * findNavController only when an item is tapped, by which time the fragment is attached.
     */
    val beneficiaryAdapter = BeneficiariesAdapter(arrayListOf(),
        onBeneficiarySelected = { item ->

            if (requireContext().isOnline()) {
                // A missing beneficiaryId is passed as an empty string, and is_from_remittance is
                // always false from this screen.
                findNavController().navigate(
                    R.id.action_remittanceManageMoreFragment_to_beneficiryActivity, Bundle().apply {
                        putString(
                            "extra_beneficiary_id",
                            item.beneficiaryId ?: ""
                        )
                        putBoolean("is_from_remittance", false)
                    },

                    null
                )
            } else {
                // When offline the tap only shows the alert and no navigation happens.
                showNoInternetAlertDialog()
            }



        },

        onDeleteItemClicked = { item ->

            val model = DeleteBeneficiaryAction(this@RemittanceManageMoreFragment, item)
            val dialog = DeleteBeneficiaryBottomSheet()
            dialog.model = model
            dialog.beneficiaryModel = item
            dialog.show(requireActivity().supportFragmentManager, getString(R.string.generic_dialog_tag))

        }
    )

    /** The saved beneficiaries fill the list; a failure is shown as an error. */
    private suspend fun observeViewModel() {
        beneficiaryViewModel.fetchState.collectLatest {
            when (it) {
                is Resource.LoadingResource -> showLoading()
                is Resource.SuccessResource -> {
                    hideLoading()
                    // The cast throws if the success data is not a BeneficiariesResponse;
                    // submitList replaces whatever the adapter showed before.
                    beneficiaryAdapter.submitList((it.data as BeneficiariesResponse).result)
                }
                is Resource.ErrorResource -> showError(it.message)
            }
        }
    }

    /** A failed country load is shown as an error; the countries themselves stay in the view model. */
    private suspend fun observeRemittanceState() {
        remittanceViewModel.countriesResults.collectLatest {
            if (it is Resource.ErrorResource) showError(it.message)
        }
    }

    /** With a saved address the link edits it, otherwise it adds one. */
    private suspend fun observeAddressState() {
        remittanceViewModel.getAddressResults.collectLatest {
            if (it is Resource.SuccessResource) {
                // A success whose result is null means no saved address, so the flag turns false
                // and the link reads add.
                editAddress = it.data.result != null
                viewDataBinding.addAddress.text =
                    getString(if (editAddress) R.string.edit_address else R.string.add_address)
            }
        }
    }

    /** A beneficiary delete reports its message and reloads the list. */
    private suspend fun observeManageMoreState() {
        beneficiaryViewModel.validateState.collectLatest {
            when (it) {
                is Resource.LoadingResource -> showLoading()
                is Resource.SuccessResource -> {
                    hideLoading()
                    showMessage(message = (it.data as ApiResponse).message)
                    // Refetching emits a new fetchState value, which observeViewModel uses to
                    // refresh the list after the change.
                    beneficiaryViewModel.fetchBeneficiary(String.empty())
                }
                is Resource.ErrorResource -> showError(it.message)
            }
        }
    }

    override fun onClick(view: View?) {
        // Only the address link is handled; any other view, or a null view, falls through with no
        // action.
        when (view?.id) {

            R.id.addAddress -> {
                // Passes the current editAddress value so the address screen opens in edit mode
                // only after a saved address was reported.
                findNavController().navigate(
                    R.id.action_remittanceManageMoreFragment_to_addressesActivity,
                    Bundle().apply { putBoolean("extra_edit_address", editAddress) },

                    null
                )
            }


        }
    }


}
