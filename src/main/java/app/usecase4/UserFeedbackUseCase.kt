/*
 * Wraps user feedback in Params and forwards the request unchanged to the account repository,
 * returning its possibly null BaseResponse.
 */
package app.usecase4

import app.repository.AccountRepository
import app.dto.UserFeedbackRequest
import app.conference.BaseResponse
import usecase.UseCase2

/**
 * Use case responsible for sending user feedback to the backend.
 */
class UserFeedbackUseCase(private val repository: AccountRepository) : UseCase2<UserFeedbackUseCase.Params, BaseResponse>() {

    data class Params(val userFeedbackRequest: UserFeedbackRequest)

    /**
     * Calling with null params throws NullPointerException before the repository is reached.
     */
    override suspend fun buildUseCase(params: Params?): BaseResponse? = repository.sendUserFeedback(params!!.userFeedbackRequest)
}
