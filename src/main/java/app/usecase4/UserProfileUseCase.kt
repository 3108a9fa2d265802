/*
 * Wraps a user profile request in Params and forwards it unchanged to the account repository,
 * returning a non-null BaseResponse.
 */
package app.usecase4

import app.repository.AccountRepository
import app.model.profile.UserProfileRequest
import app.conference.BaseResponse
import usecase.UseCase2

/**
 * Use case for sending a user profile request.
 */
class UserProfileUseCase(
    private val repository: AccountRepository
) : UseCase2<UserProfileUseCase.Params, BaseResponse>() {

    data class Params(
        val userProfileRequest: UserProfileRequest
    )

    /**
     * Null params throws NullPointerException here, because the non-null assertion runs before the
     * repository call.
     */
    override suspend fun buildUseCase(params: Params?): BaseResponse {
        return repository.userProfile(params!!.userProfileRequest)
    }
}
