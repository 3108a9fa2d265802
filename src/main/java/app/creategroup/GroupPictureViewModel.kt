/*
 * Uploads a group picture through an image use case and applies the result to a conversation.
 * uploadGroupPicture shows progress and runs the use case on viewModelScope with the I/O
 * dispatcher. The inner callback hides progress on both success and error. It then either updates
 * the conversation, the database and the group image, or shows an error alert.
 */
package app.creategroup

import android.view.View
import androidx.lifecycle.viewModelScope
import app.avatar.model.ImageRequest
import app.avatar.model.ImageResponse
import app.call.bridge.ErrorMessageResolver
import app.upload.ImageFetchUseCase
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.utils.changeMucLightImageUrl
import app.api.ApiError
import app.api.ApiCallback
import com.app.velvilix.R

/**
 * ViewModel class which is used to handle the upload of group picture
 * @property optimizeImageUseCase ImageFetchUseCase
 */
class GroupPictureViewModel(private val optimizeImageUseCase: ImageFetchUseCase) :
    BaseViewModel<GroupNavigator>() {

    /**
     * Load the upload api
     * @param conversation Conversation
     * @param imageRequest ImageRequest
     */

    fun uploadGroupPicture(conversation: Conversation, imageRequest: ImageRequest) {
        navigator?.setProgressVisibility(View.VISIBLE)
        val callback = PictureUploadCallback(conversation)
        // Running on viewModelScope ties the upload to this view model's lifetime. The callback is
        // an inner class so it can reach the view model's navigator.
        optimizeImageUseCase.execute(
            callback,
            ImageFetchUseCase.ImageFetchParams(imageRequest),
            viewModelScope,
            this.ioDispatcher
        )
    }

    /**
     * Callback which is invoked on the image upload
     * @property conversation Conversation
     */
    inner class PictureUploadCallback(private val conversation: Conversation?) :
        ApiCallback<ImageResponse>() {
        override fun onApiSuccess(response: ImageResponse) {
            navigator?.setProgressVisibility(View.GONE)
            // A response can arrive through the success path yet carry a false status, and that
            // case is shown as an error with the response's message.
            if (response.status) {
                conversation?.setPicture(response.result.link)
                navigator?.onPictureUpdated(conversation!!)
                // The new link is stored against the conversation's uuid, then passed on through
                // changeMucLightImageUrl.
                ConversationDataBaseManager.updateGroupPicture(
                    conversation?.uuid,
                    response.result.link
                )
                conversation?.let { changeMucLightImageUrl(it) }
            } else {
                navigator?.showAlertWithDefaults(R.string.velvilix_error, message = response.message)
            }
        }

        override fun onApiError(error: ApiError?) {
            navigator?.setProgressVisibility(View.GONE)
            navigator?.showAlertWithDefaults(R.string.velvilix_error, message = ErrorMessageResolver.getErrorMessage(error).orEmpty())
        }
    }
}
