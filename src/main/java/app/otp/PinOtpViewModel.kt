/*
 * Holds the shared flows through which the PIN and OTP screens receive loading, success and error
 * states, plus the callbacks that turn encrypted server replies into those states. Each extension
 * function in this package emits a loading state on one channel and then starts a use case with
 * one of the inner callback classes. That callback decrypts the reply string with
 * aesGcmEncryption, parses it into ApiResponse and emits success or error on that same channel.
 * Every flow is built with no replay, so a screen must already be collecting before a call starts,
 * or the states are lost.
 */
package app.otp

import androidx.work.UseCaseCallback
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.flow.MutableSharedFlow
import app.network.ApiException
import api.ApiResponse
import app.network.format
import app.ui2.Resource
import app.ui2.Resource.ResourceFactory
import app.ui2.Resource.SuccessResource
import app.util4.simpleTagName as getShortClassName
import datasource.ExtraRequestSource
import datasource.SubmitRequestSource
import datasource.VerifyChangeNumberOtpUseCase
import com.core.util.SdkPreferenceManager
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import requests.handlers.ChatRequestHandler
import requests.handlers.ContactRequestHandler
import requests.handlers.EmptyRequestHandler
import requests.handlers.StubRequestHandler

/**
 * The extension functions pass the use cases to UseCase.execute. Every callback also uses
 * aesGcmEncryption to decrypt replies, and only ResetPinFlow writes to preferenceManager.
 */
class PinOtpViewModel(
    verifyOtpUseCase: EmptyRequestHandler,
    resendOtpUseCase: StubRequestHandler,
    val updatePinUseCase: SubmitRequestSource,
    val saveFaceSessionByCreatePinUseCase: ExtraRequestSource,
    val resendChangeNumberOtpUseCase: ChatRequestHandler,
    val resendCreatePinOtpUseCase: ContactRequestHandler,
    val verifyChangeNumberOtpUseCase: VerifyChangeNumberOtpUseCase,
    val preferenceManager: SdkPreferenceManager,
    val aesGcmEncryption: AesGcmEncryption
): BaseViewModel() {

    val resendOtp = MutableSharedFlow<Resource<Any>>()


    /**
     * verifyOtpFlow is not a read-only view but the very same MutableSharedFlow object, so
     * emitting to or collecting from either name is identical; the other four Channel and Flow
     * pairs below work the same way.
     */
    val verifyOtpChannel: MutableSharedFlow<Resource<Any>> = MutableSharedFlow()
    val verifyOtpFlow: MutableSharedFlow<Resource<Any>> = verifyOtpChannel


    val changeNumberResendChannel: MutableSharedFlow<Resource<Any>> = MutableSharedFlow()
    val changeNumberResendFlow: MutableSharedFlow<Resource<Any>> = changeNumberResendChannel

    /**
     * The save-face-session states arrive here, emitted by CreatePinResendFlow.
     */
    val saveFaceChannel: MutableSharedFlow<Resource<Any>> = MutableSharedFlow()
    val saveFaceFlow: MutableSharedFlow<Resource<Any>> = saveFaceChannel

    val resetPinChannel: MutableSharedFlow<Resource<Any>> = MutableSharedFlow()
    val resetPinFlow: MutableSharedFlow<Resource<Any>> = resetPinChannel

    val createPinResendChannel: MutableSharedFlow<Resource<Any>> = MutableSharedFlow()
    val createPinResendFlow: MutableSharedFlow<Resource<Any>> = createPinResendChannel

    /**
     * Callback for resendCreatePinOtp, whose states all go to createPinResendChannel.
     */
    inner class ResendCreatePinFlow : UseCaseCallback<Any>() {
        override suspend fun onSuccess(
            result: Any
        ) {
            // The `as` cast throws ClassCastException if the use case hands back anything other
            // than a String.
            val originalResponseString = result as String
            // The decrypted text is the JSON body; if decrypt yields null, an empty string is
            // parsed instead.
            val decryptedDataString = aesGcmEncryption?.decrypt(originalResponseString) ?: ""
            val apiResponse = GsonInstrumentation.fromJson(
                format(getShortClassName(originalResponseString), decryptedDataString),
                decryptedDataString,
                ResendCreatePinResponseType().type
            ) as ApiResponse

            // A false status means the server answered but refused, so its message becomes the
            // error; transport failures reach onError instead and carry the exception message.
            if (apiResponse.status) {
                FlowUtils.emitResponse(apiResponse, createPinResendChannel)
            } else {
                createPinResendChannel.emit(
                    ResourceFactory.createError(apiResponse.message)
                )
            }
        }

        override suspend fun onError(exception: ApiException) {
            createPinResendChannel.emit(
                ResourceFactory.createError(exception.message)
            )
        }
    }

    /**
     * Same decrypt, parse and branch steps as ResendCreatePinFlow, but every state goes to
     * changeNumberResendChannel and parsing uses ChangeNumberResponseType.
     */
    inner class ResendChangeNumberFlow : UseCaseCallback<Any>() {
        override suspend fun onSuccess(
            result: Any
        ) {
            val originalResponseString = result as String
            val decryptedDataString = aesGcmEncryption?.decrypt(originalResponseString) ?: ""
            val apiResponse = GsonInstrumentation.fromJson(
                format(getShortClassName(originalResponseString), decryptedDataString),
                decryptedDataString,
                ChangeNumberResponseType().type
            ) as ApiResponse

            if (apiResponse.status) {
                FlowUtils.emitResponse(apiResponse, changeNumberResendChannel)
            } else {
                changeNumberResendChannel.emit(
                    ResourceFactory.createError(apiResponse.message)
                )
            }
        }

        override suspend fun onError(exception: ApiException) {
            changeNumberResendChannel.emit(
                ResourceFactory.createError(exception.message)
            )
        }
    }

    /**
     * Unlike the other callbacks, on success it emits SuccessResource directly rather than going
     * through FlowUtils.emitResponse, and it first records the PIN as verified.
     */
    inner class ResetPinFlow : UseCaseCallback<Any>() {
        override suspend fun onSuccess(result: Any) {
            val newApiResponseString = result as String
            val newApiDecryptedDataString = aesGcmEncryption?.decrypt(newApiResponseString) ?: ""
            val apiResponse = GsonInstrumentation.fromJson(format(getShortClassName(newApiResponseString), newApiDecryptedDataString), newApiDecryptedDataString, ResetPinResponseType().type) as ApiResponse
            if (apiResponse.status) {
                // Set before emitting, so a collector reacting to success already finds the PIN
                // marked verified in preferenceManager.
                preferenceManager.setPinVerified(true)
                resetPinChannel.emit(SuccessResource(apiResponse))
            } else { resetPinChannel.emit(ResourceFactory.createError(apiResponse.message)) }
        }

        override suspend fun onError(exception: ApiException) {
            resetPinChannel.emit(ResourceFactory.createError(exception.message))
        }
    }

    /**
     * Used by saveFaceSession, so both its success and error states land on saveFaceChannel, not
     * createPinResendChannel.
     */
    inner class CreatePinResendFlow : UseCaseCallback<Any>() {
        override suspend fun onSuccess(result: Any) {
            val newApiResponseString = result as String
            val newApiDecryptedDataString = aesGcmEncryption?.decrypt(newApiResponseString) ?: ""
            val apiResponse = GsonInstrumentation.fromJson(format(getShortClassName(newApiResponseString), newApiDecryptedDataString), newApiDecryptedDataString, CreatePinResponseType().type) as ApiResponse
            if (apiResponse.status) { FlowUtils.emitResponse(apiResponse, saveFaceChannel) } else {
                saveFaceChannel.emit(ResourceFactory.createError(apiResponse.message)) }
        }

        override suspend fun onError(exception: ApiException) { saveFaceChannel.emit(ResourceFactory.createError(exception.message)) }
    }

    /**
     * Used by verifyChangeNumberOtp; its states go to verifyOtpChannel, which callers may also
     * observe as verifyOtpFlow.
     */
    inner class VerifyOtpFlow : UseCaseCallback<Any>() {
        override suspend fun onSuccess(
            result: Any
        ) {
            val encResp = result as String
            val decResp = aesGcmEncryption?.decrypt(encResp) ?: ""
            val apiResponse =
                GsonInstrumentation.fromJson(
                    format(
                        getShortClassName(encResp),
                        decResp
                    ),
                    decResp,
                    VerifyOtpResponseType().type
                ) as ApiResponse

            if (apiResponse.status) {
                FlowUtils.emitResponse(apiResponse, verifyOtpChannel)
            } else {
                verifyOtpChannel.emit(
                    ResourceFactory.createError(apiResponse.message)
                )
            }
        }

        override suspend fun onError(exception: ApiException) {
            verifyOtpChannel.emit(
                ResourceFactory.createError(exception.message)
            )
        }
    }
}
