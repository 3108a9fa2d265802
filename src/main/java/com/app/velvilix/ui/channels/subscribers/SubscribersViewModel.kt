/*
 * Shows a channel's subscribers, naming each one from the user's roster where possible.
 * ChannelSubscriber hides the progress view in both callbacks. On a success with a true status, it
 * resolves every subscriber's display name and passes the list to showSubscribers. On an error, it
 * shows the error message from a coroutine on mainDispatcher.
 */
package com.app.velvilix.ui.channels.subscribers

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.ErrorMessages
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.NoCompareMutableStateFlow
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.R
import kotlinx.coroutines.launch
import nv.toJid
import subscriber.SubscribersResponse
import vn.SubscribersGetThroughSearchUseCase
import app.subscribers2.SubscribersGetUseCase
import wa.SubscribersNavigator
import app.api.ApiError
import app.api.ApiCallback

class SubscribersViewModel(
    private val subscribersGetUseCase: SubscribersGetUseCase,
    private val subscribersGetThroughSearchUseCase: SubscribersGetThroughSearchUseCase
) : BaseViewModel2<SubscribersNavigator>() {

    private val searchQuery = NoCompareMutableStateFlow<String?>(null)

    inner class ChannelSubscriber : ApiCallback<SubscribersResponse>() {
        override fun onApiSuccess(data: SubscribersResponse) {
            navigator?.setProgressVisibility(View.GONE)
            // A false status only hides the progress view and shows nothing else.
            if (data.status) {
                val subscribers = data.data.map {
                    val roster = AccountUtils.getAccount().roster
                    // The jid gets a domain added and becomes a Jid for the lookup. A null roster
                    // or an unknown contact falls through to fallbackName. A roster name such as
                    // "+4412" is also replaced by fallbackName.
                    val contact = roster?.getContactFromContactList(
                        StringUtils.addDomain(it.jid)
                            .toJid()
                    )
                    // Use the roster name unless it is empty or contains '+'
                    val displayName = contact?.displayName?.takeIf { it.isNotEmpty() && !it.contains('+') } ?: it.fallbackName

                    // apply changes the response items in place, so the list holds the same
                    // objects as data.data.
                    it.apply {
                        this.displayName = displayName
                    }
                }.toMutableList()

                navigator?.showSubscribers(subscribers)
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            viewModelScope.launch(mainDispatcher) {
                navigator?.showError(R.string.velvilix_error, message = ErrorMessages.getErrorMessage(error))
            }
        }

    }

}
