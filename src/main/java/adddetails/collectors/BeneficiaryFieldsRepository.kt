/*
 * Holds the use cases, a shared AesGcmEncryption and four shared flows, and defines callbacks that
 * turn each encrypted use case reply into a Resource on one of those flows. The loader extension
 * functions emit Loading, then hand a fresh callback to a use case. The callback's onSuccess
 * decrypts the String payload, parses it with a Gson type token and emits success or error by the
 * response's status flag, while onError emits the exception's message. The flows have no replay or
 * buffer, so an item reaches only collectors subscribed when it is emitted.
 */
package adddetails.collectors

import androidx.work.UseCaseCallback
import app.network.ApiException
import api.ApiResponse
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.crypto2.AesGcmEncryption
import app.delivery.ClearDraftRemittancesUseCase
import app.delivery.GetDeliveryOptionsUseCase2
import app.delivery.GetRequestUseCase
import app.delivery.SubmitRemittanceAdditionalFieldsUseCase
import app.delivery.UpdateBeneficiaryAdditionalFieldsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import adddetails.model.BeneficiaryAdditionalDetailsResponse
import adddetails.model.CountryModel
import adddetails.model.RemittanceAdditionalDetailsResponse
import adddetails.model.RemittanceCountriesResponse
import app.ui2.Resource
import app.network.format
import app.util4.simpleTagName as getShortClassName
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils

/**
 * The loaders pair use cases with flows: getBeneficiaryAdditionalFieldsUseCase with fieldsFlow,
 * beneficiaryFieldsUseCase with countriesFlow, and allCountriesUseCase with
 * beneficiaryFieldsListFlow; each of these use cases also receives aesgcmEncryption.
 */
class BeneficiaryFieldsRepository(
    internal val getBeneficiaryAdditionalFieldsUseCase: GetRequestUseCase,
    internal val addBeneficiaryAdditionalFieldsUseCase: UpdateBeneficiaryAdditionalFieldsUseCase,
    internal val beneficiaryFieldsUseCase: GetDeliveryOptionsUseCase2,
    internal val fieldsUseCase: SubmitRemittanceAdditionalFieldsUseCase,
    internal val allCountriesUseCase: ClearDraftRemittancesUseCase,
    internal val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    /**
     * Gets Loading from loadFields, then one success or error from FieldsFetcher.
     */
    internal val fieldsFlow = MutableSharedFlow<Resource<BeneficiaryAdditionalDetailsResponse>>()
    /**
     * Same instance as fieldsFlow, so emitting through either name reaches the same collectors.
     */
    val fieldsFlowAlias: MutableSharedFlow<Resource<BeneficiaryAdditionalDetailsResponse>> = fieldsFlow

    /**
     * Gets Loading from loadCountries, then CountriesFetcher's parsed
     * RemittanceAdditionalDetailsResponse or its error.
     */
    internal val countriesFlow = MutableSharedFlow<Resource<RemittanceAdditionalDetailsResponse>>()
    val countriesFlowAlias: MutableSharedFlow<Resource<RemittanceAdditionalDetailsResponse>> = countriesFlow

    /**
     * Written by both StatusFetcher and StatusAltFetcher, so a collector cannot tell which
     * callback produced an item.
     */
    internal val statusFlow = MutableSharedFlow<Resource<ApiResponse>>()
    val statusFlowAlias: MutableSharedFlow<Resource<ApiResponse>> = statusFlow

    /**
     * Gets Loading from waitForFields, then FieldsListFetcher's result.
     */
    internal val beneficiaryFieldsListFlow = MutableSharedFlow<Resource<RemittanceCountriesResponse>>()
    val beneficiaryFieldsListFlowAlias: MutableSharedFlow<Resource<RemittanceCountriesResponse>> = beneficiaryFieldsListFlow

    /**
     * Countries from the last successful FieldsListFetcher reply; replaced on each success and
     * untouched on error, so it may hold an older list or stay empty.
     */
    val fieldsList = ArrayList<CountryModel>()

    /**
     * Inner, so each instance uses this repository's decryptor and flows; loadFields creates a new
     * one per call.
     */
    @Instrumented
    inner class FieldsFetcher : UseCaseCallback<Any?>() {
        override suspend fun onError(error: ApiException) {
            fieldsFlow.emit(Resource.ResourceFactory.createError(error.message))
        }

        override suspend fun onSuccess(data: Any?) {
            // The payload must be a String or the cast throws ClassCastException; a null decrypt
            // result becomes an empty string before parsing.
            val response = aesgcmEncryption.decrypt(data as String) ?: ""
            val apiResponse = GsonInstrumentation.fromJson<BeneficiaryAdditionalDetailsResponse>(
                format(data.getShortClassName(), response),
                response,
                FieldsResponseTypeToken().type
            )
            // A reply that parses but has status false is reported like a transport failure, as an
            // error carrying the response's own message.
            if (apiResponse.status) {
                fieldsFlow.emit(Resource.SuccessResource(apiResponse))
            } else {
                fieldsFlow.emit(Resource.ResourceFactory.createError(apiResponse.message))
            }
        }
    }

    @Instrumented
    inner class FieldsListFetcher : UseCaseCallback<Any?>() {
        override suspend fun onError(error: ApiException) {
            beneficiaryFieldsListFlow.emit(Resource.ResourceFactory.createError(error.message))
        }

        override suspend fun onSuccess(data: Any?) {
            val response = aesgcmEncryption.decrypt(data as String) ?: ""
            val apiResponse = GsonInstrumentation.fromJson<RemittanceCountriesResponse>(
                format(data.getShortClassName(), response),
                response,
                BeneficiaryFieldsTypeToken().type
            )
            if (apiResponse.status) {
                // The cache is replaced before the success item goes out, so a collector reacting
                // to that item already sees the new list; for example, 3 old countries and a
                // 2-item result leave exactly 2.
                fieldsList.clear()
                fieldsList.addAll(apiResponse.result)
                beneficiaryFieldsListFlow.emit(Resource.SuccessResource(apiResponse))
            } else {
                beneficiaryFieldsListFlow.emit(Resource.ResourceFactory.createError(apiResponse.message))
            }
        }
    }

    @Instrumented
    inner class CountriesFetcher : UseCaseCallback<Any?>() {
        override suspend fun onError(error: ApiException) {
            countriesFlow.emit(Resource.ResourceFactory.createError(error.message))
        }

        override suspend fun onSuccess(data: Any?) {
            val response = aesgcmEncryption.decrypt(data as String) ?: ""
            val apiResponse = GsonInstrumentation.fromJson<RemittanceAdditionalDetailsResponse>(
                format(data.getShortClassName(), response),
                response,
                CountriesTypeToken().type
            )
            if (apiResponse.status) {
                countriesFlow.emit(Resource.SuccessResource(apiResponse))
            } else {
                countriesFlow.emit(Resource.ResourceFactory.createError(apiResponse.message))
            }
        }
    }

    /**
     * Unlike the first three callbacks, success goes through FlowUtils.emitSuccess instead of a
     * direct SuccessResource emit; errors are still emitted directly.
     */
    @Instrumented
    inner class StatusFetcher : UseCaseCallback<Any?>() {
        override suspend fun onError(error: ApiException) {
            statusFlow.emit(Resource.ResourceFactory.createError(error.message))
        }

        override suspend fun onSuccess(data: Any?) {
            val response = aesgcmEncryption.decrypt(data as String) ?: ""
            val apiResponse = GsonInstrumentation.fromJson<ApiResponse>(
                format(data.getShortClassName(), response),
                response,
                ApiResponseTypeToken().type
            )
            if (apiResponse.status) {
                FlowUtils.emitSuccess(apiResponse, statusFlow)
            } else {
                statusFlow.emit(Resource.ResourceFactory.createError(apiResponse.message))
            }
        }
    }

    /**
     * Same steps as StatusFetcher, except that the parse uses ApiResponseAltTypeToken.
     */
    @Instrumented
    inner class StatusAltFetcher : UseCaseCallback<Any?>() {
        override suspend fun onError(error: ApiException) {
            statusFlow.emit(Resource.ResourceFactory.createError(error.message))
        }

        override suspend fun onSuccess(data: Any?) {
            val response = aesgcmEncryption.decrypt(data as String) ?: ""
            val apiResponse = GsonInstrumentation.fromJson<ApiResponse>(
                format(data.getShortClassName(), response),
                response,
                ApiResponseAltTypeToken().type
            )
            if (apiResponse.status) {
                FlowUtils.emitSuccess(apiResponse, statusFlow)
            } else {
                statusFlow.emit(Resource.ResourceFactory.createError(apiResponse.message))
            }
        }
    }
}
