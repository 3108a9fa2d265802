/*
 * Handles a delivery option picked on the fragment. Offline, it shows the fragment's no-network
 * state. An option with multiple choices stores the selection and launches the fetch in
 * viewModelScope. Any other option stores the selection and navigates straight to the bank
 * transfer destination, with no callback or dismissal as in the sheet variant.
 */
package app.delivery2

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import adddetails.model.DeliveryOptionsModel
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsFragment
import kotlinx.coroutines.launch
import app.ui3.isOnline

internal class FragmentResultHandler(
    private val fragment: DeliveryOptionsFragment,
) : (DeliveryOptionsModel) -> Unit {
    override fun invoke(option: DeliveryOptionsModel) {
        val context = fragment.requireContext()
        if (!context.isOnline()) {
            fragment.showNoNetwork()
        } else if (option.hasMultipleOptions) {
            fragment.sharedViewModel.selectedOption = option
            val vm = fragment.viewModel.value
            vm.viewModelScope.launch {
                // A missing remittance id or delivery option reaches the fetch as an empty string.
                FetchDeliveryOptionsLambda(
                    vm,
                    fragment.sharedViewModel.remittanceModel?.remittanceId.orEmpty(),
                    option.mgDeliveryOption.orEmpty()
                ).invoke()
            }
        } else {
            fragment.sharedViewModel.selectedOption = option
            fragment.findNavController().navigate(R.id.actionBankTransfer)
        }
    }
}
