package payment

import app.network.ApiException

class PaymentErrorHandler(
    private val error: Throwable
) {
    suspend operator fun invoke() {
        // Only ApiException is checked; every other Throwable falls through.
        if (this.error is ApiException) {

        }
    }
}
