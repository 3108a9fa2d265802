/*
 * Holds the PIN screen's network state, where each operation publishes Loading, Success or Error
 * values on its own shared flow. The extension functions setPinCoroutine, authenticateCoroutine
 * and generateSessionCoroutine emit a loading value, then hand a use case one of the inner
 * handlers. That handler later reports a failed call through a, or decrypts, parses and checks the
 * status flag of the reply through b. All handlers share the one aesgcmEncryption instance, and
 * two of them also write to preferenceManager before publishing success.
 */
package app.paypassword.flow

import app.account.model.InitCreatePinResponse
import app.lean.bank.BaseViewModel
import app.ui2.Resource
import com.core.util.SdkPreferenceManager
import datasource.ExtraRequestSource
import datasource.SessionUsageRequestSource
import datasource.SubmitRequestSource
import kyc.invite.RequestInviteUseCase
import kyc.invite.ResendInviteUseCase
import app.network.ApiException
import api.ApiResponse
import app.network.ErrorCode
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.flow.MutableSharedFlow
import app.auth2.VerifyOtpResponse
import app.config2.TalbevoLeanTokenResponse
import app.lean.bank.FlowUtils.handleGenerateSessionResponse
import androidx.work.WalletApiCallback
import app.network.format
import app.util4.simpleTagName as getShortClassName

/**
 * Constructor parameters and the underscore flows are public so the extension functions in the
 * same package can reach the use cases, the cipher and the flows they emit on.
 */
class PinViewModel(
    val updatePinUseCase: SubmitRequestSource,
    val preferenceManager: SdkPreferenceManager,
    val generateSessionUseCase: SessionUsageRequestSource,
    val saveFaceSessionByCreatePinUseCase: ExtraRequestSource,
    val tokenUseCase: RequestInviteUseCase,
    val userAuthenticatedUseCase: ResendInviteUseCase,
    val aesgcmEncryption: AesGcmEncryption,

    ) : BaseViewModel() {

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value,
     * and a value emitted while nothing collects is lost, so the screen must start collecting
     * before a call begins.
     */
    val _sessionExpiredFlow =
        MutableSharedFlow<Resource<Any>>()
    /**
     * Exposes the same mutable flow, not a read-only view, so any holder of it can also emit.
     */
    val sessionExpiredState = _sessionExpiredFlow

    val _updatePinFlow = MutableSharedFlow<Resource<Any>>()
    val updatePinState = _updatePinFlow

    val _generateSessionFlow = MutableSharedFlow<Resource<Any>>()
    val generateSessionState = _generateSessionFlow

    val _tokenFlow = MutableSharedFlow<Resource<Any>>()
    val tokenState = _tokenFlow

    val _saveFaceSessionFlow = MutableSharedFlow<Resource<Any>>()
    val saveFaceSessionState = _saveFaceSessionFlow

    /**
     * Handlers extend WalletApiCallback: a receives a failed call, b receives the raw encrypted response body as
     * a String.
     */
    inner class UpdatePinHandler : WalletApiCallback() {
        /**
         * Failure path: publishes the exception message as an error, and no decryption happens.
         */
        override suspend fun a(exception: ApiException) {

            _updatePinFlow.emit(
                Resource.ResourceFactory.createError(
                    exception.message
                )
            )
        }

        override suspend fun b(data: Any?) {
            // The reply must be a non-null String; a null or any other type makes this cast throw.
            val string = data as String
            // A null result from decrypt is replaced by an empty string before parsing.
            val decryptedText = aesgcmEncryption.decrypt(string) ?: ""

            // The parser comes from format, given a short tag taken from the cipher text together
            // with the decrypted text.
            val gson = format(string.getShortClassName(), decryptedText)
            // SetPinRequestAdapter supplies the generic type Gson needs to build an
            // InitCreatePinResponse.
            val json = gson.fromJson<InitCreatePinResponse>(
                decryptedText,
                SetPinRequestAdapter().type
            )
            // The body's status flag, not the transport result, decides success; a false flag
            // still arrives through b and becomes an error carrying the body's message.
            if (json.status) {
                _updatePinFlow.emit(Resource.SuccessResource(data = json))
            } else {
                _updatePinFlow.emit(
                    Resource.ResourceFactory.createError(
                        json.message
                    )
                )
            }
        }
    }

    /**
     * Completes authenticateCoroutine by storing the returned tokens and then reporting on the
     * token flow.
     */
    inner class SaveTokenHandler : WalletApiCallback() {

        override suspend fun a(exception: ApiException) {
            _tokenFlow.emit(
                Resource.ResourceFactory.createError(
                    exception.message
                )
            )
        }

        override suspend fun b(data: Any?) {
            val string = data as String
            val decryptedText = aesgcmEncryption.decrypt(string) ?: ""
            val gson = format(string.getShortClassName(), decryptedText)
            val json = gson.fromJson<VerifyOtpResponse>(
                decryptedText,
                TokenResponseType().type
            )

            if (json.status) {

                // Tokens are saved before success is emitted, so a collector reacting to success
                // already finds them in preferences; a missing token is stored as an empty string.
                preferenceManager.setBearerToken(json.result.accessToken ?: "")

                preferenceManager.setRefreshToken(json.result.refreshToken ?: "")
                _tokenFlow.emit(Resource.SuccessResource(data = json))

            } else {
                _tokenFlow.emit(
                    Resource.ResourceFactory.createError(
                        json.message
                    )
                )
            }
        }
    }

    /**
     * Parses replies as ApiResponse through SessionResponseType and hands successful ones,
     * together with the flow, to handleGenerateSessionResponse, which decides what to emit.
     */
    inner class GenerateSessionHandler : WalletApiCallback() {
        override suspend fun a(exception: ApiException) {

            _generateSessionFlow.emit(
                Resource.ResourceFactory.createError(
                    exception.message
                )
            )
        }

        override suspend fun b(data: Any?) {
            val string = data as String
            val decryptedText = aesgcmEncryption.decrypt(string) ?: ""
            val gson = format(string.getShortClassName(), decryptedText)
            val json = gson.fromJson<ApiResponse>(
                decryptedText,
                SessionResponseType().type
            )

            if (json.status) {

                handleGenerateSessionResponse(json, _generateSessionFlow)

            } else {
                _generateSessionFlow.emit(
                    Resource.ResourceFactory.createError(
                        json.message
                    )
                )
            }
        }
    }

    /**
     * Completes generateSessionCoroutine, publishing TalbevoLeanTokenResponse results on the
     * face-session flow.
     */
    inner class SaveFaceSessionHandler : WalletApiCallback() {
        override suspend fun a(exception: ApiException) {

            _saveFaceSessionFlow.emit(
                Resource.ResourceFactory.createError(
                    exception.message
                )
            )
        }

        override suspend fun b(data: Any?) {

            val string = data as String
            val decryptedText = aesgcmEncryption.decrypt(string) ?: ""
            val gson = format(string.getShortClassName(), decryptedText)
            val json = gson.fromJson<TalbevoLeanTokenResponse>(
                decryptedText,
                SaveFaceSessionResponseType().type
            )

            if (json.status) {
                _saveFaceSessionFlow.emit(Resource.SuccessResource(data = json))
            } else {
                _saveFaceSessionFlow.emit(
                    Resource.ResourceFactory.createError(
                        json.message
                    )
                )
            }
        }
    }

    /**
     * Reports both failures and successes of the session status call on the session-expired flow.
     */
    inner class SessionStatusHandler : WalletApiCallback() {
        override suspend fun a(exception: ApiException) {
            // An expired session token is reported with its own error type
            if (exception.code == ErrorCode.SESSION_TOKEN_EXPIRED.value) {
                // Collectors can branch on this code, whereas the other branch sends only the
                // message.
                _sessionExpiredFlow.emit(
                    Resource.ResourceFactory.createError(
                        exception.message,
                        ErrorCode.SESSION_TOKEN_EXPIRED
                    )
                )
            } else {
                _sessionExpiredFlow.emit(
                    Resource.ResourceFactory.createError(
                        exception.message
                    )
                )
            }
        }

        override suspend fun b(data: Any?) {
            val string = data as String
            val decryptedText = aesgcmEncryption.decrypt(string) ?: ""
            val gson = format(string.getShortClassName(), decryptedText)
            val json = gson.fromJson<ApiResponse>(
                decryptedText,
                SessionStatusResponseType().type
            )
            if (json.status) {
                // The PIN is marked verified in preferences only on a true status flag, and before
                // success is emitted.
                preferenceManager.setPinVerified(true)
                _sessionExpiredFlow.emit(Resource.SuccessResource(data = json))
            } else {
                _sessionExpiredFlow.emit(
                    Resource.ResourceFactory.createError(
                        json.message
                    )
                )
            }
        }
    }

}
