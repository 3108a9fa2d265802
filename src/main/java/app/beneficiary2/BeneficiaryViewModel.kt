/*
 * Serves three request streams for beneficiary screens: field definitions, the add-beneficiary
 * result and remittance countries. Each request first emits Loading on its shared flow, then calls
 * a use case with an inner collector. The collector decrypts the response text, parses it with
 * Gson, and emits Success when the parsed status is true or an error with the server message
 * otherwise. Only the countries collector also keeps state, by refilling the countries list. The
 * flows keep no replay, so events emitted while nothing collects are dropped.
 */
package app.beneficiary2

import adddetails.model.AddBeneficiaryResponse
import adddetails.model.CountryModel
import adddetails.model.BeneficiaryFieldResponseModel
import adddetails.model.RemittanceCountriesResponse
import androidx.lifecycle.viewModelScope
import androidx.work.UseCaseCallback
import app.delivery.ClearDraftRemittancesUseCase
import app.delivery.UpdateBeneficiaryFieldValueUseCase
import app.delivery.UpdateBeneficiaryFieldsUseCase
import app.lean.bank.BaseViewModel
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.crypto2.AesGcmEncryption
import com.google.gson.reflect.TypeToken as TypeHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.network.ApiException
import app.network.format
import adddetails.model.BeneficiaryFields
import adddetails.model.BeneficiaryFieldsRequest
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.RequestBeneficiary

class BeneficiaryViewModel(
    val beneficiaryFieldsUseCase: UpdateBeneficiaryFieldValueUseCase,
    val addBeneficiaryUseCase: UpdateBeneficiaryFieldsUseCase,
    val countriesUseCase: ClearDraftRemittancesUseCase,
    val aesgcmEncryption: AesGcmEncryption,
) : BaseViewModel() {
    /**
     * fieldsFlow below is this same mutable object, not a read-only view, so either name can emit.
     */
    val fieldsEvents =
        MutableSharedFlow<Resource<BeneficiaryFieldResponseModel>>()
    val fieldsFlow = fieldsEvents
    val addResultEvents =
        MutableSharedFlow<Resource<AddBeneficiaryResponse>>()
    val addResultFlow = addResultEvents

    /**
     * Carries Loading and the outcome of each countries load, whether it comes from loadCountries
     * or from LoadCountriesRoutine.
     */
    val countriesEvents =
        MutableSharedFlow<Resource<RemittanceCountriesResponse>>()
    val countriesFlow = countriesEvents

    /**
     * Holds the last successfully loaded countries. It is replaced wholesale on each successful
     * countries response and left unchanged on errors.
     */
    val countries =
        ArrayList<CountryModel>()


    /**
     * Field and value may be null and are passed into Params unchanged. The work runs in
     * viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun fetchFields(
        deliveryOptionId: String,
        field: String?, value: String?
    ) {
        viewModelScope.launch {
            fieldsEvents.emit(Resource.LoadingResource())
            beneficiaryFieldsUseCase.execute(
                FieldsCollector(), UpdateBeneficiaryFieldValueUseCase.Params(deliveryOptionId, field, value),
                aesgcmEncryption
            )


        }
    }


    /**
     * Loads the remittance countries; Loading is emitted first, and a success refills [countries].
     */
    suspend fun loadCountries() {
        countriesEvents.emit(Resource.LoadingResource())
        // Runs in the caller's coroutine, unlike fetchFields and validateBeneficiary, which launch
        // their own.
        countriesUseCase.execute(CountriesCollector(), aesGcmEncryption = aesgcmEncryption)
    }

    /**
     * Sends the beneficiary's fields, under its bank code, as an add request; the result arrives on
     * [addResultFlow].
     */
    fun validateBeneficiary(request: RequestBeneficiary) {
        viewModelScope.launch {
            addResultEvents.emit(Resource.LoadingResource())
            // Each pair becomes one field, with first as the xml tag and second stringified. So
            // ("ACC", 123) gives fieldValue "123", while a null second stays null.
            val fields = ArrayList(request.beneficiary.map {
                BeneficiaryFields(xmlTag = it.first, fieldValue = it.second?.toString())
            })
            // bankDetails fills the deliveryOptionId slot of Params by position.
            addBeneficiaryUseCase.execute(
                AddBeneficiaryCollector(),
                UpdateBeneficiaryFieldsUseCase.Params(request.bankDetails, BeneficiaryFieldsRequest(fields)),
                aesgcmEncryption
            )
        }
    }

     /**
      * Inner so it can emit on this view model's fields flow and use its decryption key.
      */
     inner class FieldsCollector :
        UseCaseCallback<String>() {
        /**
         * Forwards only the exception's message and drops its error type, unlike the add
         * collector.
         */
        override suspend fun onError(exception: ApiException) {

            fieldsEvents.emit(
                Resource.createError(
                    exception.errorMessage
                )
            )
        }

        /**
         * A false parsed status turns the response's own message into an error event.
         */
        override suspend fun onSuccess(response: String) {

            // An empty string is parsed when the response cannot be decrypted.
            val decryptedMsg = aesgcmEncryption?.decrypt(response) ?: ""
            val data = GsonInstrumentation.fromJson(
                format(response.getShortClassName(), decryptedMsg),
                decryptedMsg,
                object :
                    TypeHolder<BeneficiaryFieldResponseModel>() {}.type
            ) as BeneficiaryFieldResponseModel
            if (data.status) {
                fieldsEvents.emit(Resource.SuccessResource(data))

            } else {
                fieldsEvents.emit(Resource.createError(data.message))
            }


        }
    }

     inner class CountriesCollector :
        UseCaseCallback<String>() {
        override suspend fun onError(exception: ApiException) {

            countriesEvents.emit(
                Resource.createError(
                    exception.errorMessage
                )
            )
        }

        override suspend fun onSuccess(response: String) {

            // An empty string is parsed when the response cannot be decrypted.
            val decryptedResponse = aesgcmEncryption?.decrypt(response) ?: ""
            val data = GsonInstrumentation.fromJson(
                format(response.getShortClassName(), decryptedResponse),
                decryptedResponse,
                CountriesTypeToken().type
            ) as RemittanceCountriesResponse
            // Clearing before adding keeps repeated loads from piling up duplicate countries. The
            // list is updated before Success is emitted, so observers already see the new
            // contents.
            if (data.status) {
                countries.clear()
                countries.addAll(data.result)
                countriesEvents.emit(Resource.SuccessResource(data))

            } else {
                countriesEvents.emit(Resource.createError(data.message))
            }

        }
    }


     inner class AddBeneficiaryCollector :
        UseCaseCallback<String>() {
        /**
         * Also passes the error type, so observers of the add result can tell error kinds apart.
         */
        override suspend fun onError(exception: ApiException) {

            addResultEvents.emit(
                Resource.createError(
                    exception.errorMessage,
                    exception.errorType
                )
            )
        }


        /**
         * A false status becomes an error that carries only the message, without an error type.
         */
        override suspend fun onSuccess(response: String) {
            // An empty string is parsed when the response cannot be decrypted.
            val decryptedMsg = aesgcmEncryption?.decrypt(response) ?: ""
            val data = GsonInstrumentation.fromJson(
                format(response.getShortClassName(), decryptedMsg),
                decryptedMsg,
                AddBeneficiaryTypeToken().type
            ) as AddBeneficiaryResponse
            if (data.status) {
                addResultEvents.emit(Resource.SuccessResource(data))

            } else {
                addResultEvents.emit(Resource.createError(data.message))
            }
        }
    }
}
