/*
 * Resolves a phone number to a registered user before sending money, and preloads recent
 * transaction counterparts as contact suggestions. Screen state lives in uiStateFlow as a
 * TransferUiState, while one-off navigation and error outcomes go out through eventChannel as
 * TransferEvent values. sendMoney puts the number in +971 form and validates it; ViewEventHandler
 * then runs either ShowErrorAction or SubmitAfterResolve, and SubmitAfterResolve starts the user
 * lookup whose reply arrives in SubmitTransferTask. Both network replies arrive encrypted and are
 * decrypted with the shared AesGcmEncryption before Gson parses them.
 */
package app.chat.compose

import app.account.model.GetUserByPhoneRequest
import app.account.model.UserProfileResponse
import androidx.lifecycle.viewModelScope
import androidx.work.UseCaseCallback
import app.network.ApiException
import app.network.SessionErrorCode
import app.lean.bank.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.crypto2.AesGcmEncryption
import app.di.GeneratedApplication
import app.network.usecase.LimitedListUseCase
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import app.network.format
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import datasource.CardRequestSource
import app.ui2.PhoneCheckResult
import app.ui2.PhoneValidator
import report.ContactModel
import app.text.UiText
import transactions.GetLocalTransactionsResponse
import app.util4.simpleTagName

class TransferViewModel(
    private val context: GeneratedApplication,
    private val userByPhoneUseCase: CardRequestSource,
    private val localTransactionsUseCase: LimitedListUseCase,
    private val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    internal val appContext get() = context

    /**
     * Runs the same lookup step that ViewEventHandler starts after a successful validation, so the
     * number passed in should already be in +971 form.
     */
    internal suspend fun onSubmitAfterResolve(normalizedPhoneNumber: String, name: String) =
        SubmitAfterResolve(this, normalizedPhoneNumber, name).invoke()

    internal suspend fun showErrorAction(result: PhoneCheckResult.ErrorResult) = ShowErrorAction(this, result).invoke()

    /**
     * State is replaced as a whole through copy; sendMoney sets isLoading, and whichever path
     * finishes the request clears it.
     */
    data class TransferUiState(
        val isLoading: Boolean = false,
        val canContinue: Boolean = false,
        val contactsModel: List<ContactModel> = ArrayList(),
        val userProfile: UserProfileResponse? = null,
        val inLineErrorMessage: UiText? = null
    )

    /**
     * A MutableSharedFlow built with defaults keeps no replay, so an event emitted while nothing
     * is collecting is lost rather than delivered later.
     */
    private val eventChannel = MutableSharedFlow<TransferEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    internal val uiStateFlow = MutableStateFlow(TransferUiState())
    val uiState = uiStateFlow.asStateFlow()

    init {
        // Starts the contact load as soon as the view model exists; the result arrives in
        // ContactsLoader rather than as a return value.
        viewModelScope.launch {
            localTransactionsUseCase.execute(
                ContactsLoader(),
                LimitedListUseCase.Params().apply {
                    // Params takes the limit as text, so the number 50 is passed as the string
                    // "50".
                    limit = 50.toString()
                },
                aesgcmEncryption
            )
        }
    }

    /**
     * Receives the reply to the contact load and changes only contactsModel, leaving the rest of
     * the state as it was.
     */
    @Instrumented
    inner class ContactsLoader : UseCaseCallback<String>() {

        override suspend fun onSuccess(response: String) {
            // The reply is encrypted; if decrypt yields null, empty text is handed to the parser.
            val jsonEncrypted = aesgcmEncryption.decrypt(response).orEmpty()

            val contactResult = GsonInstrumentation.fromJson<GetLocalTransactionsResponse>(
                format(response.simpleTagName(), jsonEncrypted),
                jsonEncrypted,
                ContactsResponseType().type
            )

            // On a false status the current contact list is kept unchanged.
            if (contactResult.status) {
                // Each transaction becomes a contact with its name, phone number and avatar, in
                // the order the server sent them.
                val contacts: List<ContactModel> = contactResult.result.transactionsList.map {
                    ContactModel(it.name, it.phoneNumber, it.avatar)
                }

                uiStateFlow.update {
                    it.copy(contactsModel = contacts.toMutableList())
                }
            }
        }
    }

    fun sendMoney(
        phoneNumber: String,
        name: String,
        forceRefresh: Boolean
    ) {
        // Keeps only digits, so spaces, dashes and a leading plus are dropped; for example "+971
        // 50-123 4567" becomes "971501234567".
        val digitsOnly1 = phoneNumber.replace("[^0-9]".toRegex(), "")

        // Bring the entered number into the +971 international form
        val normalizedPhoneNumber = when {
            // Examples: "971501234567" gets a plus; "0501234567" (ten digits) drops the 0 and
            // becomes "+971501234567"; "501234567" takes the else branch and also becomes
            // "+971501234567".
            digitsOnly1.startsWith("971") -> "+$digitsOnly1"
            digitsOnly1.startsWith("+971") -> phoneNumber
            // A leading 0 is dropped only when there are more than nine digits, so a nine-digit
            // "012345678" falls through and becomes "+971012345678".
            digitsOnly1.startsWith("0") && digitsOnly1.length > 9 -> "+971${digitsOnly1.drop(1)}"
            else -> "+971$digitsOnly1"
        }

        // Loading stays on through both validation and the network lookup; ShowErrorAction and
        // both SubmitTransferTask callbacks turn it off.
        uiStateFlow.update {
            it.copy(isLoading = true)
        }

        viewModelScope.launch {
            val phoneNumberUtil = PhoneNumberUtil.createInstance(context)
            // Validation takes only the national part, so the +971 prefix is stripped off again
            // here.
            val digitsOnly = normalizedPhoneNumber.replace("+971", "")
            val countryCode = PhoneValidator.getRegionCode(phoneNumberUtil, "971").orEmpty()

            // Validation reports back through a callback rather than a return value;
            // ViewEventHandler carries the normalized number and name forward to the lookup.
            PhoneValidator.validatePhone(
                phone = digitsOnly,
                phoneUtil = phoneNumberUtil,
                nameCode = countryCode,
                phoneCode = "+971",
                onResult = ViewEventHandler(
                    viewModel = this@TransferViewModel,
                    normalizedPhoneNumber = normalizedPhoneNumber,
                    name = name,
                    forceRefresh = forceRefresh
                )
            )
        }
    }

    class ViewEventHandler(
        private val viewModel: TransferViewModel,
        private val normalizedPhoneNumber: String,
        private val name: String,
        private val forceRefresh: Boolean
    ) : (PhoneCheckResult) -> Unit {
        /**
         * invoke does not suspend, so each branch launches a coroutine in the view model's scope
         * to run its suspending action.
         */
        override fun invoke(result: PhoneCheckResult) {
            when (result) {
                is PhoneCheckResult.SuccessResult -> viewModel.viewModelScope.launch {
                    SubmitAfterResolve(viewModel, normalizedPhoneNumber, name).invoke()
                }

                is PhoneCheckResult.ErrorResult -> viewModel.viewModelScope.launch {
                    ShowErrorAction(viewModel, result).invoke()
                }
            }
        }
    }

    class ShowErrorAction(
        private val viewModel: TransferViewModel,
        private val result: PhoneCheckResult.ErrorResult
    ) {
        suspend operator fun invoke() {
            // Ends loading before reporting, and turns the result's string resource into text for
            // an OnApiError event.
            viewModel.uiStateFlow.update { it.copy(isLoading = false) }
            val message = viewModel.context.getString(result.messageResId)
            viewModel.eventChannel.emit(TransferEvent.OnApiError(message))
        }
    }

    class SubmitAfterResolve(
        private val viewModel: TransferViewModel,
        private val normalizedPhoneNumber: String,
        private val name: String
    ) {
        suspend operator fun invoke() {
            // Looks the user up by the normalized +971 number; the encrypted reply goes to
            // SubmitTransferTask, which also keeps the number and name for the not-found case.
            viewModel.userByPhoneUseCase.execute(
                viewModel.SubmitTransferTask(normalizedPhoneNumber, name),
                CardRequestSource.Params().apply {
                    request = GetUserByPhoneRequest(normalizedPhoneNumber)
                },
                viewModel.aesgcmEncryption
            )
        }
    }

    @Instrumented
    inner class SubmitTransferTask(
        private val phoneNumber: String,
        private val name: String
    ) : UseCaseCallback<String>() {

        /**
         * Type token for parsing the decrypted lookup reply as UserProfileResponse.
         */
        inner class TransferResponseType : TypeToken<UserProfileResponse>()

        override suspend fun onSuccess(response: String) {
            /**
             * Loading is cleared first so that it ends whatever the reply contains.
             */
            uiStateFlow.update { it.copy(isLoading = false) }
            val decrypted = aesgcmEncryption.decrypt(response).orEmpty()
            val userResponse = GsonInstrumentation.fromJson<UserProfileResponse>(
                format(response.simpleTagName(), decrypted),
                decrypted,
                TransferResponseType().type
            )
            if (userResponse.status) {
                val userData = userResponse.result
                // Prefers a non-empty name, then any non-null nickname, even an empty one, and
                // otherwise empty text; for example, name "" with nickname "Sam" gives "Sam".
                val nameToPass = when {
                    !userData.name.isNullOrEmpty() -> userData.name
                    userData.nickname != null -> userData.nickname
                    else -> ""
                }
                eventChannel.emit(
                    TransferEvent.NavigateToConfirmScreen(
                        receiverId = userData.id,
                        phoneNumber = userData.phoneNumber,
                        name = nameToPass,
                        imageUrl = userData.profileImage
                    )
                )
            } else {
                // A false status is reported twice: as a one-off error event and as an inline
                // message kept in the state.
                eventChannel.emit(TransferEvent.OnApiError(userResponse.message))
                uiStateFlow.update { it.copy(inLineErrorMessage = UiText.Raw(userResponse.message)) }
            }
        }

        override suspend fun onError(error: ApiException) {
            uiStateFlow.update { it.copy(isLoading = false) }
            // A user-not-found code opens the invite screen for the entered number and returns
            // before any error message is shown.
            if (error.errorCode == SessionErrorCode.USE_NOT_FOUND.value) {
                eventChannel.emit(TransferEvent.NavigateToInviteScreen(phoneNumber, name))
                return
            }
            eventChannel.emit(TransferEvent.OnApiError(error.errorMessage))
            uiStateFlow.update {
                it.copy(inLineErrorMessage = UiText.Raw(error.errorMessage))
            }
        }
    }
}
