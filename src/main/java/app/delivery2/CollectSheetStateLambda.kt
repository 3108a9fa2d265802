/*
 * Turns view model states into changes on a DeliveryOptionsBottomSheet, the same way the fragment
 * collector does: loading and error states toggle the sheet's indicators, and a non-empty success
 * result rebuilds the shared options list. Instead of navigating itself, it hands the bank
 * transfer action id to the sheet's onIndexSelected callback and then dismisses the sheet.
 */
package app.delivery2

import app.delivery.DeliveryOptionsServices
import app.delivery.DeliveryOptionsServicesResult
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsBottomSheet
import kotlinx.coroutines.flow.FlowCollector
import app.ui2.Resource

internal class CollectSheetStateLambda(
    private val sheet: DeliveryOptionsBottomSheet,
) {
    suspend operator fun invoke() {
        val vm = sheet.viewModel.value
        vm.results.collect(SheetStateCollector(sheet))
    }

    internal class SheetStateCollector(
        private val sheet: DeliveryOptionsBottomSheet,
    ) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            when (value) {
                is Resource.LoadingResource -> sheet.showLoading()
                is Resource.SuccessResource -> {
                    sheet.hideLoading()
                    (value.data as DeliveryOptionsServicesResult).result?.result?.takeIf {
                        it.isNotEmpty()
                    }?.let { list ->
                        sheet.sharedViewModel.options.clear()
                        sheet.sharedViewModel.options.add(
                            DeliveryOptionsServices(
                                sheet.getString(
                                    2132083811
                                )
                            )
                        )
                        sheet.sharedViewModel.options.addAll(list)
                        // If onIndexSelected is null nothing is forwarded, yet the sheet is still
                        // dismissed on the next line.
                        sheet.onIndexSelected?.invoke(R.id.actionBankTransfer)
                        sheet.dismiss()
                    }
                }

                is Resource.ErrorResource -> {
                    sheet.showError(message = value.message)
                }
            }
        }
    }
}
