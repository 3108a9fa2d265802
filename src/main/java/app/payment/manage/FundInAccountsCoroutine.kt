/*
 * Emits loading on fundInAccountsState, then fetches the accounts; FundInAccountsHandler emits the
 * outcome.
 */
package app.payment.manage

import app.ui2.Resource

suspend fun FundingViewModel.runFundInAccounts() {
    fundInAccountsState.emit(Resource.LoadingResource())
    val handler = FundInAccountsHandler()
    fundInAccountsUseCase.execute(handler, aesGcmEncryption = aesgcmEncryption)
}
