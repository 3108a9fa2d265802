/*
 * Fetches one page of a channel's admins or subscribers, either plainly or through a search use
 * case, and hands the result to the attached SubscribersView. Both requests run in viewModelScope
 * and report to a new SubscribersCallback. The callback hides progress, then either posts an error
 * alert or cleans up and renames the returned items before showing them. Every call on the view
 * goes through the nullable navigator, so replies that arrive without a view are dropped.
 */
package app.channel.subscribers

import android.view.View
import subscriber.SubscribersResponse
import app.subscribers2.SubscribersGetSimpleUseCase
import app.subscribers2.SubscribersGetUseCase
import app.subscribers.SubscribersGetRequest
import app.util4.ignoreStringCompanion
import app.call.bridge.ErrorMessageResolver
import app.api.ApiCallback
import app.api.ApiError
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.NoCompareMutableStateFlow
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SubscribersPresenter(val subscribersGetUseCase: SubscribersGetSimpleUseCase, val subscribersGetThroughSearchUseCase: SubscribersGetUseCase) : BaseViewModel<SubscribersView?>() {
    var searchQueryFlow =  NoCompareMutableStateFlow<String?>(null)

    /**
     * Loads one page of the channel's administrators (role 1) or subscribers (role 2); the reply
     * reaches the view through [SubscribersCallback].
     */
    fun loadSubscribers(page: Int, role: Int, channelId: String, createdBy: String) {
        subscribersGetUseCase.execute(
            SubscribersCallback(),
            SubscribersGetSimpleUseCase.Params(SubscribersGetRequest(page, role, channelId, createdBy, String.ignoreStringCompanion())),
            viewModelScope
        )
    }

    /** Like [loadSubscribers], with the search query sent along. */
    fun searchSubscribers(page: Int, role: Int, channelId: String, createdBy: String, query: String) {
        subscribersGetThroughSearchUseCase.execute(
            SubscribersCallback(),
            SubscribersGetUseCase.Params(SubscribersGetRequest(page, role, channelId, createdBy, query)),
            viewModelScope
        )
    }

    inner class SubscribersCallback : ApiCallback<SubscribersResponse>() {
        override fun onApiError(apiError: ApiError) {
            // Progress is hidden on the calling thread, while the alert is launched on
            // mainDispatcher.
            navigator?.setProgressVisibility(View.GONE)
            viewModelScope.launch(mainDispatcher) {
                navigator?.showAlertWithDefaults(
                    R.string.error_title,
                    0,
                    ErrorMessageResolver.getErrorMessage(apiError) ?: String.ignoreStringCompanion()
                )
            }
        }

        override fun onApiSuccess(t: SubscribersResponse?) {
            navigator?.setProgressVisibility(View.GONE)
            // A null response throws here. A false status ends the call with progress hidden and
            // neither a list nor an alert shown.
            if (t!!.status) {
                // keep only subscribers with a resolvable JID, preferring the roster name
                val items = ArrayList(t.result.mapNotNull { item ->
                    val fullJid = item.jid?.let { StringUtils.addDomain(it) }
                    if (fullJid != null) {

                        // The roster name wins only when an account and roster exist and the
                        // contact's name is non-empty and doesn't start with '+'. A name such as
                        // "+1 555" therefore yields to the server's name.
                        val contact = AccountUtils.getAccountOrNull()
                            ?.takeIf {
                                it.roster != null
                            }
                            ?.roster
                            ?.getContactFromContactList(Jid.of(fullJid))
                            ?.takeIf {
                                it?.displayName
                                    ?.isEmpty() == false
                                    && !it.displayName.startsWith('+')
                            }
                            ?.displayName
                            ?: item?.displayName ?: String.ignoreStringCompanion()

                        // The response item is changed in place and returned.
                        item.displayName = contact
                        item
                    } else {
                        null
                    }
                })

                // The view receives its own ArrayList copy of the kept items.
                val list = ArrayList(items)
                navigator?.showSubscribers(list)
            }
        }
    }
}
