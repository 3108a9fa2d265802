package explore.services

import app.network.helper.UseCase
import app.status2.AccountRepository
import retrofit2.Response

class SearchRequest(private val repository: AccountRepository) : UseCase<SearchRequest.Params, Response<String>>() {

    data class Params(val request: ExploreSearchServiceRequest)

    override suspend fun buildUseCase(params: Params?): Response<String> {
        /**
         * A null params throws NullPointerException. All five fields go to searchServices in
         * declaration order, nulls included.
         */
        with(params!!.request) {
            return repository.searchServices(pageState, limit, categoryId, isFeatured, query)
        }
    }
}
