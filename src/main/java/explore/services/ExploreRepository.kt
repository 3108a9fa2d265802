package explore.services

import app.network.helper.UseCase
import app.status2.AccountRepository
import retrofit2.Response

class ExploreRepository(private val repository: AccountRepository) : UseCase<ExploreRepository.Params, Response<String>>() {

    data class Params(
        val categoryId: String,
    )

    override suspend fun buildUseCase(params: Params?): Response<String> {
        /**
         * params must be non-null or !! throws NullPointerException. Only categoryId is passed on.
         */
        return repository.startNewBill(params!!.categoryId)
    }
}
