/*
 * View model that registers the user's profile through the use case and reports the outcome to its
 * navigator. registerUserPresenter shows progress, builds the request and runs the use case in
 * viewModelScope on ioDispatcher. The inner callback hides progress first on every result. On
 * success it persists nickname, registration flag and bio and marks the app profile updated;
 * otherwise it shows an alert. preferenceManager is lateinit and must be assigned before
 * registering, or the bio lookup throws.
 */
package editprofile

import android.net.Uri
import android.view.View
import app.call.SecureSettings
import app.call.bridge.ErrorMessageResolver
import app.model.profile.UserProfileRequest
import app.model.profile.UserProfileResponse
import androidx.lifecycle.viewModelScope
import app.api.ApiCallback
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Account
import app.api.ApiError
import app.api.ApiErrorType
import user.profile.ProfileRegisterUseCase

class EditProfilePresenter(
    val userProfileRegisterUseCase: ProfileRegisterUseCase,
) : BaseViewModel<EditProfileNavigator>() {
    /**
     * Set by EditProfileImageCallback when an image is picked; its string form is what the upload
     * service receives.
     */
    var photoUri: Uri? = null
    var account: Account? = null
    lateinit var preferenceManager: SecureSettings
    var isSaving = false

    /**
     * Registers the profile under [nickname]: first, last and nick name all get it, and the bio
     * is the stored one or, when none is stored, [defaultStatus].
     */
    fun registerUserPresenter(defaultStatus: String, nickname: String) {
        navigator?.setProgressVisibility(View.VISIBLE)
        // A stored bio wins; an empty stored bio falls back, so getBioStatus() returning "" gives
        // bio = defaultStatus.
        val bio = preferenceManager.getBioStatus().takeIf { it.isNotEmpty() } ?: defaultStatus
        val params = ProfileRegisterUseCase.Params(UserProfileRequest(nickname, nickname, nickname, bio))
        userProfileRegisterUseCase.execute(RegisterResponseCallback(), params, viewModelScope, ioDispatcher)
    }

    /**
     * Callback for ProfileRegister API
     */
    inner class RegisterResponseCallback : ApiCallback<UserProfileResponse>() {
        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            // Unauthorized errors go to the navigator instead of an alert; for other errors, a
            // null resolved message shows as empty text.
            if (error.type == ApiErrorType.HTTP_UNAUTHORIZED) {
                navigator?.onUnauthorized()
            } else {
                navigator?.showAlertWithDefaults(
                    R.string.alert_oops_title,
                    message = ErrorMessageResolver.getErrorMessage(error).orEmpty(),
                )
            }
        }

        override fun onApiSuccess(o: UserProfileResponse) {
            navigator?.setProgressVisibility(View.GONE)
            // A delivered response can still carry status false; then the server message is shown
            // and nothing is saved.
            if (o.status) {
                //Save Nickname
                preferenceManager.setNickname(o.result.nickname)

                //Registration status
                preferenceManager.putBoolean2("user_registration_status", true)

                //Save Bio
                preferenceManager.setBioStatus(o.result.bio)

                VelvilixApp.instance.isProfileUpdated = true

                navigator?.showProfileSaved()
            } else {
                navigator?.showAlertWithDefaults(
                    R.string.alert_oops_title,
                    message = o.message,
                )
            }
        }
    }
}
