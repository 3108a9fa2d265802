/*
 * Handles the result of a nickname profile update. A true status stores the returned nickname
 * under the "nick_name" preference and then tells the navigator. A false status or an API error
 * shows an alert titled with the error string, carrying either the server message or one derived
 * from the error.
 */
package com.app.velvilix.ui.settings.fragment.profile.nickname

import app.call.SecureSettings as PreferenceManager

import app.api.ErrorMessages

import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.R

import profileapi.ProfileRegisterResponse

import userprofile.UserProfileUpdateUseCase

import app.ui.nickname.NickNameNavigator

import app.api.ApiError

import app.api.ApiCallback

class NickNameFragmentViewModel(
    private val userProfileUpdateUseCase: UserProfileUpdateUseCase,
    private val preferenceManager: PreferenceManager
) : BaseViewModel2<NickNameNavigator?>() {

    inner class NickNameApiCallback : ApiCallback<ProfileRegisterResponse>() {
        override fun onApiSuccess(response: ProfileRegisterResponse) {
            if (response.status) {
                // The name is saved before the navigator is told, so a navigator that reads
                // preferences already sees the new value.
                preferenceManager.putString(
                    "nick_name",
                    response.data
                        .nickName
                )

                navigator?.onNickNameUpdated(response.data.nickName)
            } else {
                navigator?.showAlert(
                    R.string.velvilix_error,
                    message = response.message
                )
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.showAlert(
                R.string.velvilix_error,
                message = ErrorMessages.getErrorMessage(error)
            )
        }
    }
}
