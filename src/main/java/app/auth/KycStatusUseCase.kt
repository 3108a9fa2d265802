/*
 * Holds the state for KYC, session and device-trust requests as three shared flows, each fed by
 * one inner handler: KycTokenResponseHandler feeds _kycEvents, SessionResponseHandler feeds
 * _sessionEvents and TrustDeviceResponseHandler feeds _trustEvents. Each handler's a turns an
 * ApiException into an error event. Its b decrypts the String body with aesGcmEncryption, parses
 * it with the matching type token, and emits success when status is true or otherwise an error
 * with the server's message. Loading events come from the callers that start each request, such as
 * KycTokenCoroutine and ChangeTrustDeviceCoroutine.
 */
package app.auth

import androidx.work.WalletApiCallback
import app.network.ApiException
import app.account.model.GenerateSessionResponse
import app.auth2.VerifyOtpResponse
import app.config2.TalbevoLeanTokenResponse
import app.lean.bank.BaseViewModel
import app.ui2.Resource
import com.core.util.SdkPreferenceManager
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.crypto2.AesGcmEncryption
import datasource.ConfirmRequestSource
import datasource.SessionUsageRequestSource
import app.network.format
import app.util4.simpleTagName as getShortClassName
import kotlinx.coroutines.flow.MutableSharedFlow
import kyc.invite.RequestInviteUseCase

class KycStatusUseCase(
    val generateSessionUseCase: SessionUsageRequestSource,
    val tokenUseCase: RequestInviteUseCase,
    val saveFaceSessionUseCase: ConfirmRequestSource,
    val aesGcmEncryption: AesGcmEncryption,
    val preferenceManager: SdkPreferenceManager
) : BaseViewModel() {
    /**
     * No replay or buffer: emit waits until every current collector has taken the event, and an
     * event emitted while nothing collects is dropped.
     */
    val _kycEvents = MutableSharedFlow<Resource<TalbevoLeanTokenResponse>>()
    /**
     * Same object as _kycEvents, exposed under a second name.
     */
    val kycEvents: MutableSharedFlow<Resource<TalbevoLeanTokenResponse>> = _kycEvents


    val _sessionEvents = MutableSharedFlow<Resource<GenerateSessionResponse>>()
    val sessionEvents: MutableSharedFlow<Resource<GenerateSessionResponse>> = _sessionEvents

    val _trustEvents = MutableSharedFlow<Resource<VerifyOtpResponse>>()
    val trustEvents: MutableSharedFlow<Resource<VerifyOtpResponse>> = _trustEvents

    inner class KycTokenResponseHandler :
        WalletApiCallback() {

        override suspend fun a(exception: ApiException) {
            _kycEvents.emit(
                Resource.createError(
                    exception.message
                )
            )
        }

        override suspend fun b(response: Any?) {
            // The body must be a String; null or any other type fails this cast.
            response as String
            // A null decryption result becomes an empty string before parsing.
            val decryptedString = aesGcmEncryption.decrypt(response).orEmpty()
            val decryptedResponse: TalbevoLeanTokenResponse = GsonInstrumentation.fromJson(
                format(response.getShortClassName(), decryptedString),
                decryptedString,
                KycTypeToken().type
            )
            // The parsed status picks the event: true emits the whole response, and false emits an
            // error carrying its message.
            if (decryptedResponse.status) {
                _kycEvents.emit(Resource.SuccessResource(decryptedResponse))
            } else {
                _kycEvents.emit(
                    Resource.createError(
                        decryptedResponse.message,
                    )
                )
            }
        }
    }

    inner class SessionResponseHandler :
        WalletApiCallback() {

        override suspend fun a(exception: ApiException) {
            _sessionEvents.emit(
                Resource.createError(
                    exception.message
                )
            )
        }

        override suspend fun b(response: Any?) {
            response as String
            val decryptedString = aesGcmEncryption.decrypt(response).orEmpty()
            val decryptedResponse: GenerateSessionResponse = GsonInstrumentation.fromJson(
                format(response.getShortClassName(), decryptedString),
                decryptedString,
                FaceSessionTypeToken().type
            )
            if (decryptedResponse.status) {
                _sessionEvents.emit(Resource.SuccessResource(decryptedResponse))
            } else {
                _sessionEvents.emit(
                    Resource.createError(
                        decryptedResponse.message,
                    )
                )
            }
        }

    }


    inner class TrustDeviceResponseHandler :
        WalletApiCallback() {

        /**
         * Failure path for the trust request; nothing is written to preferences here.
         */
        override suspend fun a(exception: ApiException) {
            _trustEvents.emit(
                Resource.createError(
                    exception.message
                )
            )
        }

        override suspend fun b(response: Any?) {
            response as String
            val decryptedString = aesGcmEncryption.decrypt(response).orEmpty()
            val decryptedResponse: VerifyOtpResponse = GsonInstrumentation.fromJson(
                format(response.getShortClassName(), decryptedString),
                decryptedString,
                TrustDeviceTypeToken().type
            )
            // Only a successful reply stores the session: tokens, KYC flags and PIN state go to
            // preferences, and trusted_device_status is set to true.
            if (decryptedResponse.status) {
                // A null token is stored as an empty string rather than skipped.
                preferenceManager.setBearerToken(decryptedResponse.result.accessToken.orEmpty())
                preferenceManager.setRefreshToken(decryptedResponse.result.refreshToken.orEmpty())
                preferenceManager.setBooleanPref("is_kyc_required", decryptedResponse.result.isKycRequired)
                preferenceManager.setSecureString("is_kyc_expired", decryptedResponse.result.kycStatus.orEmpty())
                preferenceManager.setSecureString("cp_kyc_message", decryptedResponse.result.kycMessage.orEmpty())
                preferenceManager.setPinVerified(decryptedResponse.result.isPinConfigured)
                preferenceManager.setBooleanPref("trusted_device_status", true)

                // Emitted after all the writes above, so a collector acting on success, such as
                // one that opens the home screen, finds them in place.
                _trustEvents.emit(Resource.SuccessResource(decryptedResponse))
            } else {
                _trustEvents.emit(
                    Resource.createError(
                        decryptedResponse.message,
                    )
                )
            }
        }

    }
}
