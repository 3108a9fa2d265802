/*
 * Observes the payment view model's PIN flow and updates the confirm screen for each emitted
 * Resource. On success it locks the screen by disabling both buttons and every beneficiary field
 * and rewriting the total text as an add-card prompt, then launches the payment activity through
 * the fragment's result launcher. On the three PIN-related error codes it restarts authentication
 * with a PinErrorCallback, and any other error is shown in a simple dialog. collectLatest cancels
 * handling of an older emission when a newer one arrives, and collect suspends for as long as the
 * flow is collected.
 */
package app.confirmpayment

import app.binding2.ConfirmPaymentBinding
import app.ui3.highlightCurrency
import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import app.network.ErrorCode
import kotlinx.coroutines.flow.collectLatest

class PaymentEventCollector(private val fragment: ConfirmPaymentFragment) {

    suspend fun collect() {
        fragment.paymentViewModel.pinFlowPublic.collectLatest { resource ->
            when (resource) {
                is Resource.LoadingResource -> Unit
                is Resource.SuccessResource -> {
                    fragment.useAlternateFlow = true
                    fragment.hideLoading()
                    // binding!! throws if the view is gone, and the cast expects the
                    // confirm-payment layout binding.
                    val binding1 = fragment.binding!! as ConfirmPaymentBinding
                    binding1.confirmButton.isEnabled = false
                    binding1.cancelButton.isEnabled = false
                    // Example text: the prompt string, a space, the stored currency, a space, then
                    // the total formatted by formatTotalAmount(true); highlightCurrency then
                    // styles it.
                    val text = fragment.getString(R.string.click_add_card_to_proceed) +
                            " ${fragment.preferenceManager.getCurrency()} ${fragment.formatTotalAmount(true)}"
                    binding1.totalText.highlightCurrency(text)
                    // Fields are disabled in place, and the adapter is refreshed afterwards so the
                    // list redraws them disabled.
                    fragment.beneficiaryFields.forEach {
                        it.disable()
                    }
                    fragment.beneficiaryFieldsAdapter.notifyDataSetChanged()
                    val context = fragment.requireContext()
                    // A null country code is passed as an empty string.
                    val intent = VelvilixPaymentActivity.IntentFactory.create(
                        context,
                        fragment.formViewModel.version,
                        fragment.formViewModel.total,
                        fragment.paymentViewModel.feeAmount,
                        fragment.formViewModel.countryCode.orEmpty()
                    )
                    fragment.resultLauncher.launch(intent)
                }

                is Resource.ErrorResource -> {
                    fragment.hideLoading()
                    when (resource.code) {
                        // These codes re-run authentication instead of showing the error message.
                        ErrorCode.HTTP_PRECON_FAILED,
                        ErrorCode.HTTP_FORBIDDEN,
                        ErrorCode.INVALID_PIN_ATTEMPT -> {
                            fragment.paymentViewModel.authenticationUtils.authenticate(
                                fragment.requireActivity(),
                                PinErrorCallback(fragment)
                            )
                        }

                        else -> {
                            fragment.hideLoading()
                            fragment.dialogManager.showSimpleDialog(
                                fragment.requireContext(), description = resource.message
                            )
                        }
                    }

                }
            }
        }
    }
}
