/*
 * Collects the finder view model's states flow and applies each state to the fragment. On success
 * it stores the new state list, empties the city and district lists, and clears the state, city,
 * district and branch selections and input texts. It also restores each input's default hint and
 * hides the results layout. Loading shows progress and errors show the message.
 */
package app.bank.lookup

import adddetails.model.GetBankResponse
import app.ui2.Resource
import app.util4.empty
import app.ui3.setGone
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.FinderFragment
import kotlinx.coroutines.flow.collectLatest

class FinderResultLambda(private val receiver: FinderFragment) {

    suspend operator fun invoke() {

        receiver.viewModel.statesFlow.collectLatest { resource ->

            when (resource) {
                is Resource.LoadingResource -> receiver.showProgress()

                is Resource.SuccessResource<GetBankResponse> -> {
                    receiver.hideProgress()

                    receiver.stateNames = resource.data.result
                    // The city and district lists are cleared in place rather than replaced, so
                    // the fragment keeps the same list objects.
                    receiver.cityNames.clear()
                    receiver.districtNames.clear()

                    // A new state list resets every dependent selection and input
                    with(String.empty()){
                        receiver.binding.apply {
                            receiver.stateName = this@with
                            receiver.cityName = this@with
                            receiver.districtName = this@with
                            receiver.branchName = this@with

                            // Each input's hint is set back to its default label from resources.
                            stateInput.hint = receiver.getString(R.string.state)
                            cityInput.hint = receiver.getString(R.string.city)
                            districtInput.hint = receiver.getString(R.string.district)
                            branchInput.hint = receiver.getString(R.string.branch)

                            stateInput.setText(this@with)
                            cityInput.setText(this@with)
                            districtInput.setText(this@with)
                            branchInput.setText(this@with)
                            // The results layout is hidden together with the cleared inputs.
                            resultsLayout.setGone()
                        }
                    }

                }

                is Resource.ErrorResource -> receiver.showError(message = resource.message)

            }
        }
    }
}
