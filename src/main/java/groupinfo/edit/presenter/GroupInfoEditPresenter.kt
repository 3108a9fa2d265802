/*
 * Holds the rows being edited and handles the result of a group or channel picture upload. A
 * failed call hides the progress indicator and shows an upload alert. A successful call stores the
 * new link on the current conversation and in the database, pushes it to the group, then asks the
 * navigator to close.
 */
package groupinfo.edit.presenter

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiErrorType
import app.avatar.model.ImageResponse
import app.call.bridge.ErrorMessageResolver
import app.call.bridge.StringResolver
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.ProfileImageDeletePresenter
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.utils.changeMucLightChannelImageUrl
import com.app.velvilix.conversation.main.utils.changeMucLightImageUrl
import app.groupinfo.model.EditableTextItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.conversation.messageitems.MessageItemBuilder
import app.call.SecureSettings
import app.upload.ImageFetchUseCase
import app.usecase4.ProfileImageDeleteUseCase

class GroupInfoEditPresenter(
    val imageUseCase: ImageFetchUseCase,
    profileImageDeleteUseCase: ProfileImageDeleteUseCase,
    preferenceManager: SecureSettings,
    resourceHelper: StringResolver,
    val settingsDataFactory: MessageItemBuilder,
) : ProfileImageDeletePresenter<GroupInfoEditNavigator>(profileImageDeleteUseCase, preferenceManager, resourceHelper) {
    /**
     * Filled by LoadMembersAction, which replaces the whole list and then passes it to
     * showMembers.
     */
    var members = ArrayList<EditableTextItem>()

    /**
     * isChannel decides which group image update is sent after a successful upload.
     */
    inner class GroupPictureCallback(
        val isChannel: Boolean,
    ) : ApiCallback<ImageResponse>() {
        override fun onApiError(error: ApiError) {
            // The message comes from the error itself when it has one. Otherwise it depends on the
            // error type.
            val msg = if (!error.message.isNullOrEmpty()) {
                error.message.orEmpty()
            } else {
                when (error.type) {
                    ApiErrorType.RESPONSE_ERROR -> {
                        // In this branch the message is null or empty, so the alert that follows
                        // has an empty message.
                        navigator?.showResponseError()
                        error.message.orEmpty()
                    }
                    else -> ErrorMessageResolver.getErrorMessage(error).orEmpty()
                }
            }
            // Both error branches end here, so the progress indicator is hidden on every error.
            navigator?.setProgressVisibility(View.GONE)
            navigator?.showAlertWithDefaults(R.string.file_upload_error, message = msg)
        }

        public override fun onApiSuccess(res: ImageResponse) {
            navigator?.setProgressVisibility(View.GONE)
            // A response that arrives but reports status false counts as a failure. It returns
            // early, so the conversation is left unchanged.
            if (!res.status) {
                navigator?.showAlertWithDefaults(R.string.file_upload_error, message = res.message)
                return
            }
            val contact = VelvilixApp.Holder.get().currentConversation
            contact?.picture = res.result.link
            // The current conversation is read again for its uuid. With no current conversation, a
            // null uuid is passed to the database.
            ConversationDataBaseManager.updateGroupPicture(VelvilixApp.Holder.get().currentConversation?.uuid, res.result.link)
            val conversation = VelvilixApp.Holder.get().currentConversation
            if (conversation != null) {
                if (isChannel) changeMucLightChannelImageUrl(conversation) else changeMucLightImageUrl(conversation)
            }
            // The call runs on the main dispatcher in viewModelScope. If that scope is already
            // cancelled, finishEditing never runs.
            viewModelScope.launch(Dispatchers.Main) { navigator?.finishEditing() }
        }
    }
}
