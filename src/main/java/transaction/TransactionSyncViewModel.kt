/*
 * Republishes each result of a transaction request as a Resource on one shared flow.
 * TransactionPageLoader emits the loading state and runs the use case with an inner
 * TransactionSyncWorker. The worker's error callback emits an error Resource. Its data callback
 * decrypts the string, parses it into GetTransactionsResponse, and emits success or error
 * depending on the response's status. Screens collect resultFlowOutput, the read-only view of the
 * same flow.
 */
package transaction

import androidx.work.WalletApiCallback
import app.network.ApiException
import api.ApiResponse
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.network.format
import app.ui2.Resource
import transactions.GetTransactionsResponse
import app.network.usecase.RequestUseCase
import app.util4.simpleTagName as getShortClassName
import app.lean.bank.BaseViewModel

class TransactionSyncViewModel(userTransactionsUseCase: RequestUseCase, aesgcmEncryption: AesGcmEncryption) : BaseViewModel() {
    val useCase: RequestUseCase
    val encryption: AesGcmEncryption?
    val resultFlow: MutableSharedFlow<Resource<out Any?>>
    val resultFlowOutput: SharedFlow<Resource<out Any?>>

    @Instrumented
    inner class TransactionSyncWorker : WalletApiCallback() {
        override suspend fun a(apiException: ApiException) {
            super.a(apiException)
            val errorMessage = apiException.errorMessage()
            resultFlow.emit(Resource.ResourceFactory.createError(errorMessage))
        }

        override suspend fun b(data: Any?) {
            val dataString = data as String
            val decrypted = encryption?.decrypt(dataString) ?: ""
            val responseModel: ApiResponse = GsonInstrumentation.fromJson<GetTransactionsResponse>(
                format(dataString.getShortClassName(), decrypted),
                decrypted,
                ResponseTypeToken().type
            )
            // A response that parses but has a false status is reported as an error carrying its
            // message.
            if (responseModel.status) {
                resultFlow.emit(Resource.SuccessResource(responseModel))
            } else {
                resultFlow.emit(
                    Resource.ResourceFactory.createError(responseModel.message)
                )
            }
        }
    }

    init {
        useCase = userTransactionsUseCase
        encryption = aesgcmEncryption
        // The flow is created without replay, so values emitted while no collector is active are
        // not kept for later collectors.
        resultFlow = MutableSharedFlow()
        resultFlowOutput = resultFlow
    }
}
