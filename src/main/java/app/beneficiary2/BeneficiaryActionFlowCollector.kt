/*
 * Turns each state of the beneficiary view model's add-result flow into fragment UI. Loading shows
 * the loader. Success stores the returned result as the shared sender and navigates to the
 * remittance OTP destination. An error hides the loader, then shows a dialog or a message.
 */
package app.beneficiary2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.fragment.findNavController
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.AddNewBeneficiaryFragment
import app.network.ErrorCode
import adddetails.model.AddBeneficiaryResponse
import app.ui2.Resource

/*  QUESTION: How does the flow handler process beneficiary creation responses?
 *  ANSWER: It shows the loader while loading, stores the result and navigates on success, and on error shows a dialog or a message. */

class BeneficiaryActionFlowCollector(private val m: AddNewBeneficiaryFragment) {

    /**
     * Suspends for as long as the flow keeps emitting. collectLatest cancels an unfinished handler
     * call when a newer value arrives.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        m.beneficiaryViewModel.addResultFlow.collectLatest(BeneficiaryActionStateHandler(m))
    }

    class BeneficiaryActionStateHandler(private val m: AddNewBeneficiaryFragment) : suspend (Resource<*>) -> Unit {

        override suspend fun invoke(value: Resource<*>) {
            when (value) {
                is Resource.LoadingResource -> m.showLoading()
                is Resource.SuccessResource -> {
                    // Success data must be an AddBeneficiaryResponse, or the cast throws.
                    m.sharedViewModel.sender = (value.data as AddBeneficiaryResponse).result
                    // The loader is not hidden on this path before navigating.
                    m.findNavController().navigate(R.id.destination_remittance_otp, null, null, null)
                }
                is Resource.ErrorResource -> {
                    m.hideLoading()
                    // HTTP_TRANSACTION_FAILED gets a non-cancelable dialog whose OK button hides
                    // the loader again. Every other code gets a plain message.
                    when (value.code) {
                        ErrorCode.HTTP_TRANSACTION_FAILED -> m.dialogManager.showDetailDialog(m.requireActivity(), message = value.message, positiveButtonText = m.getString(
                            R.string.ok), positiveRunnable = { m.hideLoading() }, cancelable = false)
                        else -> m.showMessage(message = value.message)
                    }
                }
            }
        }
    }
}
