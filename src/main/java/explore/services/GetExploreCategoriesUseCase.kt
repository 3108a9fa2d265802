package explore.services

import app.network.helper.UseCase
import app.status2.AccountRepository
import retrofit2.Response

class GetExploreCategoriesUseCase(private val repository: AccountRepository) : UseCase<Unit, Response<String>>() {
    /**
     * params is ignored, so null and Unit behave the same.
     */
    override suspend fun buildUseCase(params: Unit?): Response<String> {
        return repository.getBillerOptions()
    }
}
