package user.profile

import api.ProfileApi
import payment.wrapper.Holder as DataStore
import app.model.profile.UserProfileRequest
import app.model.profile.UserProfileResponse
import usecase.UseCase2
import retrofit2.Response

/**
 * The use case that sends the user's profile request, to [path] (the update_profile_path setting).
 */
class ProfileRegisterUseCase(val repository: DataStore, private val path: String) :
    UseCase2<Any, Any?>() {

     override suspend fun buildUseCase(params: kotlin.Any?): Response<UserProfileResponse> {
        // Throws if params is null or not a Params.
        params as Params
        // repository.api must be a ProfileApi, otherwise this cast throws ClassCastException.
        return (repository.api as ProfileApi).updateProfile(path, params.userProfileRequest)
    }

    data class Params(
        val userProfileRequest: UserProfileRequest
    )
}
