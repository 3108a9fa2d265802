package partialpayment

import app.ui2.Resource
import com.galtero.sdk.ui.billPayments.fragments.partialBillPayment.PartialPaymentBottomSheet

/**
 * Follows the loading of the sheet's bill: the confirm button is off while it loads and on again
 * once it has loaded or failed. Suspends for as long as the calling coroutine runs.
 */
suspend fun PartialPaymentBottomSheet.observeUiEvents() {
    viewModel.fetchBillFlowAlias.collect { resource ->
        viewDataBinding.confirmButton.isEnabled = resource !is Resource.LoadingResource<*>
    }
}
