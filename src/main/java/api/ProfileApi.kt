package api

import app.model.profile.UserProfileRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Holds the Retrofit service of the profile calls. The submit (SubmitRequestSource) and the profile
 * update (ProfileRegisterUseCase) server paths are not in the tree: submit, which the wallet PIN's
 * update takes, is posted to its member's name, a placeholder for the server's real path; the
 * others carry no HTTP annotation and Retrofit refuses the calls with its own error.
 */
class ProfileApi(val service: Service) {

    suspend fun updateProfile(request: UserProfileRequest): Response<String> =
        service.updateProfile(request)

    interface Service {
        @POST("submit")
        suspend fun submit(@Body body: String): Response<String?>

        suspend fun updateProfile(@Body request: UserProfileRequest): Response<String>

        suspend fun deleteAccount(@Body body: String): Response<String?>

        suspend fun getDeleteAccountReasons(): Response<String?>
    }
}
