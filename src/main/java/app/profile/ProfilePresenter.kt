/*
 * Receives the admin OTP generation result and forwards it to the navigator as a loading change
 * plus either a user name or an error alert.
 */
package app.profile

import app.call.bridge.ErrorMessageResolver
import app.dto.AdminGenerateOtpResponse
import app.usecase4.AdminGenerateOtpUseCase
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import app.api.ApiError
import app.api.ApiErrorType
import app.api.ApiCallback

class ProfilePresenter(val repository : AdminGenerateOtpUseCase) :
    BaseViewModel<ProfileNavigator>() {

    inner class ProfileResponseCallback : ApiCallback<AdminGenerateOtpResponse>() {

        override fun onApiError(error: ApiError) {
            // Loading is cleared first on both paths. Navigator calls are null-safe, so nothing
            // shows when no view is attached.
            navigator?.setLoading(false, false)
            // RESPONSE_ERROR uses a fixed server message. Other types use the resolver's text, or
            // an empty string when it returns null.
            val message = when (error.type) {
                ApiErrorType.RESPONSE_ERROR -> VelvilixApp.appContext()
                    .getString(R.string.generic_message_error_server_general)
                else -> ErrorMessageResolver.getErrorMessage(error).orEmpty()
            }
            navigator?.showAlertWithDefaults(
                title = R.string.dialog_title_error,
                message = message
            )
        }

        override fun onApiSuccess(response: AdminGenerateOtpResponse) {
            navigator?.setLoading(false, false)

            // Nothing is shown when status is false or the value is empty.
            if (response.status) {
                if (response.result.value.isNotEmpty()) {
                    navigator?.showUserName(response.result.value)
                }
            }
        }
    }


}
