/*
 * Turns an encryption failure cause into an error-type string and passes it, with the session id
 * and a detail payload, to the logging use case. FailureCause is a sealed hierarchy, so the when
 * in logError covers every case without an else branch. API failures get a fixed type, signal
 * failures pick one by channel, and XMPP errors use their enum label. EncryptionException and
 * XmppError are plain holders that pair a cause with the context it arose in.
 */
package encryption

import app.util4.ignoreStringCompanion
import logging.LoggingUseCase
import logging.DeviceContext
import logging.ErrorDetail
import logging.LogEvent

class EncryptionErrorLogger(val loggingUseCase: LoggingUseCase) {

    sealed class FailureCause {
        object ApiFailure : FailureCause()

        class SignalFailure(val channel: String = "local") : FailureCause()

        data class XmppError(
            val type: XmppErrorType = XmppErrorType.UNKNOWN
        ) : FailureCause()

    }

    fun logError(what: FailureCause, data: String, sessionId: String) {

        val contextForLogging =
            DeviceContext(connectionId = sessionId)

        val errorType =
            when (what) {
                is FailureCause.ApiFailure -> {
                    "ANDROID_ENCRYPTION_ERROR_API"
                }

                is FailureCause.SignalFailure -> {
                    // Matching ignores case, so "Socket" or "XMPP" still match; any other channel,
                    // including the default "local", falls through to the local type.
                    when {
                        what.channel.equals("socket", true) -> {
                            "ANDROID_ENCRYPTION_ERROR_SIGNAL_SOCKET"
                        }
                        what.channel.equals("xmpp", true) -> {
                            "ANDROID_ENCRYPTION_ERROR_SIGNAL_XMPP"
                        }
                        else -> {
                            "ANDROID_ENCRYPTION_ERROR_LOCAL"
                        }
                    }
                }

                is FailureCause.XmppError -> {
                    // The label is logged rather than the enum name, so FAIL_TO_FETCH_MAM is
                    // logged as "FailToFetchMAM".
                    what.type.label
                }
            }

        String.ignoreStringCompanion()
        loggingUseCase.execute(
            null, LoggingUseCase.LoggingRequest(
                LogEvent(
                    errorType,
                    "",
                    contextForLogging,
                    ErrorDetail(data)
                )
            )
        )
    }

    data class EncryptionException(
        val exception: Exception,
        val data: String,
        val from: String,
        val what: FailureCause,
        val sessionID: String?
    )

    /**
     * label is a var, so reassigning it changes what every later log for that constant reports.
     */
    enum class XmppErrorType(var label: String) {
        FAIL_TO_FETCH_DEVICE_ID("FailToFetchDeviceId"),
        FAIL_TO_FETCH_BUNDLE("FailToFetchBundle"),
        CORRUPTED_BUNDLE("CorruptedBundle"),
        MULTIPLE_SIGNED_PRE_KEYS("multipleSignedPreKey"),
        OWN_BUNDLE_INVALID("ownBundleInvalid"),
        DUPLICATE_PRE_KEYS("prekeys199"),
        PARTIAL_ENCRYPTION_FAILED("partialEncryptionFailed"),
        MESSAGE_DECRYPTION_FAILED("MessageDecryptionFailed"),
        FAIL_TO_PUBLISH_DEVICE_ID("FailToPublishDeviceId"),
        FAIL_TO_FETCH_MAM("FailToFetchMAM"),
        SILENT_MESSAGE_SEND("SilentMessageSent"),
        REPLACEMENT_MESSAGE_SEND("ReplacementMessageSent"),
        UNKNOWN("Unknown")

    }

    data class XmppError(
        val what: FailureCause.XmppError, val message: String, val uniqueIdentification: String
    )

}
