/*
 * Use case that unpacks a paging request and passes its page state and limit to the account
 * repository's getBillingAccounts.
 */
package explore.services

import usecase.UseCase2
import app.status2.AccountRepository
import app.explore2.ExploreResponse
import retrofit2.Response

class SearchRepository(private val repository: AccountRepository) : UseCase2<SearchRepository.Params, Response<ExploreResponse>>() {

    data class Params(
        val request: ExploreGetCategoriesServicesRequest,
    )

    override suspend fun buildUseCase(params: Params?): Response<ExploreResponse> {
        /**
         * Null params throw NullPointerException; null fields are passed through as they are.
         */
        with(params!!.request) {
            return repository.getBillingAccounts(pageState, limit)
        }
    }
}
