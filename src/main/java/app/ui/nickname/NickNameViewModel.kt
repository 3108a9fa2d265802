/*
 * Sends a profile update whose first, last and nick names all equal the new nickname, keeping the
 * stored bio or a caller default. The use case runs on viewModelScope with ioDispatcher and
 * reports to a fresh inner callback. That callback stores the nickname only when the response
 * status is true, and tells the navigator if one is attached.
 */
package app.ui.nickname

import app.api.ApiCallback
import app.api.ApiError
import app.call.SecureSettings
import app.call.bridge.ErrorMessageResolver
import app.model.profile.UserProfileRequest
import app.model.profile.UserProfileResponse
import app.usecase4.UserProfileUseCase
import androidx.lifecycle.viewModelScope
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel

class NickNameViewModel(
    val userProfileUpdateUseCase: UserProfileUseCase,
    val preferenceManager: SecureSettings,
) : BaseViewModel<NickNameNavigator>() {

    inner class NicknameUpdateCallback : ApiCallback<UserProfileResponse>() {
        override fun onApiError(error: ApiError) {
            // A failure becomes an alert with the resolved error text, or an empty message when
            // none resolves; nothing is stored.
            navigator?.showAlertWithDefaults(
                R.string.alert_oops,
                message = ErrorMessageResolver.getErrorMessage(error).orEmpty()
            )
        }

        override fun onApiSuccess(response: UserProfileResponse) {
            var nameIn = response
            // A false status is still a reply, so its own message is shown instead of saving
            // anything.
            if (nameIn.status) {
                val name = nameIn.result.nickname
                // Saved before notifying, so the navigator can already read the new name from
                // preferences.
                preferenceManager.setNickname(name)
                navigator?.onNicknameUpdated(nameIn.result.nickname)
            } else {
                navigator?.showAlertWithDefaults(R.string.alert_oops, message = nameIn.message)
            }
        }
    }

    fun updateUserProfile(nickname: String, defaultStatus: String) {
        val callback = NicknameUpdateCallback()
        // A null or empty stored bio falls back to defaultStatus, which NickNameActionHandler
        // passes as the update_nickname string.
        val userStatus = preferenceManager.getBioStatus()?.takeIf { it.isNotEmpty() } ?: defaultStatus
        val request = UserProfileRequest(
            firstName = nickname,
            lastName = nickname,
            nickname = nickname,
            bio = userStatus
        )

        val params = UserProfileUseCase.Params(request)
        userProfileUpdateUseCase.execute(callback, params, viewModelScope, ioDispatcher)
    }
}
