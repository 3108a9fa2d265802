/*
 * Checks a new PIN and its repeat, then stores the PIN once an API call succeeds. validatePin
 * returns 0 or the code of the first failed check. The last rule compares against the PIN saved by
 * UpdatePinCallback on success, so two updates in a row with the same PIN are rejected. On failure
 * the callback tries to decrypt and parse the error data with Gson before alerting.
 */
package com.app.velvilix.ui.settings.fragment.appblock.pinlock

import app.call.SecureSettings as PreferenceManager
import app.api.ErrorMessages
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.google.gson.Gson
import com.app.velvilix.R
import app.pinlock.PinLockNavigator
import tl.UpdatePinUseCase
import app.api.ApiError
import app.api.ApiCallback
import javax.inject.Inject

class PinLockFragmentViewModel @Inject constructor(

	private val updatePinUseCase: UpdatePinUseCase,

	private val aesGcmEncryption: AESGCMEncryption

): BaseViewModel2<PinLockNavigator>() {

	@Inject
	lateinit var preferenceManager: PreferenceManager

	@Inject
	lateinit var gson: Gson

	//Checks the entered pins, returns 0 when valid, otherwise the code of the failed check
	fun validatePin(pin: String, repeatPin: String): Byte {
		// Branches run top to bottom and the first failing rule wins; for example pin "123" with
		// an empty repeatPin returns 3, not 5, because emptiness is checked before length.
		return when {

			//Validate not empty
			pin.isEmpty() -> 1
			repeatPin.isEmpty() -> 3

			//Validate Length
			pin.length < 6 -> 5
			// Only the character count is checked, so "abcdef" passes both length rules.
			repeatPin.length < 6 -> 4

			//Validate pin match
			pin != repeatPin -> 6

			//Validate same as previous one
			preferenceManager.getString("pin_lock_value_for_last_save") == pin -> 8

			//Validate successful, Call pin update API
			else -> 0
		}
	}

    /**
     * The PIN is held here so that it is saved only after the server accepts it.
     */
    inner class UpdatePinCallback(private val pin: String) : ApiCallback<String>() {

        override fun onApiError(error: ApiError) {
	        var errorMsg: ApiError
	        navigator?.let { nav ->
		        try {
			        // error.data is read as encrypted JSON for an ApiError; if decryption or
			        // parsing throws, the untouched error is used for the message.
			        errorMsg = gson.fromJson(aesGcmEncryption.decryptForRegistration(error.data), ApiError::class.java)
		        } catch (e: Exception) {
			        errorMsg = error
		        }

		        // Nothing is shown while navigator is null.
		        nav.prepareAlert(R.string.failure, 0, ErrorMessages.getErrorMessage(errorMsg))
	        }
        }

        override fun onApiSuccess(response: String) {
            preferenceManager.setString("pin_lock_value", pin)
            // This key is the one validatePin reads to reject reuse with code 8.
            preferenceManager.setString("pin_lock_value_for_last_save", pin)
            navigator?.close()
        }
    }

}
