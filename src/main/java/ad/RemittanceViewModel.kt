/*
 * Holds the remittance screens' state and runs three network calls: loading countries, quoting
 * rates and starting a remittance. Each public call launches an action in viewModelScope. The
 * action emits loading on a shared flow, then passes a use case, an inner callback and the AES-GCM
 * mapper to UseCase.execute. Each callback decrypts the response string, parses it with Gson,
 * updates fields such as remittances or quote, and emits success or error on the matching flow.
 * setDefaultRemittance only finds a country after a successful list load has filled remittances.
 */
package ad

import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import adddetails.model.BeneficiaryFields
import adddetails.model.BeneficiaryModel
import adddetails.model.CountryModel
import adddetails.model.DeliveryOptionsModel
import adddetails.model.InitRemittanceModel
import adddetails.model.InitRemittanceResponse
import adddetails.model.RemittanceCountriesResponse
import app.delivery.CreateRemittanceUseCase
import app.delivery.DeliveryOptionsServices
import app.delivery.GetItemsUseCase
import app.delivery.ReloadRemittancesUseCase
import app.lean.bank.BaseViewModel
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.crypto2.AesGcmEncryption
import app.network.format
import app.network.ApiException

/**
 * The action classes and inner callbacks read these constructor values directly; remittanceUseCase
 * is the only one that may be null.
 */
class RemittanceViewModel(
    val remittanceUseCase: ReloadRemittancesUseCase?,
    val startRemittanceUseCase: CreateRemittanceUseCase,
    val getRatesUseCase: GetItemsUseCase,
    val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    var request: DeliveryOptionsModel? = null
    var selectedRemittance: CountryModel? = null
    /**
     * QuoteFetcher overwrites this with the quote's sendAmount, or with an empty string when the
     * quote has none.
     */
    var version: String = "1.0"
    var sender: BeneficiaryModel? = null
    var quote: InitRemittanceModel? = null
    /**
     * QuoteFetcher overwrites this with the quote's receiveAmount.
     */
    var rate: String = "0.0"
    var fee: String = "0.0"
    var total: String = "0.0"

    var countryCode: String? = null
    /**
     * The list is filled only from a successful list response and is cleared first, so repeated
     * loads do not stack duplicates.
     */
    val remittances = ArrayList<CountryModel>()
    var errorMessage: String? = null
    val countries = ArrayList<DeliveryOptionsServices>()
    var beneficiaries = ArrayList<BeneficiaryFields>()
    /** Set when the confirm screen sends the user back to the amount screen with the country kept. */
    var previousCountryClicked: Boolean = false
    /** The amount text the confirm screen's amount update hands to the amount screen. */
    var updateOverall: String = ""

    /** Quotes the selected country for a send amount, or for a receive amount when only that is given; the result goes to quoteState. */
    fun fetchRates(sendAmount: String?, receiveAmount: String? = null) {
        // Null amounts become empty strings before they reach the request.
        viewModelScope.launch { FetchRatesAction(this@RemittanceViewModel, sendAmount ?: "", receiveAmount ?: "")() }
    }

    /** Starts the remittance for the entered amounts; the quote goes to ratesState. */
    fun startRemittance(sendAmount: String?, receiveAmount: String?) {
        // Amounts stay nullable here; StartRemittanceAction turns null or empty into "0.0" before
        // formatting.
        viewModelScope.launch { StartRemittanceAction(this@RemittanceViewModel, sendAmount, receiveAmount)() }
    }

    /** Loads the remittance countries into [remittances]; the result goes to remittancesState. */
    fun loadRemittances() {
        viewModelScope.launch { LoadRemittancesAction(this@RemittanceViewModel)() }
    }

    /** Set once the confirm screen's payment request has completed. */
    var isRequestComplete: Boolean = false

    fun requestComplete() {
        isRequestComplete = true
    }

    /** The first loaded country becomes the selected one. */
    fun setDefaultRemittance() {
        // This stays null when the list is empty or not yet loaded.
        selectedRemittance = remittances.firstOrNull()
    }

    /**
     * The flow has no replay, so a result emitted while nothing collects is lost. quoteState is
     * the same mutable instance, so its collectors could also emit.
     */
    val quoteFlow = MutableSharedFlow<Resource<InitRemittanceResponse>>()
    val quoteState: MutableSharedFlow<Resource<InitRemittanceResponse>> = quoteFlow

    val ratesFlow = MutableSharedFlow<Resource<InitRemittanceResponse>>()
    val ratesState: MutableSharedFlow<Resource<InitRemittanceResponse>> = ratesFlow

    /**
     * This flow carries loading, then the list response or an error, for each loadRemittances
     * call.
     */
    val remittancesFlow = MutableSharedFlow<Resource<RemittanceCountriesResponse>>()
    val remittancesState: MutableSharedFlow<Resource<RemittanceCountriesResponse>> = remittancesFlow

    /** The previous remittance's country with the count of remittances still pending. */
    val prevRemittanceFlow = MutableSharedFlow<Pair<CountryModel?, Int>>()

    /**
     * Handles the country list call. b decrypts and parses a response string and a turns an
     * ApiException into an error. Both report only on remittancesFlow.
     */
    @Instrumented
    inner class RemittanceListFetcher : androidx.work.WalletApiCallback() {

        override suspend fun b(result: Any?) {

            // The response body arrives encrypted and is decrypted before parsing
            val jsonString = result as String
            // A null decrypt result leaves an empty string to parse.
            val decrypted = aesgcmEncryption?.decrypt(jsonString)
            var finalizedString = decrypted ?: ""
            // The instrumented Gson wrapper parses the decrypted text, and the type token supplies
            // the generic target type.
            val result = GsonInstrumentation.fromJson<RemittanceCountriesResponse>(
                format(jsonString.getShortClassName(), finalizedString),
                finalizedString,
                ListResponseTypeToken().type
            )

            // Any status other than true, including null, takes the error branch with the server's
            // message.
            if (result.status == true) {
                // The list is replaced before the success emit, so collectors reacting to it
                // already see the new entries.
                remittances.clear()
                remittances.addAll(result.result)
                remittancesFlow.emit(Resource.SuccessResource(result))
            } else {
                remittancesFlow.emit(Resource.createError(result.message))
            }
        }

        override suspend fun a(exception: ApiException) {
            remittancesFlow.emit(Resource.createError(exception.errorMessage()))
        }
    }

    /**
     * Takes the same decrypt-and-parse steps for FetchRatesAction's quotes, but keeps no state and
     * emits only on quoteFlow.
     */
    @Instrumented
    inner class DetailFetcher : androidx.work.WalletApiCallback() {

        override suspend fun b(result: Any?) {
            val jsonString = result as String
            val decrypted = aesgcmEncryption?.decrypt(jsonString)
            var finalizedString = decrypted ?: ""
            val result = GsonInstrumentation.fromJson<InitRemittanceResponse>(
                format(jsonString.getShortClassName(), finalizedString),
                finalizedString,
                DetailResponseTypeToken().type
            )

            if (result.status == true){
                quoteFlow.emit(Resource.SuccessResource(result))
            } else {
                quoteFlow.emit(Resource.createError(result.message))
            }

        }

        override suspend fun a(exception: ApiException) {
            quoteFlow.emit(Resource.createError(exception.errorMessage()))
        }
    }

    /**
     * Handles StartRemittanceAction's responses on ratesFlow and, unlike DetailFetcher, stores the
     * result in the view model.
     */
    @Instrumented
    inner class QuoteFetcher : androidx.work.WalletApiCallback() {

        override suspend fun b(result: Any?) {
            val jsonString = result as String
            val decrypted = aesgcmEncryption?.decrypt(jsonString)
            var finalizedString = decrypted ?: ""
            val result = GsonInstrumentation.fromJson<InitRemittanceResponse>(
                format(jsonString.getShortClassName(), finalizedString),
                finalizedString,
                QuoteResponseTypeToken().type
            )
            if (result.status == true) {
                // quote, version and rate are set before the emit, so collectors read fresh
                // values. For example, sendAmount "100.00" and receiveAmount "365.50" leave
                // version "100.00" and rate "365.50".
                quote = result.result
                version = quote?.sendAmount.orEmpty()
                rate = quote?.receiveAmount.orEmpty()
                ratesFlow.emit(Resource.SuccessResource(result))
            } else {
                ratesFlow.emit(Resource.createError(result.message))
            }
        }

        /**
         * On a failed call only the error is emitted; quote, version and rate keep their earlier
         * values.
         */
        override suspend fun a(exception: ApiException) {
            ratesFlow.emit(Resource.createError(exception.errorMessage()))
        }
    }
}
