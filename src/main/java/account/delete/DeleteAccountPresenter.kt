/*
 * Acts as the view model behind account deletion, turning the API result of its no-parameter use
 * case into loading state and error alerts on the DeleteAccountView navigator.
 */
package account.delete

import app.call.bridge.ErrorMessageResolver
import app.usecase4.NoParamsFetchUseCase
import app.util4.ignoreStringCompanion
import com.app.velvilix.base.BaseViewModel
import app.api.ApiError
import app.conference.BaseResponse
import app.api.ApiErrorType
import app.api.ApiCallback
import com.app.velvilix.R

class DeleteAccountPresenter(val deleteMyAccountUseCase: NoParamsFetchUseCase) :
    BaseViewModel<DeleteAccountView>() {

    inner class DeleteAccountCallback : ApiCallback<BaseResponse>() {
        override fun onApiSuccess(response: BaseResponse) {
            // A true status keeps loading switched on; only a false status clears it, after
            // showing the server's message in an error alert.
            if (response.status) {
                navigator?.setLoading(true)
            } else {
                navigator?.showAlertWithDefaults(R.string.velvilix_error, message = response.message)
                navigator?.setLoading(false)
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.setLoading(false)
            String.ignoreStringCompanion()
            val message = if (!error.message.isNullOrEmpty()) {
                error.message.orEmpty()
            } else {
                // Without a server message, the resolver supplies the alert text.
                when (error.errorType) {
                    // RESPONSE_ERROR without a message yields an empty alert body; every other
                    // type asks ErrorMessageResolver, and a null result becomes an empty string.
                    ApiErrorType.RESPONSE_ERROR -> ""
                    else -> ErrorMessageResolver.getErrorMessage(error).orEmpty()
                }
            }
            navigator?.showAlertWithDefaults(R.string.velvilix_error, message = message)
        }

    }
}
