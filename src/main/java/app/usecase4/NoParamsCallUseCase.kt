package app.usecase4

import app.repository.AccountRepository
import app.conference.BaseResponse
import usecase.UseCase2

/**
 * Use case that performs an API request without any parameters.
 */
class NoParamsCallUseCase(private val repository: AccountRepository) : UseCase2<Void, BaseResponse>() {

    /**
     * Void cannot be instantiated, so callers can only pass null.
     */
    override suspend fun buildUseCase(params: Void?): BaseResponse? = repository.call()
}
