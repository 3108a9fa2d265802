/*
 * Shows the quote's delivery options in a non-cancelable bottom sheet and reports the picked one's
 * position to onIndexSelected. It reads the quote from the activity-scoped RemittanceViewModel and
 * clears that model's request and countries whenever its interface is built.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions

import app.payment.methods.PaymentMethodAdapter as DeliveryOptionsAdapter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.FragmentDeliverOptionsSheetBinding
import adddetails.model.DeliveryOptionsModel
import app.delivery2.DeliveryOptionsViewModel
import app.focus.setClickFunction
import kotlinx.coroutines.launch
import ad.RemittanceViewModel

class DeliveryOptionsBottomSheet: Hilt_DeliveryOptionsBottomSheet<FragmentDeliverOptionsSheetBinding>(
    FragmentDeliverOptionsSheetBinding::inflate){

    val viewModel: DeliveryOptionsViewModel by viewModels()

    /**
     * Receives the picked option's index in the quote's deliveryOpts, or -1; while null, a pick
     * only dismisses the sheet.
     */
    var onIndexSelected: ((Int) -> Unit)? = null
    val sharedViewModel: RemittanceViewModel by activityViewModels()

    override fun initUserInterface(view: View) {
        sharedViewModel.request = null
        sharedViewModel.countries.clear()

        // Back presses and outside taps can't close it; the close icon or a pick dismisses it.
        isCancelable = false

        // view binding
        val binding = viewDataBinding

        val adapter = DeliveryOptionsAdapter(::onLearMoreSelected,::onDeliveryOptionSelected)

        binding.rvDeliveryOptions.adapter = adapter

        adapter.submitList(sharedViewModel.quote?.deliveryOpts)

        binding.ivClose.setClickFunction {
           dismiss()
        }


        viewLifecycleOwner.lifecycleScope.launch {
            launch { viewModel.collectSideEffect(sideEffect = { }) }
        }
    }


    private fun onLearMoreSelected() {

    }

    private fun onDeliveryOptionSelected(option: DeliveryOptionsModel) {
        // indexOf matches by equals and returns the first hit, e.g. picking B from [A, B] gives 1;
        // a null quote gives -1.
        val value = sharedViewModel.quote?.deliveryOpts?.indexOf(option) ?: -1
        onIndexSelected?.invoke(value)
        dismiss()
    }
}
