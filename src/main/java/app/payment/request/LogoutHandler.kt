/*
 * Calls logout on the payment API and returns its string result. It takes no parameters.
 */
package app.payment.request

import app.crypto2.AesGcmEncryption
import app.payments.api.PaymentApi
import app.tasks.TaskCompletionListener
import app.network.helper.UseCase

class LogoutHandler(
    private val service: TaskCompletionListener,
) : UseCase<String, Nothing>() {
    override suspend fun fetch(params: Nothing?, encryption: AesGcmEncryption): String {
        // The continuation must be a PaymentApi, or the cast throws ClassCastException.
        return (service.continuation as PaymentApi).logout()
    }
}
