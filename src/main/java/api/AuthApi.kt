package api

import retrofit2.Response

/**
 * Holds the Retrofit service of the token refresh call (RefreshSource). Its server path is not in
 * the tree, so the method carries no HTTP annotation and Retrofit refuses the call with its own
 * error.
 */
class AuthApi(val service: Service) {

    interface Service {
        suspend fun refresh(): Response<String?>
    }
}
