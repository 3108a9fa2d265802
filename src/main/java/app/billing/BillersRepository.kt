/*
 * Publishes the state of three billing requests (countries, billers for a country, and a biller's
 * additional fields) on separate shared flows. The fetch extensions emit a loading state, then
 * hand an inner worker to the matching use case together with this class's AesGcmEncryption. The
 * use case later calls the worker with an encrypted string or an ApiException, and the worker
 * turns that into a success or error state on its own flow. Extending BaseViewModel gives those
 * extensions their viewModelScope.
 */
package app.billing

import adddetails.model.RemittanceCountriesResponse
import androidx.work.WalletApiCallback
import app.network.ApiException
import api.ApiResponse
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import app.lean.bank.BaseViewModel
import billing.BillCountsQuery
import billing.BillHistoryQuery
import billing.CountryBillQuery
import billpayment.GetBillAdditionalFieldsResponse
import billpayment.GetBillersResponse
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.crypto2.AesGcmEncryption
import app.network.format
import kotlinx.coroutines.flow.MutableSharedFlow

class BillersRepository(
    val countriesUseCase: BillCountsQuery,
    val billersUseCase: CountryBillQuery,
    val billerAdditionalFieldsUseCase: BillHistoryQuery,
    val aesGcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    /**
     * This flow is created with no replay or buffer, so a state emitted while nothing collects is
     * dropped, and a late collector sees only later states.
     */
    val _countriesFlow = MutableSharedFlow<Resource<RemittanceCountriesResponse>>()
    val countriesFlowView = _countriesFlow

    val _billersFlow = MutableSharedFlow<Resource<GetBillersResponse>>()
    val billersFlowView = _billersFlow

    val _additionalFieldsFlow = MutableSharedFlow<Resource<GetBillAdditionalFieldsResponse>>()
    val additionalFieldsFlowView = _additionalFieldsFlow

    // Each worker decrypts the raw use case response, parses it and publishes the result to its flow.
    inner class AdditionalFieldsWorker : WalletApiCallback() {
        /**
         * Casts the payload to String, which throws if it is null or of another type, then parses
         * the decrypted JSON as GetBillAdditionalFieldsResponse.
         */
        override suspend fun b(response: Any?) {
            val encrypted = response as String
            val decrypted = aesGcmEncryption?.decrypt(encrypted) ?: ""
            val billerResponse: GetBillAdditionalFieldsResponse = GsonInstrumentation.fromJson(
                format(encrypted.getShortClassName(), decrypted),
                decrypted,
                BillerAdditionalFieldsTypeToken().type
            )
            // A parsed body with status false still ends as an error carrying the server's
            // message, so SuccessResource is only emitted for status true.
            if (billerResponse.status) {
                _additionalFieldsFlow.emit(Resource.SuccessResource(billerResponse))
            } else {
                _additionalFieldsFlow.emit(Resource.ResourceFactory.createError(billerResponse.message))
            }
        }


        /**
         * Turns a failed call into an error state carrying the exception's message.
         */
        override suspend fun a(throwable: ApiException) {
            _additionalFieldsFlow.emit(Resource.ResourceFactory.createError(throwable.message))
        }
    }

    /**
     * This follows the same decode path as the additional fields worker, but it parses with
     * BillerTypeToken and publishes on the billers flow.
     */
    inner class BillersWorker : WalletApiCallback() {
        override suspend fun b(response: Any?) {
            val encrypted = response as String
            val decrypted = aesGcmEncryption?.decrypt(encrypted) ?: ""
            val billerResponse: GetBillersResponse = GsonInstrumentation.fromJson(
                format(encrypted.getShortClassName(), decrypted),
                decrypted,
                BillerTypeToken().type
            )
            if (billerResponse.status) {
                _billersFlow.emit(Resource.SuccessResource(billerResponse))
            } else {
                _billersFlow.emit(Resource.ResourceFactory.createError(billerResponse.message))
            }
        }


        override suspend fun a(throwable: ApiException) {
            // Unlike the other two workers, this one runs the base callback's failure handling
            // before it publishes the error.
            super.a(throwable)
            _billersFlow.emit(Resource.ResourceFactory.createError(throwable.message))
        }
    }

    inner class CountriesWorker : WalletApiCallback() {
        override suspend fun b(response: Any?) {
            val encrypted = response as String
            val decrypted = aesGcmEncryption?.decrypt(encrypted) ?: ""
            val remiCountryResponse: RemittanceCountriesResponse = GsonInstrumentation.fromJson(
                format(encrypted.getShortClassName(), decrypted),
                decrypted,
                CountryTypeToken().type
            )
            if (remiCountryResponse.status) {
                _countriesFlow.emit(Resource.SuccessResource(remiCountryResponse))
            } else {
                _countriesFlow.emit(Resource.ResourceFactory.createError(remiCountryResponse.message))
            }
        }


        override suspend fun a(throwable: ApiException) {
            _countriesFlow.emit(Resource.ResourceFactory.createError(throwable.message))
        }
    }
}
