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
     * The request's device id and resource reach the repository as the OMEMO device id and the
     * primary resource id.
     */
    override suspend fun buildUseCase(params: Params?): BaseResponse? {
        /**
         * The !! throws on null params before any network call is made.
         */
        return repository.logout(params!!.userLogoutRequest.deviceId, params.userLogoutRequest.resource)
    }
}
