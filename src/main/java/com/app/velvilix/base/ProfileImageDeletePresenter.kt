package com.app.velvilix.base

import android.view.View.VISIBLE
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.call.SecureSettings
import app.call.bridge.ErrorMessageResolver
import app.call.bridge.StringResolver
import app.api.ApiCallback
import app.model.profile.ProfileImageDeleteRequest
import app.model.profile.ProfileImageDeleteResponse
import app.usecase4.ProfileImageDeleteUseCase
import app.util4.empty
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.changeMucLightImageUrl
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This class is responsible for handling the profile image deletion process,
 * It extends the [BaseViewModel] class to provide a common structure for managing the deletion process
 * and includes methods to delete profile images
 * @param <N> Navigator type extending [FragmentCallback]
 *
 * @constructor Creates a new instance of [ProfileImageDeletePresenter]
 * @param executor The [ProfileImageDeleteUseCase] used for executing the profile image deletion operation
 * @param preferenceManager The [SecureSettings] used for managing and retrieving user settings
 * @param resourceHelper The [StringResolver] used for resolving string resources
 */
abstract class ProfileImageDeletePresenter<N : FragmentCallback>(
    private val executor: ProfileImageDeleteUseCase,
    private val preferenceManager: SecureSettings,
    private val resourceHelper: StringResolver
) :
    BaseViewModel<N>() {

    /**
     * Inner DeleteImageCallback class is responsible for handling the callback from the profile image deletion operation
     * It extends [ApiCallback] with [ProfileImageDeleteResponse] data
     */
    inner class DeleteImageCallback : ApiCallback<ProfileImageDeleteResponse>() {

        /**
         * Shows a generic error alert with the message resolved from the [ApiError]
         */
        override fun onApiError(error: ApiError) {
            navigator?.let {
                it.showAlertWithDefaults(
                    title = R.string.generic_error,
                    message = ErrorMessageResolver.getErrorMessage(error).orEmpty()
                )
            }
        }

        override fun onApiSuccess(data: ProfileImageDeleteResponse) {
            // A response that arrives but reports status false gets the same alert as a transport
            // error, using the server's message.
            if (!data.status) {
                navigator?.let {
                    it.showAlertWithDefaults(
                        title = R.string.generic_error,
                        message = data.message
                    )
                }
            }
        }
    }

    /**
     * Deletes the profile image based on the provided user JID, image URL, and profile image delete type
     * @param userJid The JID of the user whose profile image is to be deleted
     * @param imageUrl The URL of the image to be deleted
     * @param profileImageDeleteType The [ProfileImageDeleteType] of the profile image to be deleted
     */
    fun deleteProfileImage(
        userJid: String,
        imageUrl: String,
        profileImageDeleteType: ProfileImageDeleteType
    ) {
        // The progress indicator is shown here but never hidden in this class.
        navigator?.setProgressVisibility(VISIBLE)
        val defaultImageUrl = resourceHelper.getString(R.string.default_image_url)
        // The local update runs right away, in parallel with the server request at the end; it is
        // never rolled back if that request fails or returns status false, which only shows an
        // alert.
        if (profileImageDeleteType == ProfileImageDeleteType.REMOVE_USER_PROFILE_IMAGE) {
            viewModelScope.launch(defaultDispatcher) {
                XmppConnectionService.xmppConnectionServiceRef?.publishImageUrl(defaultImageUrl)
                // Stored as empty rather than as the default URL, while other clients are sent the
                // default URL.
                preferenceManager.setImageUrl(String.empty())
                // With no account, the coroutine stops here: the published URL and stored
                // IMAGE_URL are already reset, but the avatar stays and onConfirm is not called.
                val account = AccountUtils.getAccountOrNull() ?: return@launch
                account.setAvatar("")
                AccountsDataBaseManager.updateAccountAvatar(account)
                // onConfirm touches the navigator, so it is switched back to the main dispatcher.
                withContext(mainDispatcher){
                    navigator?.onConfirm()
                }
            }
        } else if (profileImageDeleteType == ProfileImageDeleteType.REMOVE_GROUP_PROFILE_IMAGE) {
            viewModelScope.launch(defaultDispatcher) {
                VelvilixApp.getInstance().currentConversation?.apply {
                    picture = defaultImageUrl
                }
                // currentConversation is read again on each line, so a conversation switched
                // meanwhile may get only some of the updates.
                VelvilixApp.getInstance().currentConversation?.let { changeMucLightImageUrl(it) }
                // A null uuid is passed through when there is no current conversation.
                ConversationDataBaseManager.updateGroupPicture(VelvilixApp.getInstance().currentConversation?.uuid,defaultImageUrl)
                withContext(mainDispatcher){
                    navigator?.onConfirm()
                }
            }
        }

        // The delete request is sent for every type, including a type matching neither branch, in
        // which case nothing local changes and onConfirm is never called.
        executor.execute(
            DeleteImageCallback(), ProfileImageDeleteUseCase.Params(
                ProfileImageDeleteRequest(
                    jid = userJid,
                    imageUrl = imageUrl
                )
            ), viewModelScope, ioDispatcher
        )
    }

    /**
     * Enum class to define the types of profile image deletions
     */
    enum class ProfileImageDeleteType {
        REMOVE_USER_PROFILE_IMAGE,
        REMOVE_GROUP_PROFILE_IMAGE

    }
}
