package user.profile

import api.ProfileApi
import payment.wrapper.Holder as DataStore
import app.model.profile.UserProfileRequest
import usecase.UseCase2
import retrofit2.Response

/**
 * The use case that sends the user's profile request.
 */
class ProfileRegisterUseCase(val repository: DataStore) :
    UseCase2<Any, Any?>() {

     override suspend fun buildUseCase(params: kotlin.Any?): Response<String> {
        // Throws if params is null or not a Params.
        params as Params
        // repository.api must be a ProfileApi, otherwise this cast throws ClassCastException.
        return (repository.api as ProfileApi).updateProfile(params.userProfileRequest)
    }

    data class Params(
        val userProfileRequest: UserProfileRequest
    )
}
