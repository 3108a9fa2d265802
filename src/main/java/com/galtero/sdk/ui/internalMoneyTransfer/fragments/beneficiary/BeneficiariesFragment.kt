/*
 * Lists the beneficiaries for a remittance, lets the user search them, and lets them pick one for
 * validation, open its additional details, or open a delivery-options sheet. The activity-scoped
 * view model supplies the quote's remittance id and receives the chosen beneficiary. Three helper
 * objects, each given this fragment, run as coroutines on the view lifecycle scope, so they stop
 * when the view is destroyed. The list adapter sends taps to the two private handlers. Both
 * handlers and the button check connectivity first and show an error instead of acting when
 * offline.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.beneficiary2.BeneficiaryTextWatcher
import app.beneficiary2.BeneficiaryViewModel2
import app.beneficiary2.BeneficiariesStateCollector
import beneficiaries.DeliveryOptionSelectedHandler
import app.beneficiary2.ObserveBeneficiariesRoutine
import app.beneficiary2.ObserveFormRoutine
import app.focus.setClickHandler
import app.ui3.isOnline
import ad.RemittanceViewModel
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.databinding.FragmentBeneficiariesBinding
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsBottomSheet
import adddetails.model.BeneficiaryModel
import app.beneficiary.list.BeneficiariesAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BeneficiariesFragment : Hilt_BeneficiariesFragment<FragmentBeneficiariesBinding>(FragmentBeneficiariesBinding::inflate), View.OnClickListener {
    /**
     * Scoped to this fragment, so its state is dropped with the fragment; the remittance view
     * model below is shared with every fragment of the same activity.
     */
    val beneficiariesViewModel: BeneficiaryViewModel2 by viewModels()
    val sharedViewModel: RemittanceViewModel by activityViewModels()

    override fun initUserInterface(view: View) {
        viewLifecycleOwner.lifecycleScope.launch { ObserveBeneficiariesRoutine(this@BeneficiariesFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveFormRoutine(this@BeneficiariesFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { BeneficiariesStateCollector(this@BeneficiariesFragment).collect() }

        binding.button.setClickHandler(this)
        binding.searchEditText.addTextChangedListener(BeneficiaryTextWatcher(this))

        (activity as? ExchangeRateActivity)?.setToolbarTitle(getString(R.string.beneficiaries))

        // A missing quote or remittance id is sent as an empty string rather than skipping the
        // fetch.
        beneficiariesViewModel.fetchBeneficiary(sharedViewModel.quote?.remittanceId ?: "")
        binding.beneficiaryList.adapter = beneficiaryAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button -> {
                if (requireContext().isOnline().not())
                    return showNoInternetError()

                // The selection callback is a handler holding this fragment. Showing the sheet on
                // the child fragment manager ties its lifetime to this fragment.
                DeliveryOptionsBottomSheet().apply {
                    onIndexSelected = DeliveryOptionSelectedHandler(this@BeneficiariesFragment)
                }.also {
                    it.show(childFragmentManager, "delivery_option_sheet")
                }
            }
        }
    }
    /**
     * Built when the fragment is constructed, with method references bound to this instance. A
     * general item tap goes to onBeneficiarySelected, while the adapter's onBeneficiarySelected
     * callback goes to the additional-details handler.
     */
    val beneficiaryAdapter: BeneficiariesAdapter = BeneficiariesAdapter(
        items = arrayListOf(),
        onItemClicked = ::onBeneficiarySelected,
        onBeneficiarySelected = ::onAdditionalDetailSelected,
    )

    private fun onBeneficiarySelected(beneficiary: BeneficiaryModel) {

        if (requireContext().isOnline().not())
            return showNoInternetError()

        // The pick is stored in the shared view model before validation starts, so other screens
        // of the activity can read it.
        sharedViewModel.sender = beneficiary
        beneficiariesViewModel.validateBeneficiary(
            remittanceId = sharedViewModel.quote?.remittanceId.orEmpty(),
            beneficiaryId = beneficiary.beneficiaryId.orEmpty()
        )
    }

    private fun onAdditionalDetailSelected(beneficiary: BeneficiaryModel) {
        if (requireContext().isOnline().not())
            return showNoInternetError()

        findNavController().navigate(
            R.id.to_beneficiary_additional_details,
            Bundle().apply {
                putString("extra_beneficiary_id", beneficiary.beneficiaryId.orEmpty())
                // Tells the details screen it was not opened from the remittance flow.
                putBoolean("is_from_remittance", false)
            }
        )
    }
}
