/*
 * Use case that hands a category id to the account repository's startNewBill and returns its
 * Retrofit response unchanged.
 */
package explore.services

import usecase.UseCase2
import app.status2.AccountRepository
import app.explore2.ExploreResponse
import retrofit2.Response

class ExploreRepository(private val repository: AccountRepository) : UseCase2<ExploreRepository.Params, Response<ExploreResponse>>() {

    data class Params(
        val categoryId: String,
    )

    override suspend fun buildUseCase(params: Params?): Response<ExploreResponse> {
        /**
         * Null params throw NullPointerException here.
         */
        return repository.startNewBill(params!!.categoryId)
    }
}
