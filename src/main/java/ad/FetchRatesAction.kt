/*
 * Requests a rate quote for the view model's selected country. It first emits a loading state on
 * quoteFlow, then runs getRatesUseCase through UseCase.execute with the AES-GCM mapper.
 * DetailFetcher later decrypts the reply and emits success or error on that same flow.
 * fromCurrency is sent as the send amount and toCurrency as the receive amount.
 */
package ad

import adddetails.model.RemittanceStartRequest
import app.delivery.GetItemsUseCase
import app.ui2.Resource
import app.network.helper.UseCase

class FetchRatesAction(
    private val viewModel: RemittanceViewModel,
    private val fromCurrency: String,
    private val toCurrency: String
) {
    suspend operator fun invoke() {
        viewModel.quoteFlow.emit(Resource.LoadingResource())
        UseCase.execute(
            useCase = viewModel.getRatesUseCase,
            handler = viewModel.DetailFetcher(),
            params = GetItemsUseCase.Params().apply {
                // With no selected country, both the country code and the currency code go out as
                // empty strings.
                request = RemittanceStartRequest(
                    receiveCountryCode = viewModel.selectedRemittance?.countryCode ?: "",
                    receiveCurrencyCode = viewModel.selectedRemittance?.receiveCurrency ?: "",
                    sendAmount = fromCurrency,
                    receiveAmount = toCurrency
                )
            },
            mapper = viewModel.aesgcmEncryption
        )
    }
}
