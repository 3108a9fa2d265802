/*
 * Renders the beneficiaries fetch state on a fragment. Loading shows the spinner, Success fills
 * the list or shows the empty text, and an error is shown with its message. The call suspends for
 * as long as the flow is collected, and collectLatest cancels the work for an older state when a
 * newer one arrives.
 */
package app.beneficiary2

import adddetails.model.BeneficiariesResponse
import app.ui2.Resource
import app.ui3.setGone as gone
import app.ui3.setVisible as visible
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.BeneficiariesFragment
import kotlinx.coroutines.flow.collectLatest

class ObserveBeneficiariesRoutine(private val fragment: BeneficiariesFragment) {

     suspend operator fun invoke() {

        fragment.beneficiariesViewModel.fetchState.collectLatest { resource ->
            when (resource) {
                is Resource.LoadingResource<*> -> {
                    fragment.showLoading()

                }

                is Resource.SuccessResource<*> -> {
                    // Success events are assumed to always carry a BeneficiariesResponse.
                    val data = resource.data as BeneficiariesResponse
                    val beneficiaries = data.result

                    fragment.hideLoading()

                    val binding = fragment.binding
                    // A non-empty result clears the adapter's items and notifies before
                    // submitting, so the list is redrawn from scratch. showEmpty is turned off
                    // here and is not touched in the empty branch.
                    if (beneficiaries.size > 0) {
                        fragment.beneficiaryAdapter.run {
                            showEmpty=false
                            items.clear()
                            notifyDataSetChanged()
                            submitList(beneficiaries)
                        }
                        binding.beneficiaryList.visible()
                        binding.emptyTextView.gone()

                    } else {
                        // An empty result submits an empty list and swaps the list view for the
                        // empty text.
                        fragment.beneficiaryAdapter.submitList(ArrayList())
                        binding.beneficiaryList.gone()
                        binding.emptyTextView.visible()

                    }




                }

                is Resource.ErrorResource<*> -> {

                    // This branch does not call hideLoading, so the spinner is left to showError.
                    fragment.showError(message = resource.message)

                }


            }
        }

    }
}
