/*
 * Handles a delivery option picked in the bottom sheet by one of three paths. With no network it
 * shows a cancelable detail dialog. For an option with multiple choices it records the selection
 * and fetches the sub-options. For any other option it records the selection, forwards the bank
 * transfer action id through onIndexSelected and dismisses the sheet.
 */
package app.delivery2

import androidx.lifecycle.viewModelScope
import adddetails.model.DeliveryOptionsModel
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsBottomSheet
import kotlinx.coroutines.launch
import app.lean.bank.DialogAction
import app.lean.bank.DialogCallback
import app.ui3.isOnline

internal class DeliveryResultHandler(
    private val sheet: DeliveryOptionsBottomSheet,
) : (DeliveryOptionsModel) -> Unit {
    override fun invoke(option: DeliveryOptionsModel) {
        if (!sheet.requireContext().isOnline()) {
            sheet.dialogManager.showDetailDialog(
                context = sheet.requireContext(),
                buttonTextResourceId = 2132083763,
                imageResourceId = 2131231700,
                message = sheet.getString(2132083649),
                title = sheet.getString(2132083650),
                titleColor = sheet.requireContext().getColor(2131100522),
                cancelable = true,
                callback = DialogCallback(DialogAction())
            )
        } else if (option.hasMultipleOptions){
            sheet.sharedViewModel.selectedOption = option
            val vm = sheet.viewModel.value
            // The fetch runs in viewModelScope, so it continues after this handler returns and is
            // cancelled when the view model is cleared; a missing remittance id or delivery option
            // is passed as an empty string.
            vm.viewModelScope.launch {
                FetchDeliveryOptionsLambda(
                    vm,
                    sheet.sharedViewModel.remittanceModel?.remittanceId.orEmpty(),
                    option.mgDeliveryOption.orEmpty()
                ).invoke()
            }
        } else {
            sheet.sharedViewModel.selectedOption = option
            sheet.onIndexSelected?.invoke(R.id.actionBankTransfer)
            sheet.dismiss()
        }
    }
}
