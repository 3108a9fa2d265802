/*
 * Use case that spreads a search request's five fields, in order, into the account repository's
 * searchServices call and returns its response.
 */
package explore.services

import usecase.UseCase2
import app.status2.AccountRepository
import app.explore2.ExploreResponse
import retrofit2.Response

class SearchRequest(private val repository: AccountRepository) : UseCase2<SearchRequest.Params, Response<ExploreResponse>>() {

    data class Params(val request: ExploreSearchServiceRequest)

    override suspend fun buildUseCase(params: Params?): Response<ExploreResponse> {
        /**
         * Null params throw NullPointerException; null fields pass through unchanged.
         */
        with(params!!.request) {
            return repository.searchServices(pageState, limit, categoryId, isFeatured, query)
        }
    }
}
