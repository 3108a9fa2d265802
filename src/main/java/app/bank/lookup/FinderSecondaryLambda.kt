/*
 * Collects the finder view model's cities flow and applies each state to the fragment, one level
 * below the state handler. On success it stores the city list, empties districts, and clears the
 * district and branch selections and texts, restoring their hints. The state and city values are
 * left unchanged. Loading shows progress and errors show the message.
 */
package app.bank.lookup

import adddetails.model.GetBankResponse
import app.ui2.Resource
import app.util4.empty
import app.ui3.setGone
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.FinderFragment
import kotlinx.coroutines.flow.collectLatest

class FinderSecondaryLambda(private val receiver: FinderFragment) {

    suspend operator fun invoke() {

        receiver.viewModel.citiesFlow.collectLatest { resource ->

            when (resource) {
                is Resource.LoadingResource -> receiver.showProgress()

                is Resource.SuccessResource<GetBankResponse> -> {
                    receiver.hideProgress()

                    receiver.cityNames = resource.data.result
                    // Districts are cleared in place, while the state list is left untouched.
                    receiver.districtNames.clear()

                    // A new city list resets the district and branch selection and inputs
                    with(String.empty()){
                        receiver.binding.apply {
                            // Unlike the state handler, this does not reset stateName or cityName,
                            // so the current state and city selections survive a new city list.
                            receiver.districtName = this@with
                            receiver.branchName = this@with
                            districtInput.hint = receiver.getString(R.string.district)
                            branchInput.hint = receiver.getString(R.string.branch)

                            districtInput.setText(this@with)
                            branchInput.setText(this@with)
                            // The results layout is hidden along with the cleared district and
                            // branch inputs.
                            resultsLayout.setGone()
                        }
                    }

                }

                is Resource.ErrorResource -> receiver.showError(message = resource.message)

            }
        }
    }
}
