/*
 * Lets the user pick a delivery option for the current quote before continuing the transfer. It
 * lists the quote held by the shared RemittanceViewModel and clears that model's request and
 * countries on setup. A pick stores the option as request and its index in the quote, and Deliver
 * Now moves on only when the device is online.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions

import app.payment.methods.PaymentMethodAdapter as DeliveryOptionsAdapter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galtero.sdk.R
import app.binding2.FragmentDeliverOptionsBinding
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import adddetails.model.DeliveryOptionsModel
import app.delivery2.DeliveryOptionsViewModel
import app.focus.setClickHandler
import app.ui2.ImageLoader
import kotlinx.coroutines.launch
import app.ui3.isOnline
import ad.RemittanceViewModel

class DeliveryOptionsFragment : Hilt_DeliveryOptionsFragment<FragmentDeliverOptionsBinding>(
    FragmentDeliverOptionsBinding::inflate) , View.OnClickListener {

    val viewModel: DeliveryOptionsViewModel by viewModels()

    val sharedViewModel: RemittanceViewModel by activityViewModels()

    override fun initUserInterface(view: View) {
        sharedViewModel.request = null
        sharedViewModel.countries.clear()
        // as? gives null under any other host activity, and the toolbar title is then left
        // unchanged.
        val activity = (activity as? ExchangeRateActivity)
        activity?.setToolbarTitle(getString(R.string.delivery_options))
        // With no selected remittance, the header views keep their layout defaults.
        sharedViewModel.selectedRemittance?.let {
            binding.tvCounty.text = it.countryName ?: ""
            binding.tvValue.text = it.receiveCurrency ?: ""
            ImageLoader.loadCountryFlag(
                binding.ivFlag,
                it.countryCodeAlpha2?.lowercase() ?: "",
                binding.root.context
            )
        }

        val adapter = DeliveryOptionsAdapter(::onLearMoreSelected, ::onDeliveryOptionSelected)

        binding.rvDeliveryOptions.adapter = adapter

        adapter.submitList(sharedViewModel.quote?.deliveryOpts)

        binding.btnDeliverNow.setClickHandler(this)

        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.collectSideEffect(sideEffect = { })
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnDeliverNow -> {
                // Connectivity is checked on every tap, so no navigation happens while offline.
                if (!requireContext().isOnline()) {
                    showNoNetworkFragment()
                } else {
                    // The action goes on to the beneficiaries, popping back to the exchange rate
                    // (not inclusive), which stays under them on the back stack.
                    findNavController().navigate(R.id.action_deliveryOptionsFragment_pop_to_exchange)
                }
            }
        }
    }

    private fun onLearMoreSelected() {

    }

    private fun onDeliveryOptionSelected(deliveryOption: DeliveryOptionsModel) {
        // First equal match wins; -1 when the option isn't listed or the quote is null.
        val value = sharedViewModel.quote?.deliveryOpts?.indexOf(deliveryOption) ?: -1

        // The chosen option becomes the request that the beneficiary screens read.
        sharedViewModel.request = deliveryOption

        // The quote is replaced by a copy carrying the index, and a null quote stays null. Picking
        // doesn't navigate; the user continues with Deliver Now.
        sharedViewModel.quote = sharedViewModel.quote?.copy(
            selectedDeliveryOptIndex = value
        )
    }
}
