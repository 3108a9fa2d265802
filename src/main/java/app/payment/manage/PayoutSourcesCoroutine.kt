/*
 * Emits loading on payoutSourcesState, then fetches payout sources; PayoutSourcesHandler emits the
 * outcome.
 */
package app.payment.manage

import app.ui2.Resource

suspend fun FundingViewModel.runPayoutSources() {
    payoutSourcesState.emit(Resource.LoadingResource())
    val handler = PayoutSourcesHandler()
    payoutSourcesUseCase.execute(handler, aesGcmEncryption = aesgcmEncryption)
}
