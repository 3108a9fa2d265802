package app.usecase4

import app.repository.AccountRepository
import app.conference.BaseResponse
import usecase.UseCase2

/**
 * Use case that performs an API request without requiring any parameters.
 */
class NoParamsFetchUseCase(private val repository: AccountRepository) : UseCase2<NoParamsFetchUseCase.NoParams, BaseResponse>() {

    /**
     * Empty marker type; buildUseCase ignores it, so callers may pass null.
     */
    class NoParams

    /**
     * The params argument is unused; every call runs the same repository fetch.
     */
    override suspend fun buildUseCase(params: NoParams?): BaseResponse? = repository.fetch()
}
