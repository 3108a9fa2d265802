package api

import retrofit2.Response
import retrofit2.http.GET

/**
 * Holds the Retrofit service of the token refresh call (RefreshSource), which the wallet home loads
 * the user's profile with. Its server path is not in the tree: the member's name stands in for it
 * (a placeholder for the server's real path).
 */
class AuthApi(val service: Service) {

    interface Service {
        @GET("refresh")
        suspend fun refresh(): Response<String?>
    }
}
