package app.usecase4

import app.repository.AccountRepository
import app.dto.UserLogoutRequest
import app.conference.BaseResponse
import usecase.UseCase2

/**
 * Use case responsible for notifying the backend about a user logout.
 */
class UserLogoutUseCase(private val repository: AccountRepository) : UseCase2<UserLogoutUseCase.Params, BaseResponse>() {

    data class Params(val userLogoutRequest: UserLogoutRequest)

    /**
     * Only the omemoDeviceId and primaryResourceId from the request reach the repository; other
     * fields are dropped.
     */
    override suspend fun buildUseCase(params: Params?): BaseResponse? {
        /**
         * The !! throws on null params before any network call is made.
         */
        return repository.logout(params!!.userLogoutRequest.omemoDeviceId, params.userLogoutRequest.primaryResourceId)
    }
}
