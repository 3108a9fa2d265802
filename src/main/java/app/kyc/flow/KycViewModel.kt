/*
 * Holds the KYC screen's state and turns encrypted API replies into events. Extension functions in
 * this package set the loading flag, build a request and pass an inner collector to a use case
 * together with aesgcmEncryption. The collector clears the loading flag, decrypts the reply,
 * parses it with Gson, and emits a success or error Resource on its own private shared flow. Each
 * flow is exposed read-only as SharedFlow<Any>. kycStatus feeds the confirm and reactivation
 * requests, and kycDocuments is filled from contextHolder when the view model is built.
 */
package app.kyc.flow

import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import app.network.ApiException
import app.network.ErrorCode
import app.network.SessionErrorCode
import app.account.model.ConfirmKycResponse
import app.account.model.ConfirmReactivationResponse
import app.account.model.GenerateSessionResponse
import app.account.model.KycResponseModel
import app.cards.ContextHolder
import app.config2.TalbevoLeanTokenResponse
import app.lean.bank.BaseViewModel
import app.ui2.Resource
import com.core.util.SdkPreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kyc.invite.RequestInviteUseCase
import datasource.DetailRequestSource
import datasource.ListRequestSource
import datasource.SessionUsageRequestSource
import datasource.UpdateRequestSource

/**
 * Takes one request source per call, the cipher every collector uses to decrypt replies, and the
 * preference store that session() reads the phone number from.
 */
class KycViewModel(
    val updateKycUseCase: UpdateRequestSource,
    val aesgcmEncryption: AesGcmEncryption,
    val generateSessionUseCase: SessionUsageRequestSource,
    val confirmKycUseCase: ListRequestSource,
    val confirmReactivationUseCase: DetailRequestSource,
    private val contextHolder: ContextHolder?,
    val tokenUseCase: RequestInviteUseCase,
    val preferenceManager: SdkPreferenceManager
) : BaseViewModel() {

    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped; the screen has to be collecting before confirmKyc() runs.
     */
    private val _confirmKycEvents = MutableSharedFlow<Resource<ConfirmKycResponse>>()
    /**
     * Because the public type is SharedFlow<Any>, collectors get Resource values without their
     * generic type and must cast them; the other public event flows work the same way.
     */
    val confirmKycEventsFlow: SharedFlow<Any> = _confirmKycEvents


    private val _reactivationEvents = MutableSharedFlow<Resource<ConfirmReactivationResponse>>()
    val reactivationEventsFlow: SharedFlow<Any> = _reactivationEvents


    /**
     * Read by confirmKyc() and reactivation(); both null and an empty string reach the request as
     * null.
     */
    val kycStatus = MutableStateFlow<String?>(null)

    private val _updateKycEvents = MutableSharedFlow<Resource<KycResponseModel>>()
    val updateKycEventsFlow: SharedFlow<Any> = _updateKycEvents

    private val _tokenEvents = MutableSharedFlow<Resource<TalbevoLeanTokenResponse>>()
    val tokenEventsFlow: SharedFlow<Any> = _tokenEvents

    private val _sessionEvents = MutableSharedFlow<Resource<GenerateSessionResponse>>()
    val sessionEventsFlow: SharedFlow<Any> = _sessionEvents

    /**
     * Holds an empty list until the coroutine started in init replaces it with the result of
     * buildCards.
     */
    val kycDocuments = MutableStateFlow<List<Any>>(emptyList())

    /**
     * One flag serves every call: showLoading sets it before a request and each collector callback
     * clears it, so with overlapping calls the first reply to arrive turns it off.
     */
    val loading = MutableStateFlow(false)


    /**
     * Handles the reply to updateKyc() and feeds _updateKycEvents; ConfirmKycCollector is the only
     * collector that adds an error code on failure.
     */
    inner class UpdateKycCollector :
        WalletApiCallback() {
        // Clears loading before the emit, which can suspend until collectors receive the event;
        // then casts data to String, decrypts it and parses a KycResponseModel.
        override suspend fun b(data: Any?) {
            hideLoading()
            data.let {
                it as String
                val decryptedResponse = aesgcmEncryption?.decrypt(it) ?: ""
                val updateKycResponse = Gson().fromJson<KycResponseModel>(
                    decryptedResponse,
                    object : TypeToken<KycResponseModel>() {}.type
                )

                // Only an explicit true status counts as success; any other value emits an error
                // Resource that carries the reply's message.
                if (updateKycResponse.status == true) {
                    _updateKycEvents.emit(
                        Resource.SuccessResource(
                            updateKycResponse
                        )
                    )
                } else {
                    _updateKycEvents.emit(
                        Resource.ResourceFactory.createError(
                            updateKycResponse.message
                        )
                    )
                }
            }
        }

        // The error carries only the exception message and no ErrorCode.
        override suspend fun a(exception: ApiException) {
            hideLoading()
            _updateKycEvents.emit(Resource.ResourceFactory.createError(exception.message))
        }
    }

    /**
     * Decrypts and parses a ConfirmKycResponse like the other collectors, but on failure it sorts
     * the exception by its code.
     */
    inner class ConfirmKycCollector :
        WalletApiCallback() {
        override suspend fun b(data: Any?) {
            hideLoading()
            data.let {
                it as String
                val decryptedResponse = aesgcmEncryption?.decrypt(it) ?: ""
                val confirmKycResponse = Gson().fromJson<ConfirmKycResponse>(
                    decryptedResponse,
                    object : TypeToken<ConfirmKycResponse>() {}.type
                )

                if (confirmKycResponse.status == true) {
                    _confirmKycEvents.emit(Resource.SuccessResource(confirmKycResponse))
                } else {
                    _confirmKycEvents.emit(Resource.ResourceFactory.createError(confirmKycResponse.message))
                }
            }
        }

        override suspend fun a(exception: ApiException) {
            hideLoading()
            // Checks exception.code against three SessionErrorCode values in turn and attaches the
            // matching ErrorCode. For example, a code equal to KYC_PENDING.value yields an error
            // carrying ErrorCode.KYC_PENDING, while an unmatched code gets a message-only error.
            if (exception.code == SessionErrorCode.SESSION_TOKEN_EXPIRED.value) {
                // Handle Confirm KYC API Session Token Expired Response
                _confirmKycEvents.emit(
                    Resource.ResourceFactory.createError(
                        exception.message,
                        ErrorCode.SESSION_TOKEN_EXPIRED
                    )
                )
            } else if (exception.code == SessionErrorCode.KYC_REJECTED.value) {
                // Handle  Confirm KYC API KYC Rejected Response
                _confirmKycEvents.emit(
                    Resource.ResourceFactory.createError(
                        exception.message,
                        ErrorCode.KYC_REJECTED
                    )
                )
            } else if (exception.code == SessionErrorCode.KYC_PENDING.value) {
                // Handle Confirm KYC API KYC Pending Response
                _confirmKycEvents.emit(
                    Resource.ResourceFactory.createError(
                        exception.message,
                        ErrorCode.KYC_PENDING
                    )
                )
            } else {
                _confirmKycEvents.emit(Resource.ResourceFactory.createError(exception.message))
            }
        }
    }


    /**
     * Handles the reply to reactivation(); both success and failure go to _reactivationEvents.
     */
    inner class ReactivationCollector :
        WalletApiCallback() {
        override suspend fun b(data: Any?) {
            hideLoading()
            data.let {
                it as String
                val decryptedResponse = aesgcmEncryption?.decrypt(it) ?: ""
                val confirmReactivationResponse = Gson().fromJson<ConfirmReactivationResponse>(
                    decryptedResponse,
                    object : TypeToken<ConfirmReactivationResponse>() {}.type
                )

                if (confirmReactivationResponse.status == true) {
                    _reactivationEvents.emit(Resource.SuccessResource(confirmReactivationResponse))
                } else {
                    _reactivationEvents.emit(
                        Resource.ResourceFactory.createError(
                            confirmReactivationResponse.message
                        )
                    )
                }
            }
        }

        override suspend fun a(exception: ApiException) {
            hideLoading()
            _reactivationEvents.emit(Resource.ResourceFactory.createError(exception.message))
        }
    }

    /**
     * Parses TalbevoLeanTokenResponse from the decrypted reply and emits on the token flow.
     */
    inner class TokenCollector : WalletApiCallback() {
        /**
         * Runs the same clear, decrypt, parse and status-check steps on the reply requested by
         * token().
         */
        override suspend fun b(data: Any?) {
            hideLoading()
            data.let {
                it as String
                val decryptedResponse = aesgcmEncryption?.decrypt(it) ?: ""
                val tokenResponse = Gson().fromJson<TalbevoLeanTokenResponse>(
                    decryptedResponse,
                    object : TypeToken<TalbevoLeanTokenResponse>() {}.type
                )

                if (tokenResponse.status == true) {
                    _tokenEvents.emit(Resource.SuccessResource(tokenResponse))
                } else {
                    _tokenEvents.emit(
                        Resource.ResourceFactory.createError(
                            tokenResponse.message
                        )
                    )
                }
            }

        }

        override suspend fun a(exception: ApiException) {
            hideLoading()
            _tokenEvents.emit(Resource.ResourceFactory.createError(exception.message))
        }
    }

    inner class SessionCollector : WalletApiCallback() {
        /**
         * Parses the reply to session() as a GenerateSessionResponse and emits the result on
         * _sessionEvents.
         */
        override suspend fun b(data: Any?) {
            hideLoading()
            data.let {
                it as String
                val decryptedResponse = aesgcmEncryption?.decrypt(it) ?: ""
                val sessionResponse = Gson().fromJson<GenerateSessionResponse>(
                    decryptedResponse,
                    object : TypeToken<GenerateSessionResponse>() {}.type
                )

                if (sessionResponse.status == true) {
                    _sessionEvents.emit(Resource.SuccessResource(sessionResponse))
                } else {
                    _sessionEvents.emit(
                        Resource.ResourceFactory.createError(
                            sessionResponse.message
                        )
                    )
                }
            }

        }

        override suspend fun a(exception: ApiException) {
            hideLoading()
            _sessionEvents.emit(Resource.ResourceFactory.createError(exception.message))
        }
    }

    init {
        // Load the KYC documents when the view model is created
        viewModelScope.launch {
            // buildCards runs inside the launched coroutine, so readers see the empty list until
            // it returns.
            kycDocuments.value = contextHolder!!.buildCards()
        }
    }




    /**
     * Each request extension calls this before handing its collector to a use case.
     */
    fun showLoading() {
        loading.value = true
    }

    /**
     * Called first in every collector callback, on success and on failure.
     */
    fun hideLoading() {
        loading.value = false
    }

}
