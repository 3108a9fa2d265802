/*
 * Handles the result of uploading a group picture from the group info edit screen.
 * PictureUploadCallback is an inner class, so it uses the outer view model's navigator and
 * viewModelScope. On success it stores the returned url on the app's current conversation and in
 * the database. It then sends the url through either the channel or the group image update,
 * depending on isChannelMode, and refreshes group info on the main dispatcher. On any failure it
 * hides the progress indicator and shows an error dialog.
 */
package com.app.velvilix.ui.chat.fragments.groupinfo.edit

import android.view.View

import androidx.lifecycle.viewModelScope

import app.call.SecureSettings as PreferenceManager

import app.api.ErrorMessages
import app.call.bridge.StringResolver as ResourceHelper

import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.PreferenceViewModel
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.utils.changeMucLightChannelImageUrl
import com.app.velvilix.conversation.main.utils.changeMucLightImageUrl
import com.app.velvilix.R

import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lm.UploadResponse

import nn.ApiRepository

import groupinfo.edit.presenter.GroupInfoEditNavigator

import com.app.velvilix.conversation.main.ui.util.PendingItem

import om.ImageUseCase

import app.api.ApiError
import yn.ErrorType

import app.api.ApiCallback

class GroupInfoEditFragmentViewModel (
    val imageUseCase: ImageUseCase,
    repository: ApiRepository,
    preferenceManager: PreferenceManager,
    resourceHelper: ResourceHelper,
    val settingsDataFactory: SettingsDataFactory,
) : PreferenceViewModel<GroupInfoEditNavigator>(repository, preferenceManager, resourceHelper) {

    var pendingItems: ArrayList<PendingItem> = ArrayList()

    /**
     * isChannelMode is fixed when the callback is created, so one instance always takes the same
     * image update path.
     */
    inner class PictureUploadCallback(val isChannelMode: Boolean) : ApiCallback<UploadResponse>() {
        override fun onApiError(error: ApiError) {
            // A non-empty server message always wins. Otherwise RESPONSE_ERROR tells the navigator
            // and keeps the message as it is, and any other error type is mapped through
            // ErrorMessages.
            val errorMessage = if (error.errorMessage.isNotEmpty()) {
                error.errorMessage
            } else {
                when (error.type) {
                    ErrorType.RESPONSE_ERROR -> {
                        navigator?.onResponseError()
                        error.errorMessage
                    }
                    else -> ErrorMessages.getErrorMessage(error)
                }
            }
            // Progress is hidden on every error path before the dialog appears, so the spinner
            // never stays up behind it.
            navigator?.setProgressVisibility(View.GONE)
            navigator?.showError(R.string.velvilix_error, message = errorMessage)
        }

        override fun onApiSuccess(response: UploadResponse) {
            // Hidden before checking status, because both a true and a false status end the
            // upload.
            navigator?.setProgressVisibility(View.GONE)
            if (response.status) {
                // The in-memory conversation is updated before the database, so refreshGroupInfo
                // reads the new url from either source.
                VelvilixApp.instance.currentConversation?.picture = response.data.url
                ConversationDataBaseManager.updateGroupPicture(VelvilixApp.instance.currentConversation?.uuid, response.data.url)
                if (isChannelMode) {
                    changeMucLightChannelImageUrl(VelvilixApp.instance.currentConversation!!)
                } else {
                    changeMucLightImageUrl(VelvilixApp.instance.currentConversation!!)
                }
                // refreshGroupInfo runs in a coroutine on Main, because the API callback may not
                // arrive on the main thread.
                viewModelScope.launch(Dispatchers.Main) {
                    refreshGroupInfo()
                }
            } else {
                // A false status with a successful call shows the server's own message, not a
                // mapped one.
                navigator?.showError(R.string.velvilix_error, message = response.message)
            }
        }
    }
}
