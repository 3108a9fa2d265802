package channelcreation

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.ApiCallback
import app.api.ApiError
import app.avatar.model.ImageRequest
import app.avatar.model.ImageResponse
import app.call.bridge.ErrorMessageResolver
import app.upload.ImageFetchUseCase
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.utils.changeMucLightChannelImageUrl

/**
 * Uploads the picture of a newly created channel, as the group screen's GroupPictureViewModel does
 * for groups, and sets the returned address on the channel.
 */
class ChannelCreationViewModel(private val optimizeImageUseCase: ImageFetchUseCase) :
    BaseViewModel<ChannelCreationNavigator>() {

    fun submitImage(conversation: Conversation, imageRequest: ImageRequest) {
        // The progress shown here is hidden again in both callback paths.
        navigator?.setProgressVisibility(View.VISIBLE)
        optimizeImageUseCase.execute(
            ImageUploadCallback(conversation),
            ImageFetchUseCase.ImageFetchParams(imageRequest),
            viewModelScope,
            ioDispatcher
        )
    }

    inner class ImageUploadCallback(private val conversation: Conversation) : ApiCallback<ImageResponse>() {
        override fun onApiSuccess(response: ImageResponse) {
            navigator?.setProgressVisibility(View.GONE)
            // A false status shows the response message instead, leaving the picture unchanged.
            if (response.status) {
                conversation.setPicture(response.result.link)
                ConversationDataBaseManager.updateGroupPicture(conversation.uuid, response.result.link)
                changeMucLightChannelImageUrl(conversation)
                navigator?.onConversationReady(conversation)
            } else {
                navigator?.showAlertWithDefaults(R.string.velvilix_error, message = response.message)
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            navigator?.showAlertWithDefaults(R.string.velvilix_error, message = ErrorMessageResolver.getErrorMessage(error).orEmpty())
        }
    }
}
