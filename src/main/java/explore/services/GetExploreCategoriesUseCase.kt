/*
 * Parameterless use case returning the account repository's getBillerOptions response; the Unit
 * params argument, null or not, is ignored.
 */
package explore.services

import usecase.UseCase2
import app.status2.AccountRepository
import app.explore2.ExploreResponse
import retrofit2.Response

class GetExploreCategoriesUseCase(private val repository: AccountRepository) : UseCase2<Unit, Response<ExploreResponse>>() {
    override suspend fun buildUseCase(params: Unit?): Response<ExploreResponse> {
        return repository.getBillerOptions()
    }
}
