package app.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Holds the wallet API that submits a QR-code payment request (SubmitRequestUseCase).
 */
class ApiHolder(val apiClient: QrPaymentApi) {

    /**
     * Its server path is not in the tree: the request is posted to the member's name, a placeholder
     * for the server's real path.
     */
    interface QrPaymentApi {
        @POST("submit")
        suspend fun submit(@Body request: String): Response<String?>
    }
}
