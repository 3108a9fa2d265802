/*
 * Loads bank lookup data in five kinds (banks, states, cities, branches and one bank's detail) and
 * publishes each kind on its own shared flow. Each fetch method launches a coroutine in
 * viewModelScope, emits a loading value, then passes a request, a fresh collector and the
 * encryption helper to its use case. The collector's b override decrypts and parses the String
 * payload, then emits success or an error built from the response message. Its a override emits an
 * error from the ApiException. Each request carries the earlier selections, but nothing here
 * forces callers to fetch in that order.
 */
package app.bank.lookup

import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import app.lean.bank.BaseViewModel
import com.google.gson.reflect.TypeToken
import app.crypto2.AesGcmEncryption
import app.network.format
import app.util4.simpleTagName
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import adddetails.model.GetBankDetailRequest
import adddetails.model.GetBankDetailResponse
import adddetails.model.GetBankRequest
import adddetails.model.GetBankResponse
import adddetails.model.GetBranchRequest
import adddetails.model.GetCityRequest
import adddetails.model.GetStateRequest
import app.network.ApiException
import app.ui2.Resource
import app.delivery.GetBankDetailUseCase
import app.delivery.GetBankUseCase
import app.delivery.GetBranchUseCase
import app.delivery.GetCityUseCase
import app.delivery.GetStateUseCase

class BankSearchViewModel(
    private val getBanksUseCase: GetBankUseCase,
    private val getStatesUseCase: GetStateUseCase,
    private val getCitiesUseCase: GetCityUseCase,
    private val getBranchesUseCase: GetBranchUseCase,
    private val getBankDetailUseCase: GetBankDetailUseCase,
    private val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    /**
     * A MutableSharedFlow built with no arguments has no replay and no buffer. emit suspends until
     * every current subscriber has taken the value, and a value emitted while nobody collects is
     * lost, so the UI must collect before it calls fetchBanks.
     */
    private val _banks = MutableSharedFlow<Resource<GetBankResponse>>()
    val banks: SharedFlow<Resource<GetBankResponse>> = _banks

    /**
     * States, cities and branches all reuse the GetBankResponse type. The flow a value arrives on,
     * not its type, tells them apart.
     */
    private val _states = MutableSharedFlow<Resource<GetBankResponse>>()
    val states: SharedFlow<Resource<GetBankResponse>> = _states

    private val _cities = MutableSharedFlow<Resource<GetBankResponse>>()
    val cities: SharedFlow<Resource<GetBankResponse>> = _cities

    private val _branches = MutableSharedFlow<Resource<GetBankResponse>>()
    val branches: SharedFlow<Resource<GetBankResponse>> = _branches

    /**
     * This is the only flow with its own response type, GetBankDetailResponse.
     */
    private val _bankDetail = MutableSharedFlow<Resource<GetBankDetailResponse>>()
    val bankDetail: SharedFlow<Resource<GetBankDetailResponse>> = _bankDetail

    fun fetchBanks(country: String) {
        viewModelScope.launch {
            // The loading value is emitted in the same coroutine before the use case runs, so
            // subscribers see it before any result or error.
            _banks.emit(Resource.LoadingResource())
            getBanksUseCase.execute(
                BanksCollector(),
                GetBankUseCase.Params(GetBankRequest(country)),
                aesgcmEncryption
            )
        }
    }

    fun fetchStates(country: String, bankName: String) {
        viewModelScope.launch {
            _states.emit(Resource.LoadingResource())
            getStatesUseCase.execute(
                StatesCollector(),
                GetStateUseCase.Params(GetStateRequest(country, bankName)),
                aesgcmEncryption
            )
        }
    }

    fun fetchCities(country: String, bankName: String, state: String) {
        viewModelScope.launch {
            _cities.emit(Resource.LoadingResource())
            getCitiesUseCase.execute(
                CitiesCollector(),
                GetCityUseCase.Params(GetCityRequest(country, bankName, state)),
                aesgcmEncryption
            )
        }
    }

    /**
     * city is the only nullable input. orEmpty means GetBranchRequest always gets a String, never
     * null.
     */
    fun fetchBranches(
        country: String,
        bankName: String,
        distName: String,
        stateName: String,
        city: String?
    ) {
        viewModelScope.launch {
            _branches.emit(Resource.LoadingResource())
            getBranchesUseCase.execute(
                BranchesCollector(),
                GetBranchUseCase.Params(GetBranchRequest(country, bankName, distName, stateName, city.orEmpty())),
                aesgcmEncryption
            )
        }
    }
    /**
     * The parameter order differs from fetchBranches: stateName comes before distName here. The
     * named arguments below keep each value on the right request field.
     */
    fun fetchBankDetail(
        country: String,
        bankName: String,
        stateName: String,
        cityName: String,
        distName: String,
        branch: String?
    ) {
        viewModelScope.launch {
            _bankDetail.emit(Resource.LoadingResource())
            getBankDetailUseCase.execute(
                BankDetailCollector(),
                GetBankDetailUseCase.Params(
                    GetBankDetailRequest(
                        country = country,
                        bankName = bankName,
                        stateName = stateName,
                        cityName = cityName,
                        distName = distName,
                        branchName = branch.orEmpty()
                    )
                ),
                aesgcmEncryption
            )
        }
    }


    /**
     * An inner class, so it can emit to the private _banks. Each fetchBanks call creates its own
     * instance, and it only ever emits to _banks.
     */
    private inner class BanksCollector : WalletApiCallback() {
        override suspend fun b(data: String) {
            // The payload goes through the encryption helper before it is parsed
            val key = aesgcmEncryption?.decrypt(data).orEmpty()
            // The tag name of the raw payload and the decrypted text go to format. The object it
            // returns parses the decrypted text into GetBankResponse, using the TypeToken's type
            // to target that class.
            val banksResponse: GetBankResponse = format(data.simpleTagName(), key).fromJson(
                key,
                object : TypeToken<GetBankResponse>() {}.type
            )
            // status picks the outcome. For example, a response with status false becomes an error
            // carrying its own message, not a success.
            if (banksResponse.status) {
                _banks.emit(Resource.SuccessResource(banksResponse))
            } else {
                _banks.emit(Resource.ResourceFactory.createError(banksResponse.message))
            }
        }

        /**
         * Exceptions are reported on the same _banks flow as successes, so one subscriber sees
         * loading, then success or error.
         */
        override suspend fun a(data: ApiException) {
            _banks.emit(Resource.ResourceFactory.createError(data.errorMessage))
        }
    }

    /**
     * Follows the same steps as BanksCollector, but every result goes to _states.
     */
    private inner class StatesCollector : WalletApiCallback() {
        override suspend fun b(data: String) {
            // The payload goes through the encryption helper before it is parsed
            val key = aesgcmEncryption?.decrypt(data).orEmpty()
            val states: GetBankResponse = format(data.simpleTagName(), key).fromJson(
                key,
                object : TypeToken<GetBankResponse>() {}.type
            )
            if (states.status) {
                _states.emit(Resource.SuccessResource(states))
            } else {
                _states.emit(Resource.ResourceFactory.createError(states.message))
            }
        }

        override suspend fun a(data: ApiException) {
            _states.emit(Resource.ResourceFactory.createError(data.errorMessage))
        }
    }

    /**
     * Follows the same steps as BanksCollector, but every result goes to _cities.
     */
    private inner class CitiesCollector : WalletApiCallback() {
        override suspend fun b(data: String) {
            // The payload goes through the encryption helper before it is parsed
            val key = aesgcmEncryption?.decrypt(data).orEmpty()
            val cities: GetBankResponse = format(data.simpleTagName(), key).fromJson(
                key,
                object : TypeToken<GetBankResponse>() {}.type
            )
            if (cities.status) {
                _cities.emit(Resource.SuccessResource(cities))
            } else {
                _cities.emit(Resource.ResourceFactory.createError(cities.message))
            }
        }

        override suspend fun a(data: ApiException) {
            _cities.emit(Resource.ResourceFactory.createError(data.errorMessage))
        }
    }

    /**
     * Follows the same steps as BanksCollector, but every result goes to _branches.
     */
    private inner class BranchesCollector : WalletApiCallback() {
        override suspend fun b(data: String) {
            // The payload goes through the encryption helper before it is parsed
            val key = aesgcmEncryption?.decrypt(data).orEmpty()
            val branches: GetBankResponse = format(data.simpleTagName(), key).fromJson(
                key,
                object : TypeToken<GetBankResponse>() {}.type
            )
            if (branches.status) {
                _branches.emit(Resource.SuccessResource(branches))
            } else {
                _branches.emit(Resource.ResourceFactory.createError(branches.message))
            }
        }

        override suspend fun a(data: ApiException) {
            _branches.emit(Resource.ResourceFactory.createError(data.errorMessage))
        }
    }

    /**
     * Follows the same decrypt-and-parse steps, but targets GetBankDetailResponse and emits only
     * to _bankDetail.
     */
    private inner class BankDetailCollector : WalletApiCallback() {
        override suspend fun b(data: String) {
            // The payload goes through the encryption helper before it is parsed
            val key = aesgcmEncryption?.decrypt(data).orEmpty()
            val bankDetail: GetBankDetailResponse = format(data.simpleTagName(), key).fromJson(
                key,
                object : TypeToken<GetBankDetailResponse>() {}.type
            )
            if (bankDetail.status) {
                _bankDetail.emit(Resource.SuccessResource(bankDetail))
            } else {
                _bankDetail.emit(Resource.ResourceFactory.createError(bankDetail.message))
            }
        }

        /**
         * The errorMessage from the exception becomes the error value on _bankDetail, ending that
         * fetch's sequence after its loading value.
         */
        override suspend fun a(data: ApiException) {
            _bankDetail.emit(Resource.ResourceFactory.createError(data.errorMessage))
        }
    }
}
