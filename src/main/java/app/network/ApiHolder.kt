package app.network

import retrofit2.Response

/**
 * Holds the wallet API that submits a QR-code payment request (SubmitRequestUseCase).
 */
class ApiHolder(val apiClient: QrPaymentApi) {

    /**
     * Its server path is not in the tree, so the member carries no HTTP annotation and Retrofit
     * refuses to call it.
     */
    interface QrPaymentApi {
        suspend fun submit(request: String): Response<String?>
    }
}
