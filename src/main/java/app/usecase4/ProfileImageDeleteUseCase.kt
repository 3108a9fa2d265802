/*
 * Unpacks a profile image delete request into its jid and image URL and hands both to the account
 * repository, returning a non-null BaseResponse.
 */
package app.usecase4

import app.repository.AccountRepository
import app.model.profile.ProfileImageDeleteRequest
import app.conference.BaseResponse
import usecase.UseCase2

/**
 * Use case for removing a stored profile image remotely.
 */
class ProfileImageDeleteUseCase(
    private val repository: AccountRepository
) : UseCase2<ProfileImageDeleteUseCase.Params, BaseResponse>() {

    data class Params(
        val profileImageDeleteRequest: ProfileImageDeleteRequest
    )

    /**
     * Params must be non-null: the assertion throws NullPointerException before any repository
     * call.
     */
    override suspend fun buildUseCase(params: Params?): BaseResponse {
        /**
         * Only the jid and image URL reach the repository, not the request object.
         */
        return repository.deleteProfileImage(
            params!!.profileImageDeleteRequest.jid,
            params.profileImageDeleteRequest.imageUrl
        )
    }
}
