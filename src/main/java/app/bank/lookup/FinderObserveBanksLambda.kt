/*
 * Collects the finder view model's bank flow and mirrors each state on the fragment. Loading shows
 * progress, success hides it and stores the result in bankNames, and errors show the message.
 * collectLatest cancels handling of an older state when a newer one arrives, and invoke suspends
 * for as long as collection runs.
 */
package app.bank.lookup

import adddetails.model.GetBankResponse
import app.ui2.Resource
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.FinderFragment
import kotlinx.coroutines.flow.collectLatest

class FinderObserveBanksLambda(private val receiver: FinderFragment) {

    suspend operator fun invoke() {

        receiver.viewModel.banksFlow.collectLatest { resource ->

            when (resource) {
                is Resource.LoadingResource -> receiver.showProgress()

                is Resource.SuccessResource<GetBankResponse> -> {
                    receiver.hideProgress()
                    receiver.bankNames = resource.data.result
                }

                is Resource.ErrorResource -> receiver.showError(message = resource.message)

            }
        }
    }
}
