package payment

import app.network.ApiException2

class PaymentErrorHandler(
    private val error: Throwable
) {
    suspend operator fun invoke() {
        // Only ApiException2 is checked; every other Throwable falls through.
        if (this.error is ApiException2) {

        }
    }
}
