/*
 * Turns the screen's validateState stream into UI updates: a loading value shows progress, a
 * success hides it, shows the server message and refetches the list, and an error shows the
 * message. collect suspends for as long as the flow is collected, so it must run in a coroutine
 * tied to the fragment's lifetime.
 */
package app.beneficiary2

import app.ui2.Resource
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.BeneficiariesFragment
import kotlinx.coroutines.flow.collectLatest
import api.ApiResponse

class BeneficiariesStateCollector(private val fragment: BeneficiariesFragment) {

    suspend fun collect() {
        // collectLatest cancels a handler still running when a newer value arrives, and a fresh
        // handler is built for each value.
        fragment.beneficiariesViewModel.validateState.collectLatest {
            BeneficiariesStateHandler(fragment).handle(it)
        }
    }

    private class BeneficiariesStateHandler(private val fragment: BeneficiariesFragment) {
        suspend fun handle(beneficiaries: Resource<Any?>) {
            when (beneficiaries) {
                is Resource.LoadingResource -> {
                    fragment.showLoading()
                }

                is Resource.SuccessResource -> {
                    fragment.hideLoading()
                    // The cast expects the success payload to be an ApiResponse, which is what the
                    // view model's delete callback puts on this flow; any other type throws
                    // ClassCastException.
                    fragment.showMessage(
                        message = (beneficiaries.data as ApiResponse).message
                    )
                    // Reload the list once the change has gone through.
                    fragment.beneficiariesViewModel
                        .fetchBeneficiary(
                            fragment.sharedViewModel.quote?.remittanceId
                                ?: ""
                        )
                }

                is Resource.ErrorResource -> {
                    // showError hides the progress before the error is shown.
                    fragment.showError(message = beneficiaries.message)
                }
            }
        }
    }
}
