/*
 * Follows the exchange state. Loading shows the fragment's loader, which DeliveryNavCollector
 * hides on a beneficiary success. A success refreshes the session's last activity time and, when a
 * result is present, requests beneficiaries for its remittance id. An error shows a dialog with
 * its message.
 */
package app.exchangerate

import app.ui2.Resource
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class RateStateCollector(private val fragment: ExchangeRateFragment) {
    suspend fun run() {
        fragment.exchangeViewModel.exchangeState.collectLatest {
            when (it) {
                is Resource.LoadingResource -> {
                    fragment.showLoader()
                }

                is Resource.SuccessResource -> {
                    (fragment.activity as? ExchangeRateActivity)?.let { activity ->
                        activity.sessionManager().updateLastActivityTime(System.currentTimeMillis())
                    }
                    it.data.result?.let { result ->
                        val viewModel = fragment.remittanceViewModel
                        // A missing remittance id is sent as an empty string instead of skipping
                        // the request.
                        val remittanceId = result.remittanceId.orEmpty()
                        // The request runs in the view model's scope, so a newer emission
                        // cancelling this collector block does not cancel a request already
                        // launched.
                        viewModel.viewModelScope.launch {
                            viewModel.sendBeneficiariesRequest(remittanceId)
                        }
                    }
                }

                is Resource.ErrorResource -> {
                    fragment.showErrorDialog(message = it.message)
                }
            }
        }
    }
}
