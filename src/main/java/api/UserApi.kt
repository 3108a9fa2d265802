package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Holds the Retrofit service of the profile upload call (UploadRequestSource). Its server path is
 * not in the tree: the member's name stands as its path.
 */
class UserApi(val service: Service) {

    interface Service {
        @POST("upload")
        suspend fun upload(@Body body: String): Response<String?>
    }
}
