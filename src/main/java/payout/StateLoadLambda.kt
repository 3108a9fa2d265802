/*
 * Turns on loading and requests the invoice for the current fund-out transaction, with results
 * going to a new InvoiceCollector.
 */
package payout

import app.network.usecase.ResponseBodyUseCase

suspend fun WalletWithdrawViewModel.stateLoad()
{
    setLoading(true)
    val collector = InvoiceCollector()
    downloadTransactionInvoiceUseCase(
        params = ResponseBodyUseCase.Params().apply {
            // A missing response or transaction id sends an empty string.
            request = state.value.fundOutResponse?.result?.transactionId.orEmpty()
        },
        handler = collector,
        mapper = aesGcmEncryption
    )
}
