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
import kotlinx.coroutines.launch
import remittance.manage.DeleteBeneficiaryBottomSheetModel
import remittance.manage.InputTextWatcher

class RemittanceManageMoreFragment : Hilt_RemittanceManageMoreFragment<FragmentManageMoreBinding>(FragmentManageMoreBinding::inflate),
    View.OnClickListener {

    var editAddress = false

    val beneficiaryViewModel: BeneficiaryViewModel2 by viewModels()
    val remittanceViewModel: AddressRepository by activityViewModels()


    override fun initUserInterface(view: View) {

        // Each observer runs in its own coroutine because collecting suspends, so one launch
        // cannot host several observers.
        viewLifecycleOwner.lifecycleScope.launch { observeViewModel() }
        viewLifecycleOwner.lifecycleScope.launch { observeRemittanceState() }
        viewLifecycleOwner.lifecycleScope.launch { observeAddressState() }
        viewLifecycleOwner.lifecycleScope.launch { observeManageMoreState() }
        (activity as ExchangeRateActivity).setToolbarTitle(getString(2132083622))

        viewDataBinding.addAddress.underlineText()

        // This runs in the activity-scoped view model's scope, so loading countries can outlive
        // this fragment's view.
        remittanceViewModel.viewModelScope.launch { loadCountries(remittanceViewModel) }
        beneficiaryViewModel.fetchBeneficiary(String.empty())

        viewDataBinding.addAddress.setClickHandler(this)

        viewDataBinding.editText.addTextChangedListener(InputTextWatcher(this))

        viewDataBinding.recyclerView.adapter = beneficiaryAdapter
    }

    /**
     * The adapter is built when the fragment is constructed and starts with an empty list. The
     * lambdas run only after a view exists, so requireContext and findNavController are valid
     * there.
     */
    val beneficiaryAdapter = BeneficiariesAdapter(arrayListOf(),
        onAdditionalDetailSelected = { item ->

            if (requireContext().isOnline()) {
                findNavController().navigate(
                    R.id.action_remittanceManageMoreFragment_to_beneficiryActivity, Bundle().apply {
                        // A null beneficiaryId is passed as an empty string, so the extra is
                        // always present.
                        putString(
                            "extra_beneficiary_id",
                            item.beneficiaryId ?: ""
                        )
                        putBoolean("is_from_remittance", false)
                    },

                    null
                )
            } else {
                // When offline, nothing is navigated. Only the alert is shown.
                showNoInternetAlertDialog()
            }



        },

        onDeleteItemClicked = { item ->

            val model = DeleteBeneficiaryBottomSheetModel(this@RemittanceManageMoreFragment, item)
            val dialog = DeleteBeneficiaryBottomSheet()
            dialog.model = model
            dialog.beneficiaryModel = item
            dialog.show(requireActivity().supportFragmentManager, getString(R.string.generic_dialog_tag))

        }
    )

    override fun onClick(view: View?) {
        // A null view yields a null id and matches no branch.
        when (view?.id) {

            R.id.addAddress -> {
                findNavController().navigate(
                    R.id.action_remittanceManageMoreFragment_to_addressesActivity,
                    Bundle().apply { putBoolean("extra_edit_address", editAddress) },

                    null
                )
            }


        }
    }


}
