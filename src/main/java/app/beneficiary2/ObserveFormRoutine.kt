/*
 * Reacts to the deleteState flow of the beneficiaries view model. On Success it copies the
 * validated form fields and quote into the shared view model, then navigates to the
 * add-beneficiary screen. Loading and errors drive the fragment's spinner and error display.
 */
package app.beneficiary2

import androidx.navigation.fragment.findNavController
import adddetails.model.ValidateBeneficiaryResponse
import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.BeneficiariesFragment
import kotlinx.coroutines.flow.collectLatest

class ObserveFormRoutine(private val fragment: BeneficiariesFragment) {

     suspend operator fun invoke() {

        fragment.beneficiariesViewModel.deleteState.collectLatest { resource ->
            when (resource) {
                is Resource.LoadingResource<*> -> {
                    fragment.showLoading()

                }

                is Resource.SuccessResource<*> -> {
                    fragment.hideLoading()

                    // The payload is cast to ValidateBeneficiaryResponse, and any other type
                    // throws ClassCastException after the spinner is already hidden.
                    val data = resource.data as ValidateBeneficiaryResponse
                    fragment.run {
                        sharedViewModel.run {
                            // Clearing first makes the shared list hold only this response's
                            // fields.
                            beneficiaries.clear()
                            beneficiaries.addAll(data.result.fields)
                            // As the quote keeps them: rate is the amount received and fee the exchange rate
                            // (the confirmation shows "1 AED ≈ fee").
                            version = data.result.version
                            rate = data.result.receiveAmount
                            fee = data.result.exchangeRate
                            errorMessage=data.result.info

                        }
                        // Navigation comes after all shared state is set, so the destination reads
                        // the new values.
                        findNavController().navigate(R.id.add_beneficiary_action)
                    }

                }

                is Resource.ErrorResource<*> -> {

                    fragment.showError(message = resource.message)

                }


            }
        }

    }
}
