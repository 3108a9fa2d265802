/*
 * Runs three encrypted beneficiary requests (list fetch, validation and deletion) and reports each
 * as Resource values on shared flows. Each public method launches in viewModelScope, emits
 * LoadingResource, then hands a use case a fresh inner callback plus the AES-GCM helper. The
 * callback's b decrypts the string reply, parses it with a type token and emits either a success
 * or an error built from the reply's message, while a emits the exception message. The fragment's
 * collector reads validateState, the same flow the delete callback feeds.
 */
package app.beneficiary2

import adddetails.model.BeneficiariesResponse
import adddetails.model.ValidateBeneficiaryResponse
import app.delivery.DeleteBeneficiariesUseCase
import app.delivery.GetBeneficiaryUseCase
import app.delivery.GetDeliveryOptionsUseCase
import app.lean.bank.BaseViewModel
import app.ui2.Resource
import app.ui3.getTypedData
import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.network.ApiException
import api.ApiResponse
import app.crypto2.AesGcmEncryption

class BeneficiaryViewModel2(
    val beneficiaryUseCase: GetDeliveryOptionsUseCase,
    val validateBeneficiaryUseCase: GetBeneficiaryUseCase,
    val deleteBeneficiaryUseCase: DeleteBeneficiariesUseCase,
    val aesgcmEncryption: AesGcmEncryption,
) : BaseViewModel() {

    /**
     * Each State field is the very same object as its Events field, not a read-only view, so
     * emitting on either reaches the same collectors.
     */
    val fetchEvents: MutableSharedFlow<Resource<Any?>> = MutableSharedFlow()
    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the value,
     * and a value emitted while nobody collects is lost.
     */
    val fetchState: MutableSharedFlow<Resource<Any?>> = fetchEvents
    val validateEvents: MutableSharedFlow<Resource<Any?>> = MutableSharedFlow()
    val validateState: MutableSharedFlow<Resource<Any?>> = validateEvents
    val deleteEvents: MutableSharedFlow<Resource<Any?>> = MutableSharedFlow()
    val deleteState: MutableSharedFlow<Resource<Any?>> = deleteEvents

    /**
     * The loading value is emitted before the request starts, so a collector sees LoadingResource
     * ahead of any result for this call.
     */
    fun fetchBeneficiary(remittanceId: String) {
        viewModelScope.launch {
            fetchEvents.emit(Resource.LoadingResource())
            beneficiaryUseCase.execute(
                FetchBeneficiaryCallback(),
                GetDeliveryOptionsUseCase.Params(remittanceId),
                aesgcmEncryption
            )
        }
    }


    /**
     * Inner so it can reach aesgcmEncryption and the enclosing view model's flows; a new instance
     * is made for every request.
     */
    @Instrumented
    inner class FetchBeneficiaryCallback : WalletApiCallback() {
        override suspend fun b(response: Any?) {
            // A null response throws NullPointerException here, before decryption, and nothing is
            // emitted on fetchEvents.
            response!!
            val result = aesgcmEncryption.decrypt(response as String) ?: ""

            val genericResult = result
                .getTypedData<BeneficiariesResponse>(
                    BeneficiaryListTypeToken().type
                )
            // Success is decided by the parsed status flag, not by the transport; a false status
            // becomes an ErrorResource carrying the reply's message.
            if (genericResult.status) fetchEvents.emit(
                Resource.SuccessResource(genericResult)
            ) else fetchEvents.emit(Resource.ResourceFactory.createError(genericResult.message))
        }

        /**
         * Only the exception message is forwarded; the exception object itself is not kept.
         */
        override suspend fun a(error: ApiException) {
            fetchEvents.emit(Resource.ResourceFactory.createError(error.message))
        }
    }

    fun validateBeneficiary(remittanceId: String, beneficiaryId: String) {
        viewModelScope.launch {
            // The coroutine takes beneficiaryId before remittanceId, and it passes them to
            // GetBeneficiaryUseCase.Params in the order remittanceId, beneficiaryId.
            ValidateBeneficiaryCoroutine(this@BeneficiaryViewModel2, beneficiaryId, remittanceId).run()
        }
    }

    @Instrumented
    inner class ValidateBeneficiaryCallback : WalletApiCallback() {
        override suspend fun b(response: Any?) {
            response!!
            val result = aesgcmEncryption.decrypt(response as String) ?: ""

            val genericResult = result
                .getTypedData<ValidateBeneficiaryResponse>(
                    BeneficiaryDetailTypeToken().type
                )
            if (genericResult.status) deleteEvents.emit(
                Resource.SuccessResource(genericResult)
            ) else deleteEvents.emit(Resource.ResourceFactory.createError(genericResult.message))
        }

        override suspend fun a(error: ApiException) {
            deleteEvents.emit(Resource.ResourceFactory.createError(error.message))
        }
    }

    fun deleteBeneficiaries(beneficiaryIds: MutableList<String>) {
        viewModelScope.launch {
            DeleteBeneficiaryCoroutine(this@BeneficiaryViewModel2, beneficiaryIds).run()
        }
    }

    @Instrumented
    inner class DeleteBeneficiaryCallback : WalletApiCallback() {
        override suspend fun b(response: Any?) {
            response!!
            // Same decrypt-and-parse steps as the fetch callback, but the reply is read as a plain
            // ApiResponse, the type BeneficiariesStateCollector casts the payload to.
            val result = aesgcmEncryption.decrypt(response as String) ?: ""

            val genericResult = result
                .getTypedData<ApiResponse>(
                    BeneficiaryResultTypeToken().type
                )
            if (genericResult.status) validateEvents.emit(
                Resource.SuccessResource(genericResult)
            ) else validateEvents.emit(Resource.ResourceFactory.createError(genericResult.message))
        }

        override suspend fun a(error: ApiException) {
            validateEvents.emit(Resource.ResourceFactory.createError(error.message))
        }
    }
}
