package api

import app.model.profile.UserProfileRequest
import app.model.profile.UserProfileResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Holds the Retrofit service of the profile calls. The submit (SubmitRequestSource) server path is
 * not in the tree: submit, which the wallet PIN's update takes, is posted to its member's name, a
 * placeholder for the server's real path; the profile update (ProfileRegisterUseCase) posts to the
 * path it is given, a setting (update_profile_path), and answers with the saved profile; the wallet
 * account's deletion (deleteAccount) is posted to its member's name. The others carry no HTTP
 * annotation and Retrofit refuses the calls with its own error.
 */
class ProfileApi(val service: Service) {

    suspend fun updateProfile(path: String, request: UserProfileRequest): Response<UserProfileResponse> =
        service.updateProfile(path.trimStart('/'), request)

    interface Service {
        @POST("submit")
        suspend fun submit(@Body body: String): Response<String?>

        @POST
        suspend fun updateProfile(@Url url: String, @Body request: UserProfileRequest): Response<UserProfileResponse>

        @POST("deleteAccount")
        suspend fun deleteAccount(@Body body: String): Response<String?>

        suspend fun getDeleteAccountReasons(): Response<String?>
    }
}
