/*
 * Fetches and creates beneficiary addresses and loads remittance countries through three use
 * cases, publishing each outcome as a Resource on its own shared flow. Each request hands its use
 * case an inner handler. The handler's b decrypts the returned string with aesgcmEncryption,
 * parses it with Gson into a typed response, and emits success when status is true or an error
 * carrying the response message otherwise; its a emits an error from the exception message.
 * Successful fetches also update state: selectedAddress keeps the last fetched address, and
 * countries holds the latest list. The flows have no replay, so a collector must subscribe before
 * a request starts to see its results.
 */
package address.sync

import adddetails.model.AddAddressModel
import adddetails.model.BeneficiaryAddressResponse
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import adddetails.model.BeneficiaryAddressResult
import adddetails.model.CountryModel
import adddetails.model.RemittanceCountriesResponse
import androidx.work.WalletApiCallback
import app.delivery.ClearDraftRemittancesUseCase
import app.delivery.ConfirmRemittanceUseCase
import app.delivery.GetAllBanksUseCase
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import kotlinx.coroutines.flow.MutableSharedFlow
import app.network.ApiException
import api.ApiResponse
import app.crypto2.AesGcmEncryption
import app.network.format

class AddressRepository(
    val addressUseCase: ConfirmRemittanceUseCase,
    val getAddressUseCase: GetAllBanksUseCase,
    val countriesUseCase: ClearDraftRemittancesUseCase,
    val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    /**
     * Set only by GetAddressHandler on a successful response; a failed fetch leaves the previous
     * value in place.
     */
    var selectedAddress: BeneficiaryAddressResult? = null

    /**
     * The action classes emit into these flows as well as the handlers. Each public name such as
     * createAddressResults refers to the same mutable flow object, not a read-only view of it.
     */
    val _createAddressFlow = MutableSharedFlow<Resource<ApiResponse>>()
    val createAddressResults = _createAddressFlow
    val _getAddressFlow = MutableSharedFlow<Resource<BeneficiaryAddressResponse>>()
    val getAddressResults = _getAddressFlow
    val _countriesFlow = MutableSharedFlow<Resource<RemittanceCountriesResponse>>()
    val countriesResults = _countriesFlow

    /** The fetched address, as the add-address screen collects it. */
    val selectedAddressFlow = getAddressResults

    /** Requests the remittance countries; CountriesHandler fills [countries] and emits the result. */
    suspend fun loadCountries() {
        // Unlike addAddress, this emits no loading state before the call, so collectors see only
        // the final success or error.
        countriesUseCase.execute(CountriesHandler(), null, aesgcmEncryption)
    }


    inner class CreateAddressHandler : WalletApiCallback() {
        override suspend fun b(result: Any?) {
            // The cast throws ClassCastException if the use case passes anything other than a
            // String.
            val encryptedValue : String = result as String
            val resultValue = aesgcmEncryption?.decrypt(encryptedValue) ?: ""
            val gson = format(encryptedValue.getShortClassName(), resultValue)
            // The TypeToken subclass supplies the full generic type, which Gson needs to build an
            // ApiResponse.
            var redirectionData = GsonInstrumentation.fromJson(gson, resultValue, ApiResponseType().type) as ApiResponse
            if(redirectionData.status){
                FlowUtils.emitSuccess(result = redirectionData, flow = _createAddressFlow)
            }else{
                _createAddressFlow.emit(Resource.ResourceFactory.createError(redirectionData.message))
            }

        }

        override suspend fun a(exception: ApiException) {
            _createAddressFlow.emit(Resource.ResourceFactory.createError(exception.message))
        }
    }

    inner class GetAddressHandler : WalletApiCallback() {
        override suspend fun b(result: Any?) {
            val encryptedValue : String = result as String
            val resultValue = aesgcmEncryption?.decrypt(encryptedValue) ?: ""
            val gson = format(encryptedValue.getShortClassName(), resultValue)
            var addressData = GsonInstrumentation.fromJson(gson, resultValue, AddressResponseType().type) as BeneficiaryAddressResponse
            if(addressData.status){
                // The address is cached before the success is emitted, so a collector reacting to
                // that success already sees the new selectedAddress.
                selectedAddress = addressData.result
                _getAddressFlow.emit(Resource.SuccessResource(addressData))
            }else{
                _getAddressFlow.emit(Resource.ResourceFactory.createError(addressData.message))
            }
        }
        override suspend fun a(exception: ApiException) {
            _getAddressFlow.emit(Resource.ResourceFactory.createError(exception.message))
        }
    }

    inner class CountriesHandler : WalletApiCallback() {
        override suspend fun b(result: Any?) {
            val encryptedValue : String = result as String
            val resultValue = aesgcmEncryption?.decrypt(encryptedValue) ?: ""
            val gson = format(encryptedValue.getShortClassName(), resultValue)
            var countriesData = GsonInstrumentation.fromJson(gson, resultValue, CountriesResponseType().type) as RemittanceCountriesResponse
            if(countriesData.status){
                // The list is cleared before refilling, so it holds only the latest successful
                // response and repeated loads add no duplicates; an error leaves it unchanged.
                countries.clear()
                countries.addAll(countriesData.result)
                _countriesFlow.emit(value = Resource.SuccessResource(countriesData))
            }else{
                _countriesFlow.emit(Resource.ResourceFactory.createError(countriesData.message))
            }
        }

        override suspend fun a(exception: ApiException) {
            _countriesFlow.emit(Resource.ResourceFactory.createError(exception.message))
        }
    }

    /**
     * Filled only by CountriesHandler. It stays empty until the first successful load.
     */
    val countries = ArrayList<CountryModel>()

    /**
     * Sends the new address; its result, after a loading state, comes through createAddressResults.
     */
    fun addAddress(addressLine1: String, addressLine2: String, addressLine3: String, city: String, country: String) {
        // Running in viewModelScope ties the request to this view model's lifetime; clearing the
        // view model cancels it.
        viewModelScope.launch {
            // Loading is emitted before the request, so collectors receive loading first and then
            // the handler's result.
            _createAddressFlow.emit(Resource.LoadingResource())
            // These arguments are positional, so their order must match the order of
            // AddAddressModel's constructor parameters.
            val request = AddAddressModel(addressLine1, addressLine2, addressLine3, city, country)
            addressUseCase.execute(CreateAddressHandler(), ConfirmRemittanceUseCase.Params(request), aesgcmEncryption)
        }
    }
}
