/*
 * Handles the result of a logout call and reports it through the navigator. A response with a true
 * status turns loading on, while a false status turns loading off and shows the response message
 * under an error title. A failed call logs, turns loading off and shows the call's own message, or
 * a looked-up one when that is empty.
 */
package com.app.velvilix.ui.settings.fragment.account

import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager

import app.api.ErrorMessages

import com.app.velvilix.base.BaseViewModel2
import app.util4.simpleTagName
import com.app.velvilix.R

import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory

import gg.AccountSettingsNavigator

import javax.inject.Inject

import app.status2.AccountRepository

import app.api.ApiError
import yn.ApiErrorResponse

import app.api.ApiCallback

class AccountSettingsFragmentViewModel constructor(private val accountRepo: AccountRepository) :
    BaseViewModel2<AccountSettingsNavigator>() {

    @Inject
    lateinit var settingsHelper: SettingsDataFactory

    @Inject
    lateinit var preferenceManager: PreferenceManager


    private inner class LogoutCallback : ApiCallback<ApiErrorResponse?>() {
    override fun onApiSuccess(response: ApiErrorResponse) {
        if (response.status) {
            // Loading stays on here; nothing else is done for a true status.
            navigator?.setLoading(true)
        } else {
            navigator?.setLoading(false)
            navigator?.let {
                it.showMessage(
                    R.string.velvilix_error,
                    errorText = response.message,
                )
            }
        }
    }

    override fun onApiError(error: ApiError) {
        Logger.error(simpleTagName(), "Error in logout")
        navigator?.setLoading(false)
        var message = error.message()
        // For any type other than RESPONSE_ERROR, an empty message is replaced by
        // ErrorMessages.getErrorMessage(error).
        if (message.isEmpty()) {
            message = when (error.type) {
                ApiError.ErrorType.RESPONSE_ERROR -> error.message()
                else -> ErrorMessages.getErrorMessage(error)
            }
        }

        navigator?.let {
            it.showMessage(
                R.string.velvilix_error,
                errorText = message,
            )
        }
    }
}

}
