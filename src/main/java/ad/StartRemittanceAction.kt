/*
 * Starts a remittance for the selected country: it emits loading on ratesFlow, then runs
 * startRemittanceUseCase through QuoteFetcher, which stores the quote and emits the outcome on
 * ratesFlow. The version and rate parameters carry the send and receive amounts.
 */
package ad

import adddetails.model.RemittanceStartRequest
import app.delivery.CreateRemittanceUseCase
import app.focus.MoneyFormat
import app.ui2.Resource
import app.network.helper.UseCase

class StartRemittanceAction(private val viewModel: RemittanceViewModel, private val version: String?, private val rate: String?) {
    suspend operator fun invoke() {
        viewModel.ratesFlow.emit(Resource.LoadingResource())
        // Each amount falls back to "0.0" when null or empty, then goes to
        // MoneyFormat.formatScaledString with scale 2. For example, a null version is sent as
        // "0.0" formatted at scale 2.
        UseCase.execute(
            useCase = viewModel.startRemittanceUseCase,
            handler = viewModel.QuoteFetcher(),
            params = CreateRemittanceUseCase.Params(
                RemittanceStartRequest(
                    receiveCountryCode = viewModel.selectedRemittance?.countryCode ?: "",
                    receiveCurrencyCode = viewModel.selectedRemittance?.receiveCurrency ?: "",
                    sendAmount = MoneyFormat.formatScaledString(2, version.orEmpty().ifEmpty { "0.0" }),
                    receiveAmount = MoneyFormat.formatScaledString(2, rate.orEmpty().ifEmpty { "0.0" })
                )
            ),
            mapper = viewModel.aesgcmEncryption
        )
    }
}
