package api

import retrofit2.Response
import retrofit2.http.Body

/**
 * Holds the Retrofit service of the profile upload call (UploadRequestSource). Its server path is
 * not in the tree, so the method carries no HTTP annotation and Retrofit refuses the call with its
 * own error.
 */
class UserApi(val service: Service) {

    interface Service {
        suspend fun upload(@Body body: String): Response<String?>
    }
}
