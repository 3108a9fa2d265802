package app.confirmpayment

import adddetails.model.CreatePaymentResponse
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding2.ConfirmPaymentBinding
import app.focus.MoneyFormat.formatMoneyOrSelf
import app.network.ErrorCode
import app.ui2.Resource
import app.ui3.highlightCurrency
import com.app.velvilix.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment
import kotlinx.coroutines.flow.collectLatest

class ConfirmPaymentStartedCoroutine(fragment1: ConfirmPaymentFragment) {
    suspend fun start() {
        // Collection runs only while the fragment is at least STARTED and restarts on each return,
        // so updates arrive only to a visible screen.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels the handling of an older emission when a newer one arrives.
            fragment.paymentViewModel.breakUpFlowPublic.collectLatest {
                when (it) {
                    is Resource.LoadingResource -> fragment.showLoading()
                    is Resource.SuccessResource -> {
                        fragment.hideLoading()
                        // A null transaction id is stored as an empty string.
                        fragment.formViewModel.countryCode = (it.data as CreatePaymentResponse).result.transactionId.orEmpty()
                        val result = (it.data as CreatePaymentResponse).result
                        // A changed exchange rate shows a confirmation dialog; otherwise the
                        // payment breakup is requested straight away.
                        if (result.isExchangeRateUpdated) {
                            fragment.isProcessing = true
                            val countryCode = fragment.preferenceManager.getCurrency()
                            val currency = fragment.formViewModel.selectedRemittance?.receiveCurrency.orEmpty()
                            // The dialog receives the old rate and version, since both are
                            // overwritten with the new amounts only after this call.
                            fragment.dialogManager.show(
                                fragment.requireActivity(),
                                countryCode,
                                fragment.formViewModel.version,
                                result.sendAmount,
                                fragment.formViewModel.rate,
                                result.receiveAmount,
                                currency,
                                onBackClick = fragment::restoreUIState,
                                onActionClick = fragment::confirmPayment,
                            )
                            fragment.formViewModel.quote?.exchangeRate = result.newExchangeRate
                            fragment.formViewModel.rate = result.receiveAmount
                            fragment.formViewModel.version = result.sendAmount
                            (fragment.binding!! as ConfirmPaymentBinding).apply {
                                receiveAmountText.text = result.receiveAmount.formatMoneyOrSelf()
                                sendAmountText.text = result.sendAmount.formatMoneyOrSelf()
                                // Produces text such as "1 USD ≈ 3.67 AED" from the user currency,
                                // new rate and receive currency; a missing receive currency prints
                                // as "null".
                                imageTexts.titleText.highlightCurrency(
                                    "1 ${fragment.preferenceManager.getCurrency()} ≈ ${result.newExchangeRate} ${fragment.formViewModel.selectedRemittance?.receiveCurrency}"
                                )
                            }
                            fragment.hideLoading()
                        }
                        else fragment.paymentViewModel.breakUpPayment(fragment.formViewModel.countryCode ?: "")
                    }
                    is Resource.ErrorResource -> {
                        fragment.hideLoading()
                        // Only HTTP_TRANSACTION_FAILED gets the dialog with a retry action; every
                        // other error code shows a plain error.
                        when (it.code) {
                            ErrorCode.HTTP_TRANSACTION_FAILED -> {
                                fragment.getString(R.string.transaction_failed).let { v ->
                                    fragment.showErrorDialog(it.message, v, R.string.caption_try_again, isTransaction = false, RetryAction(fragment))
                                }
                            }
                            else -> fragment.showError(message = it.message)
                        }
                    }
                }
            }
        }
    }

    private val fragment: ConfirmPaymentFragment = fragment1
}
