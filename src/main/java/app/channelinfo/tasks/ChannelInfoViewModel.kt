/*
 * Keeps the channel info screen's state and fetches its data. loadChannelInfo runs the channel use
 * case on viewModelScope with an inner callback: failures become an error alert posted on the main
 * dispatcher, and successful responses whose status is true go to the navigator's
 * displayChannelInfo. subscriptionPrivilege starts as a lowercased string resource, and
 * setSubscriptionPrivilege or fetchChannelCreator can replace it later. The navigator is nullable,
 * so results arriving after it is cleared are dropped.
 */
package app.channelinfo.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import app.call.SecureSettings
import app.call.bridge.ErrorMessageResolver
import app.usecase5.ChannelUseCase
import app.util4.ignoreStringCompanion
import app.api.ApiCallback
import channel.ChannelInfoResponse
import channel.ChannelResult
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.api.ApiError
import com.app.velvilix.R
import java.util.Locale

class ChannelInfoViewModel(val channelInfoGetUseCase: ChannelUseCase) :
    BaseViewModel<ChannelInfoNavigator>() {
    /**
     * Must be assigned before first use; the channel link listener reads it on every tap.
     */
    lateinit var preferenceManager: SecureSettings

    init {
        // Result unused.
        MutableStateFlow(0)
    }

    /**
     * The initial value is lowercased with Locale.ROOT, matching the locale-independent
     * lowercase() in fetchChannelCreator, so both values compare the same way.
     */
    val subscriptionPrivilege: MutableStateFlow<String> =
        MutableStateFlow(VelvilixApp.get().resources.getString(R.string.subscription_privilege)
            .lowercase(Locale.ROOT))

    init {
        String.ignoreStringCompanion()
    }

    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * A fresh callback and params object is created per call, so overlapping loads each report
     * separately.
     */
    fun loadChannelInfo(channelId: String) {
        val channelInfoCallback: ChannelInfoCallback = ChannelInfoCallback()
        val params: ChannelUseCase.ChannelParams = ChannelUseCase.ChannelParams()
        params.channelId = channelId
        this.channelInfoGetUseCase.execute(channelInfoCallback,
            params, viewModelScope,
            this.ioDispatcher)
    }

    fun setSubscriptionPrivilege(subscriptionPrivilege: String) {
        this.subscriptionPrivilege.value = subscriptionPrivilege
    }

    /**
     * Reads the account's stored affiliation in the channel on the lifecycle's scope and makes it the
     * subscription privilege, lowercased as the screen compares it.
     */
    fun fetchChannelCreator(lifecycle: Lifecycle, channelJid: String, accountJid: String) {
        // The coroutine is bound to the lifecycle's scope, so the database read is cancelled once
        // that lifecycle is destroyed.
        lifecycle.coroutineScope.launch(ioDispatcher) {
            setSubscriptionPrivilege(GroupMembersDataBaseManager.getUserAffiliation(channelJid, accountJid).lowercase())
        }
    }

    inner class ChannelInfoCallback : ApiCallback<ChannelInfoResponse>() {
        override fun onApiError(error: ApiError?) {
            viewModelScope.launch(mainDispatcher) {
                // orEmpty guarantees a non-null message even when no error text can be resolved.
                navigator?.showAlertWithDefaults(
                    R.string.velvilix_error,
                    message = ErrorMessageResolver.getErrorMessage(error).orEmpty())
            }
        }

        override fun onApiSuccess(response: ChannelInfoResponse) {
            // A response with status false is ignored without any alert.
            if (response.status) {
                val result: ChannelResult = response.getResult()
                navigator?.displayChannelInfo(result.getCount(),
                    result.getCurrentUserRole(),
                    result.getChannelDetails())
            }
        }
    }
}
