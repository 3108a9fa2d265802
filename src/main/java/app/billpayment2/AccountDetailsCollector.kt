/*
 * Collects the bill-detail flow of the fragment's payment view model and turns each emission into
 * screen state: progress while loading, an error message on failure, and on success the fields
 * list, adapters, account views and two auto-payment preference flags. With collectLatest, a newer
 * emission cancels unfinished handling of an older one.
 */
package app.billpayment2

import app.binding2.AccountDetailBinding
import app.ui2.ImageLoader
import app.ui2.Resource
import app.util4.empty
import app.ui3.highlightCurrency
import app.ui3.utcToDateString
import billpayment.GetBillDetailResponse
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectAccountDetails(fragment: AddNewBillAccountDetailFragment) {
    fragment.paymentViewModel.fetchBillFlowAlias.collectLatest { resource ->
        when (resource) {

            is Resource.LoadingResource<*> -> fragment.showProgress(true)

            is Resource.SuccessResource<*> -> {
                fragment.hideProgress()
                // The payload is cast without a check, so any other type throws ClassCastException
                // here.
                val response = resource.data as GetBillDetailResponse
                val data = response.result

                // Clearing before refilling makes a repeated emission replace the fields instead
                // of appending duplicates, and the list must be filled before setupAdapters runs.
                with(fragment.additionalFields) {
                    clear()
                    addAll(data.fields)
                }
                fragment.setupAdapters()

                // binding is forced non-null, so this throws if the view is gone when an emission
                // arrives.
                with(fragment.binding!! as AccountDetailBinding) {
                    tvAccountName.setText(data.account.accountName)
                    tvSkuDescription.highlightCurrency(data.sku?.description.orEmpty())
                    ImageLoader.loadBillerLogo(
                        fragment.requireContext(),
                        data.logo?.url.orEmpty(),
                        ivLogo,
                        R.drawable.ic_velvilix_logo_with_bg
                    )
                    etAccountNumber.setText(data.account.accountNumber)
                    if (data.account.isAutoBillPaymentEnabled) {
                        tvDate.setText(data.account.autoBillPaymentDate.utcToDateString())
                    } else {
                        // Clearing the date when auto payment is off stops a date from an earlier
                        // emission from staying on screen.
                        tvDate.setText(String.empty())
                    }
                }

                // Both flags are stored before updateAutoBillPaymentState is called.
                fragment.getPreferences()
                    .putBoolean("is_auto_bill_payment_allowed", data.showAutoBillPayment)
                fragment.getPreferences()
                    .putBoolean("is_auto_bill_payment_enabled", data.account.isAutoBillPaymentEnabled)
                fragment.updateAutoBillPaymentState()
            }

            is Resource.ErrorResource<*> -> {
                fragment.showError(resource.message)
            }
        }
    }
}
