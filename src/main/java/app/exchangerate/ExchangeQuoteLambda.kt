/*
 * Collects the exchange view model's quote state and updates ExchangeRateFragment for each
 * emission; collectLatest cancels handling of an older state when a newer one arrives. A loading
 * state shows the loader and an error shows its message. A success reads the
 * InitRemittanceResponse result to do several things: it may log a currency-change event, stores
 * the rate on the fragment and view model, fills the rate line, fee views and input hints, and
 * re-applies the text of whichever amount field the fragment has recorded. After every success,
 * loading is hidden and ensureReceiver is called, even when the result is null.
 */
package app.exchangerate

import adddetails.model.InitRemittanceResponse
import app.binding2.ExchangeRateBinding
import app.focus.MoneyFormat
import app.moengage.AnalyticsEvent
import app.ui2.Resource
import app.ui3.bindPriceViews
import app.ui3.ensureReceiver
import app.ui3.highlightCurrency
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import kotlinx.coroutines.flow.collectLatest

class ExchangeQuoteLambda(private val fragment: ExchangeRateFragment) {
  suspend operator fun invoke() {
    fragment.exchangeViewModel.quoteState.collectLatest { state ->
      when (state) {
        is Resource.LoadingResource -> fragment.showLoading()

        is Resource.SuccessResource -> {
          // The cast assumes success data is an InitRemittanceResponse; any other type throws
          // ClassCastException.
          val initRemittance = (state.data as InitRemittanceResponse).result
          initRemittance?.let { rates ->
            if (fragment.rateSelected) {
              // The event is logged only when rateSelected was already true before this quote; the
              // flag is set to true right after, so every later quote is logged. The pair is the
              // sender currency code, " to ", then the receive currency or an empty string.
              fragment.analyticsTracker.track(
                AnalyticsEvent.REMITTANCE_CURRENCY_CHANGE, buildMap {
                  put(
                    "currency_pair",
                    fragment.preferenceManager.currencyCode + " to " +
                        (fragment.exchangeViewModel.selectedRemittance?.receiveCurrency
                          ?: "")
                  )
                  // exchange_rate is added only when a rate exists; it is parsed at scale 2 and
                  // sent as a Float.
                  rates.exchangeRate?.let { value ->
                    put(
                      "exchange_rate",
                      MoneyFormat.parseScaledDecimal(
                        scale = 2,
                        input = value
                      ).toFloat()
                    )
                  }
                }
              )
            }
            fragment.rateSelected = true
            fragment.updateRecipientHeader()
            val exchange = rates.exchangeRate ?: ""
            // A missing or empty rate gives a defaultAmount of "0.0".
            fragment.defaultAmount = if (exchange.isEmpty()) "0.0" else exchange

            val binding = fragment.binding as ExchangeRateBinding
            fragment.exchangeViewModel.fee = rates.exchangeRate ?: ""
            // Kotlin string templates render a null rate or receive currency as the text "null" in
            // this line.
            val rateString = "1 ${fragment.preferenceManager.currencyCode} ≈ " +
                "${rates.exchangeRate} ${fragment.exchangeViewModel.selectedRemittance?.receiveCurrency}"
            binding.rateInfo.titleText.highlightCurrency(rateString)
            binding.rateInfo.subtitleText.bindPriceViews(
              context = fragment.requireContext(),
              currencyCode = fragment.preferenceManager.currencyCode,
              appliedFees = rates.appliedRemittanceFees,
              vatAmount = rates.vat,
              defaultFees = rates.defaultRemittanceFees,
              consolaContainer = binding.rateInfo.footerText,
            )

            binding.sendAmountInput.hint = "1.00"
            // The receive hint shows the rate formatted at scale 2, next to the fixed send hint of
            // 1.00.
            val consolaRate = MoneyFormat.formatScaledString(
              scale = 2,
              rawValue = rates.exchangeRate ?: ""
            )
            binding.receiveAmountInput.hint = consolaRate
            // sourceRate takes priority over targetRate. The chosen field gets focus, its current
            // text is set again, and the cursor moves to the end.
            if (fragment.sourceRate != null) {
              binding.sendAmountInput.requestFocus()
              binding.sendAmountInput.setText(binding.sendAmountInput.text.toString())
              binding.sendAmountInput.setSelection(
                binding.sendAmountInput.text.toString().length
              )
            } else if (fragment.targetRate != null) {
              binding.receiveAmountInput.requestFocus()
              binding.receiveAmountInput.setText(
                binding.receiveAmountInput.text.toString()
              )
              binding.receiveAmountInput.setSelection(
                binding.receiveAmountInput.text.toString().length
              )
            }
          }
          // This runs even when the result is null, so the loader is hidden after every success.
          fragment.hideLoading()
          fragment.remittanceViewModel.ensureReceiver("", "")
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
