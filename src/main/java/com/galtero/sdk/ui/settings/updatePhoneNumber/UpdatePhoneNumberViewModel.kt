/*
 * Holds three shared flows, for the session, the face-session save and the token, which this
 * package's extension functions set to loading before each call. The three collector classes then
 * fill those flows. Each collector decrypts the raw string response, parses the JSON into its
 * response type, and emits success only when the status flag holds. Each collector turns an
 * ApiException into an error carrying the exception's message.
 */
package com.galtero.sdk.ui.settings.updatePhoneNumber

import androidx.annotation.StringRes
import androidx.work.WalletApiCallback
import com.google.gson.reflect.TypeToken
import app.ui2.Resource
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils
import kyc.invite.RequestInviteUseCase
import app.network.format
import kotlinx.coroutines.flow.MutableSharedFlow
import app.config2.TalbevoLeanTokenResponse
import app.account.model.GenerateSessionResponse
import app.network.ApiException
import api.ApiResponse
import app.crypto2.AesGcmEncryption
import app.ui3.ensureReceiver
import app.util4.simpleTagName
import datasource.CancelRequestSource
import datasource.SessionUsageRequestSource

internal class UpdatePhoneNumberViewModel constructor(
    val generateSessionUseCase: SessionUsageRequestSource,
    val saveFaceSessionUseCase: CancelRequestSource,
    val tokenUseCase: RequestInviteUseCase,
    val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {
    /**
     * With no replay, a value emitted while nothing collects is dropped, and emit suspends until
     * current collectors take it.
     */
    val _sessionState = MutableSharedFlow<Resource<GenerateSessionResponse>>()
    val sessionState: MutableSharedFlow<Resource<GenerateSessionResponse>> = _sessionState
    val _otpState = MutableSharedFlow<Resource<ApiResponse>>()
    val otpState: MutableSharedFlow<Resource<ApiResponse>> = _otpState
    val _profileState = MutableSharedFlow<Resource<TalbevoLeanTokenResponse>>()
    val profileState: MutableSharedFlow<Resource<TalbevoLeanTokenResponse>> = _profileState
    /**
     * Region libphonenumber parses input against; dialCode is the prefix formatPhoneNumber adds.
     */
    val countryCode = "AE"
    val dialCode = "+971"

    fun formatPhoneNumber(mobileNumber: String): String {
        // Strips leading zeros (a lone "0" is kept) before prefixing the dial code
        val regex = "^0+(?!$)".toRegex()
        return dialCode + mobileNumber.replace(
            regex,
            String.ensureReceiver()
        )
    }
    /**
     * Token callback: b takes the encrypted success body and a takes request failures, and both
     * report on profileState.
     */
    inner class ProfileCollector : WalletApiCallback() {
        override suspend fun b(response: Any?) {
            // A non-String body throws ClassCastException here.
            response as String
            // The raw response also names the log tag, and only the decrypted text is parsed.
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            val result: TalbevoLeanTokenResponse = format(simpleTagName(response), decrypted)
                .fromJson(decrypted, object : TypeToken<TalbevoLeanTokenResponse>() {}.type)
            // The comparison with true treats a null status as failure.
            if (result.status == true) {
                _profileState.emit(Resource.SuccessResource(result))
            } else {
                _profileState.emit(Resource.ResourceFactory.createError(result.message))
            }
        }
        override suspend fun a(exception: ApiException) {
            _profileState.emit(Resource.ResourceFactory.createError(exception.errorMessage))
        }
    }
    sealed class UiEvent {
        data class ShowMessage(@param:StringRes val messageResId: Int) : UiEvent()
        object Dismiss : UiEvent()
    }

    inner class OtpCollector : WalletApiCallback() {
        override suspend fun b(response: Any?) {
            response as String
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            val result: ApiResponse = format(simpleTagName(response), decrypted)
                .fromJson(decrypted, object : TypeToken<ApiResponse>() {}.type)
            // Success goes out through FlowUtils.emitSuccess, not a direct emit, and a failure
            // carries the server's message.
            if (result.status) {
                FlowUtils.emitSuccess(
                    result,
                    _otpState
                )
            } else {
                _otpState.emit(Resource.ResourceFactory.createError(result.message))
            }
        }

        override suspend fun a(exception: ApiException) {
            _otpState.emit(Resource.ResourceFactory.createError(exception.errorMessage))
        }

    }
    inner class GenerateSessionCollector : WalletApiCallback() {
        override suspend fun b(response: Any?) {
            response as String
            // A null from decrypt falls back to parsing an empty string.
            val decrypted = aesgcmEncryption?.decrypt(response) ?: ""
            val result: GenerateSessionResponse = format(simpleTagName(response), decrypted)
                .fromJson(decrypted, object : TypeToken<GenerateSessionResponse>() {}.type)
            if (result.status) {
                _sessionState.emit(Resource.SuccessResource(result))
            } else {
                _sessionState.emit(Resource.ResourceFactory.createError(result.message))
            }
        }
        /**
         * Network or API failures end the loading state with the exception's error message.
         */
        override suspend fun a(exception: ApiException) {
            _sessionState.emit(Resource.ResourceFactory.createError(exception.errorMessage))
        }
    }
}
