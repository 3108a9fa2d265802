package com.app.velvilix.ui.settings.fragment.account.deleteaccount

import app.api.ErrorMessages
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.R
import ig.DeleteMyAccountNavigator
import nn.DeleteMyAccountUseCase
import app.api.ApiError
import yn.ApiErrorResponse
import yn.ErrorType
import app.api.ApiCallback

class DeleteMyAccountFragmentViewModel constructor(private val deleteMyAccountUseCase: DeleteMyAccountUseCase) : BaseViewModel2<DeleteMyAccountNavigator>() {

	inner class DeleteAccountCallback : ApiCallback<ApiErrorResponse>() {
		override fun onApiSuccess(response: ApiErrorResponse) {

			// A true status leaves the loading indicator on; only a false status clears it and
			// shows the server message.
			if (response.status) {
				navigator?.setLoading(true)
			} else {
				navigator?.showAlert(R.string.velvilix_error, message = response.message)
				navigator?.setLoading(false)
			}

		}

		override fun onApiError(error: ApiError) {
			navigator?.setLoading(false)
			// A non-empty server message is shown as is; otherwise the alert text comes from the
			// error message helper, or is empty for response errors.
			val errorMessage = if (error.message().isNotEmpty()) {
				error.message()
			} else {
				// Non-response errors take their alert text from the error message helper
				when (error.type) {
					ErrorType.RESPONSE_ERROR -> ""
					else -> ErrorMessages.getErrorMessage(error)
				}
			}
			navigator?.showAlert(R.string.velvilix_error, message = errorMessage)

		}
	}
}
