/*
 * Loads a channel's details through the use case and hands them to the navigator. loadChannelInfo
 * runs the use case in viewModelScope on ioDispatcher, and ChannelInfoSubscriber receives the
 * outcome. A success with a true status passes name, description and owner to displayChannelInfo.
 * An error is shown from a coroutine on mainDispatcher.
 */
package com.app.velvilix.ui.channels.channelinfo

import androidx.lifecycle.viewModelScope
import app.api.ErrorMessages
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.channelinfo.tasks.ChannelInfoNavigator
import channel.ChannelInfoResponse
import app.api.ApiError
import zk.ChannelInfoGetUseCase
import app.api.ApiCallback

class ChannelInfoViewModel(private val channelInfoGetUseCase: ChannelInfoGetUseCase) :
    BaseViewModel2<ChannelInfoNavigator>() {

    val subscriptionPrivilege = MutableStateFlow(0)
    /**
     * Starts as the lowercased owner string, read through VelvilixApp.instance, so that instance
     * must exist before this view model is built.
     */
    val name = MutableStateFlow<String>(VelvilixApp.instance.resources.getString(R.string.owner).lowercase())
    val isVisible= MutableStateFlow(true)

    fun loadChannelInfo(channelId: String) {
        channelInfoGetUseCase.execute(
            ChannelInfoSubscriber(), ChannelInfoGetUseCase.Params(
                channelId
            ), viewModelScope, ioDispatcher
        )
    }

    fun setSubscriptionPrivilege(subscriptionPrivilege: String) {
                this.name.value = subscriptionPrivilege
    }

    inner class ChannelInfoSubscriber : ApiCallback<ChannelInfoResponse>() {
        override fun onApiSuccess(data: ChannelInfoResponse) {
            // A false status does nothing at all: no data and no error reaches the navigator.
            if (data.status) {
                val channelInfo = data.data
                navigator?.displayChannelInfo(channelInfo.name, channelInfo.description, channelInfo.owner)
            }
        }

        override fun onApiError(error: ApiError) {
            viewModelScope.launch(mainDispatcher) {
                navigator?.showError(R.string.velvilix_error, message = ErrorMessages.getErrorMessage(error))
            }
        }

    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: bo.PreferenceManager
}
