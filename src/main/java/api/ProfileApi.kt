package api

import app.model.profile.UserProfileRequest
import app.model.profile.UserProfileResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Holds the Retrofit service of the profile calls. The submit (SubmitRequestSource) server path is
 * not in the tree, so that method carries no HTTP annotation and Retrofit refuses the call with its
 * own error; the profile update (ProfileRegisterUseCase) posts to the path it is given, a setting
 * (update_profile_path), and answers with the saved profile.
 */
class ProfileApi(val service: Service) {

    suspend fun updateProfile(path: String, request: UserProfileRequest): Response<UserProfileResponse> =
        service.updateProfile(path.trimStart('/'), request)

    interface Service {
        suspend fun submit(@Body body: String): Response<String?>

        @POST
        suspend fun updateProfile(@Url url: String, @Body request: UserProfileRequest): Response<UserProfileResponse>

        suspend fun deleteAccount(@Body body: String): Response<String?>

        suspend fun getDeleteAccountReasons(): Response<String?>
    }
}
