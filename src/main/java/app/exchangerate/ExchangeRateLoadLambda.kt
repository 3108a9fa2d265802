/*
 * Collects the remittance view model's resend flow and, on success, copies the resent remittance
 * into the exchange view model, then navigates to the send-money screen. Loading and error states
 * only show the loader or the error message. Because navigation happens after the copy, the next
 * screen's shared view model is already filled.
 */
package app.exchangerate

import adddetails.model.InitRemittanceModel
import adddetails.model.ResendRemittanceResponse
import androidx.navigation.fragment.findNavController
import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import kotlinx.coroutines.flow.collectLatest

class ExchangeRateLoadLambda(private val fragment: ExchangeRateFragment) {
  suspend operator fun invoke() {
    fragment.remittanceViewModel.resendFlow.collectLatest { state ->
      when (state) {
        is Resource.LoadingResource -> fragment.showLoading()

        is Resource.SuccessResource -> {
          // The cast assumes success data is a ResendRemittanceResponse; any other type throws
          // ClassCastException.
          val result = (state.data as ResendRemittanceResponse).result
          fragment.hideLoading()

          with(fragment.exchangeViewModel) {
            selectedRemittance = result.countryCurrency
            sender = result.beneficiary
            beneficiaries = result.fields
            errorMessage = result.info

            with(result.remittanceInfo) {
              // The send amount goes to setVersion and the receive amount goes to rate.
              setVersion(sendAmount)
              rate = receiveAmount
              // fee holds the delivery options, or an empty string when they are null.
              fee = deliveryOpts ?: ""
              // quote is rebuilt field by field from remittanceInfo, so it carries the resent
              // fees, ids, rate and amounts.
              quote = InitRemittanceModel(
                appliedRemittanceFees = appliedRemittanceFees,
                vat = vat,
                defaultRemittanceFees = defaultRemittanceFees,
                remittanceId = remittanceId,
                addressPresent = addressPresent,
                deliveryOpts = deliveryOpts,
                exchangeRate = exchangeRate,
                sendAmount = sendAmount,
                receiveAmount = receiveAmount,
              )
            }
          }

          fragment.findNavController()
            .navigate(R.id.action_exchangeRate_to_sendMoneyFragment)
        }

        is Resource.ErrorResource -> {
          fragment.showError(
            message = state.message
          )
        }
      }
    }
  }
}
