package api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Part

/**
 * Holds the Retrofit service of the avatar upload (AvatarUploadSource). Its server path is not in
 * the tree, so the method carries no HTTP annotation and Retrofit refuses the call with its own
 * error.
 */
class AvatarApi(val service: Service) {

    interface Service {
        suspend fun uploadAvatar(@Part avatar: MultipartBody.Part): Response<String?>
    }
}
