/*
 * Checks a new PIN and its confirmation against fixed rules and against the last saved PIN, and
 * handles the server reply to a save. PinSaveDialogListener sends the request with
 * SavePinCallback. On success the callback stores the PIN locally and calls onPinSaved; on error
 * it shows an alert. preferenceManager and gson must be assigned before validatePin or the
 * callback runs.
 */
package app.pinlock

import app.api.ApiCallback
import app.api.ApiError
import app.call.SecureSettings
import app.call.bridge.ErrorMessageResolver
import app.usecase.encrypted.EncryptedRequestUseCase
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.google.gson.Gson
import com.app.velvilix.R

class PinLockViewModel(
    val updatePinUseCase: EncryptedRequestUseCase,
    val aesGcmEncryption: AESGCMEncryption,
) : BaseViewModel<PinLockNavigator>() {

    lateinit var preferenceManager: SecureSettings
    lateinit var gson: Gson

    /**
     * Returns the code of the first rule that matches, so order decides. For example, "12345" with
     * an empty confirmation gives 3, not 5, and "123456" entered twice gives 0 unless it equals
     * the last saved PIN, which gives 8.
     */
    fun validatePin(firstPin: String, secondPin: String): Int {
        var pinType = 0

        when {
            firstPin.isEmpty() -> {
                // Empty PIN
                pinType = 1
            }

            secondPin.isEmpty() -> {
                // Empty Confirmation PIN
                pinType = 3
            }

            firstPin.length < 6 -> {
                // Weak PIN 1
                pinType = 5
            }

            secondPin.length < 6 -> {
                // Weak PIN 2
                pinType = 4
            }

            firstPin != secondPin -> {
                // PINs do not match
                pinType = 6
            }

            else -> {
                // Check if the pin is the same
                val pin = preferenceManager.readEncrypted(
                    "pin_lock_value_for_last_save",
                    true
                )
                if (pin == firstPin) {
                    // Pin is same
                    pinType = 8
                }
            }
        }
        return pinType
    }

    inner class SavePinCallback(private val pin: String) : ApiCallback<String?>() {
        override fun onApiSuccess(result: String?) {
            // The second key is the one validatePin compares against, so saving the same PIN again
            // is later reported as 8.
            preferenceManager.putString(
                "pin_lock_value",
                pin
            )
            preferenceManager.putString(
                "pin_lock_value_for_last_save",
                pin
            )
            navigator?.onPinSaved()
        }

        override fun onApiError(error: ApiError) {
            // With no navigator attached, nothing is shown.
            navigator?.let { activity ->
                activity.prepareAlert(
                    R.string.generic_api_error_string,
                    0,
                    ErrorMessageResolver.getErrorMessage(
                        try {
                            // The error body is decrypted and parsed as an ApiError. Any failure
                            // there falls back to the raw error, and a null message becomes an
                            // empty string.
                            gson.fromJson(
                                aesGcmEncryption.decryptForRegistration(error.body),
                                ApiError::class.java
                            )
                        } catch (_: Exception) {
                            error
                        }
                    ).orEmpty()
                )
            }
        }
    }
}
