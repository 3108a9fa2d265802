/*
 * Holds the notification API, decryption and a shared flow. Sync takes the server's reply and
 * emits it on the flow as success or error, so screens see it only while they collect.
 */
package app.notification.sync

import androidx.work.WalletApiCallback
import app.lean.bank.BaseViewModel
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.crypto2.AesGcmEncryption
import app.network.format as formatMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import app.network.ApiException
import notifications.NotificationApi
import app.notification2.NotificationResponse

// Notification Repository
class NotificationRepository(internal val api: NotificationApi?, internal val aesgcmEncryption: AesGcmEncryption) : BaseViewModel() {

    /**
     * Built without replay or buffer, so a result emitted while nothing collects is dropped, and
     * emit suspends until every current collector has it.
     */
    internal val _flow = MutableSharedFlow<Resource<Any>>()
    val flow: MutableSharedFlow<Resource<Any>> = _flow

    @Instrumented
    inner class Sync : WalletApiCallback() {
        /**
         * Decrypts the reply, using an empty string if decrypt gives null, and parses it with the
         * notification type token. The status field then decides between success and error.
         */
        override suspend fun b(result: String) {
            val data = aesgcmEncryption?.decrypt(result) ?: ""
            val value: NotificationResponse =
                GsonInstrumentation.fromJson(
                    formatMessage(result.getShortClassName(), data),
                    data,
                    NotificationListTypeToken().type
                )
            if (value.status)
                _flow.emit(Resource.SuccessResource(value))
            else _flow.emit(Resource.ResourceFactory.createError(value.message))
        }

        /**
         * A transport or API failure goes out as an error holding the exception's message.
         */
        override suspend fun a(value: ApiException) {
            _flow.emit(Resource.ResourceFactory.createError(value.message))
        }

    }
}
