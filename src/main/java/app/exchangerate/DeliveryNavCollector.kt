/*
 * Collects beneficiary results from the remittance view model and decides where the exchange
 * screen goes next. On success it stores the result count on the fragment, then either opens the
 * unpaid transactions screen, shows the delivery options sheet, or opens the beneficiaries screen
 * with the count. The choice depends on whether the remittance has an address and whether the
 * count is above zero. Errors show a dialog, and loading emissions are ignored here.
 */
package app.exchangerate

import app.ui.calllogs.ResultHandlerFunction
import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsBottomSheet
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest

internal class DeliveryNavCollector(private val fragment: ExchangeRateFragment) {
    suspend fun run() {
        // collectLatest cancels handling of an older emission when a newer one arrives, so only
        // the latest result drives navigation; run suspends until the flow ends or its coroutine
        // is cancelled.
        fragment.remittanceViewModel.beneficiaryFlow.collectLatest {
            when (it) {
                is Resource.LoadingResource -> {}

                is Resource.SuccessResource -> {
                    fragment.hideLoader()
                    // For example, three results with an address present lead to unpaid
                    // transactions, while zero results with an address show the sheet.
                    fragment.pendingCount = it.data.result.size
                    // A null initRemittance counts as no address and falls through to the
                    // beneficiaries screen.
                    if (fragment.exchangeViewModel.initRemittance?.addressPresent == true) {
                        if (fragment.pendingCount > 0) {
                            fragment.findNavController().navigate(
                                R.id.unpaidTransactionsFragment,
                                null,
                                null,
                                null
                            )
                        } else {
                            val bottomSheet = DeliveryOptionsBottomSheet()
                            bottomSheet.onIndexSelected = ResultHandlerFunction(fragment, 1)
                            bottomSheet.show(fragment.childFragmentManager, "delivery_option_sheet")
                        }
                    } else {
                        fragment.findNavController().navigate(
                            R.id.beneficiariesFragment,
                            bundleOf("extra_beneficiary_count" to fragment.pendingCount),
                            null,
                            null
                        )
                    }
                }

                is Resource.ErrorResource -> {
                    fragment.showErrorDialog(message = it.message)
                }
            }
        }
    }
}
