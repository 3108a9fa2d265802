/*
 * Handles the avatar list response. On a true status it maps each item's image URL to an
 * AvatarImageModel, hands the whole response to AvatarImageUseCase, and passes the models to the
 * navigator. On a false status or an API error it shows an error instead.
 */
package com.app.velvilix.ui.settings.fragment.profile.avatar.viewmodel

import app.api.ErrorMessages

import com.app.velvilix.base.BaseViewModel2

import app.avatar.model.AvatarImageResponse

import avatar.AvatarImageUseCase

import avatarlist.AvatarListNavigator

import avatarmodel.AvatarImageModel

import app.api.ApiError

import app.api.ApiCallback

class AvatarListFragmentViewModel(
    private val avatarImageUseCase: AvatarImageUseCase,
) : BaseViewModel2<AvatarListNavigator?>() {
    /**
     * Starts at -1 and null, meaning no avatar is chosen; nothing in this class writes them.
     */
    var selectedIndex: Int = -1
    var selectedAvatar: String? = null

    inner class AvatarListApiCallback : ApiCallback<AvatarImageResponse>() {

        override fun onApiSuccess(response: AvatarImageResponse) {
            if (response.status) {
                val folderItems = response.items
                val avatarImageModels = folderItems.map { folderItem -> AvatarImageModel(folderItem.imageUrl) }
                    .toMutableList()

                val avatarModels = response
                avatarImageUseCase.setAvatarModel(avatarModels)
                navigator?.showAvatars(avatarImageModels)
                return
            }
            // A false status still arrives as a success callback, so the server's message is shown
            // here.
            navigator?.showError(response.message)
        }

        override fun onApiError(error: ApiError) {
            navigator?.showError(ErrorMessages.getErrorMessage(error))
        }
    }
}
