/*
 * Runs the same steps as loadBanks, but builds the request from bank name, city, state and page
 * number. It sends the request through executeUseCase with the owner's use case and encryption,
 * and results reach the owner's searchFlow.
 */
package app.bank.lookup

import adddetails.model.BankSearchRequest
import app.delivery.SearchBanksUseCase
import app.ui2.Resource
import app.usecase.executeUseCase

class BankSearchLambda(
    private val owner: BankSearchFlow,
    private val bankName: String,
    private val city: String,
    private val state: String,
    private val pageNumber: Int
) {
    suspend operator fun invoke() {
        // Loading is emitted before the request starts, so collectors see it first.
        owner.searchFlow.emit(Resource.LoadingResource())

        val collector = app.bank.lookup.SearchCollector()

        val request = BankSearchRequest(
            bankName = bankName,
            city = city,
            state = state,
            pageNumber = pageNumber
        )

        val params = SearchBanksUseCase.Params()
        params.bankSearchRequest = request

        executeUseCase(owner.getBankSearchUseCase, collector, params, owner.aesgcmEncryption)
    }
}
