/*
 * Handles the result of an OTP request made with the injected use case through an inner callback.
 * Both outcomes clear the navigator's loading state first; after that, an error opens an error
 * dialog and a usable OTP goes to showOtpSent.
 */
package com.app.velvilix.ui.settings.fragment.generate_otp

import app.api.ErrorMessages
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.R
import app.changenumber.validation.OtpNavigator
import kn.OtpResponse
import nn.OtpUseCase
import app.api.ApiError
import app.api.ApiCallback

class GenerateAdminOtpViewModel(val otpUseCase: OtpUseCase) : BaseViewModel2<OtpNavigator>() {

    inner class OtpApiCallback() : ApiCallback<OtpResponse>() {

        override fun onApiError(error: ApiError) {
            navigator?.setLoading(false, false)
            // RESPONSE_ERROR always shows the invalid phone number text, whatever the server
            // message; every other code gets its text from ErrorMessages.
            val resMsg : String = when(error.errorCode) {
                ApiError.ErrorCode.RESPONSE_ERROR ->  VelvilixApp.appContext().getString(R.string.invalid_phone_number)
                else -> ErrorMessages.getErrorMessage(error)
            }
            navigator?.let {
                BaseNavigator.BaseNavigatorHelper.showError(
                    it, R.string.velvilix_error, message = resMsg
                )
            }
        }

        override fun onApiSuccess(response: OtpResponse) {
            navigator?.setLoading(false, false)
            // A false status or an empty OTP shows nothing further, since loading has already been
            // cleared above.
            if(response.status && response.data.otp.isNotEmpty()) {
                val otp = response.data.otp
                navigator?.showOtpSent(otp)
            }
        }

    }


}
