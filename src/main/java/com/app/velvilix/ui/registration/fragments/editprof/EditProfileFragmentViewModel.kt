/*
 * Handles the result of a profile registration request made through ProfileRegisterUseCase. Both
 * outcomes hide the progress indicator first. On success with a true status, it saves the
 * nickname, bio status and a registration flag to preferences, marks the app user as registered
 * and notifies the navigator. A false status or an API error shows an error message, while an
 * unauthorized HTTP error goes to onUnauthorized instead. preferenceManager must be set before a
 * success arrives.
 */
package com.app.velvilix.ui.registration.fragments.editprof

import android.net.Uri
import android.view.View
import editprofile.EditProfileNavigator
import app.call.SecureSettings as PreferenceManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.R
import app.api.ErrorMessages
import response.ProfileRegisterResponse
import user.profile.ProfileRegisterUseCase
import app.api.ApiError
import app.api.ApiErrorType
import app.api.ApiCallback

class EditProfileFragmentViewModel(val userProfileRegisterUseCase: ProfileRegisterUseCase) : BaseViewModel2<EditProfileNavigator>() {
    lateinit var preferenceManager: PreferenceManager
    var account :com.app.velvilix.conversation.main.entities.Account?=null
    var profileImageUri : Uri?=null
    var isImageChanged=false

    inner class ProfileRegisterCallback: ApiCallback<ProfileRegisterResponse>() {
        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            // Unauthorized is checked first, so it gets its own navigator route instead of the
            // generic text from ErrorMessages.
            if(error.type == ApiErrorType.HTTP_UNAUTHORIZED){
                navigator?.onUnauthorized()
            }else{
                navigator?.showErrorMessage(R.string.velvilix_error, message = ErrorMessages.getErrorMessage(error))
            }
        }
        override fun onApiSuccess(data: ProfileRegisterResponse) {
            val profileRegisterResponse = data
            navigator?.setProgressVisibility(View.GONE)
            // A false status means the server answered but refused the registration, and its
            // message is shown as is.
            if (profileRegisterResponse.status) {
                val nick_name = profileRegisterResponse.data.nickname
                // Preferences are written before setUserRegistered and onProfileRegistered, so
                // whatever those trigger can already read the saved values.
                preferenceManager.putString("nick_name", nick_name)
                preferenceManager.putBoolean("user_registration_status", true)
                val bio_status = profileRegisterResponse.data.status
                preferenceManager.putString("bio_status", bio_status)
                VelvilixApp.getInstance().setUserRegistered(true)
                navigator?.onProfileRegistered()
            } else {
                navigator?.showErrorMessage(R.string.velvilix_error, message = profileRegisterResponse.message)
            }
        }
    }
}
