package explore.services

import usecase.UseCase2
import app.status2.AccountRepository
import retrofit2.Response

class SearchRequest(private val repository: AccountRepository) : UseCase2<SearchRequest.Params, Response<String>>() {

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
