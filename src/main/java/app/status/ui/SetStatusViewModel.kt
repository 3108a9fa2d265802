package app.status.ui

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.call.SecureSettings
import app.call.bridge.ErrorMessageResolver
import app.model.profile.UserProfileRequest
import app.model.profile.UserProfileResponse
import app.api.ApiCallback
import app.api.ApiError
import app.status2.AccountRepository
import app.usecase4.UserProfileUseCase
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.utils.AccountUtils
import contacts.UserStatus

class SetStatusViewModel(
    val userProfileUpdateUseCase: UserProfileUseCase,
    val repository: AccountRepository,
    val preferenceManager: SecureSettings
) : BaseViewModel<StatusNavigator>() {

    val statusLiveData: MutableLiveData<List<UserStatus>> = MutableLiveData()
    val statuses: ArrayList<UserStatus> = ArrayList()

    /** The statuses selected in the list (their rows are marked muted). */
    val selectedLiveData: ArrayList<UserStatus> = ArrayList()

    /** Loads the stored statuses (the server's when none are stored) into [statusLiveData]. */
    fun loadStatuses() {
        viewModelScope.launch { LoadStatusesCoroutine(this@SetStatusViewModel)(this) }
    }

    /** Stores [status], the one just set, in the local table. */
    fun submitStatusError(status: UserStatus) {
        viewModelScope.launch(ioDispatcher) { SubmitErrorLambda(this@SetStatusViewModel, status).invoke(this) }
    }

    /** Keeps [status] as the current status, the one the list pins. */
    fun writeStatus(status: String) {
        preferenceManager.setBioStatus(status)
    }

    /** Deletes [selected] from the local table; a copy is taken, as the caller clears the list afterwards. */
    fun deleteStatuses(selected: List<UserStatus>) {
        val statusList = ArrayList(selected)
        viewModelScope.launch(ioDispatcher) { SaveStatusesCoroutine(statusList, this@SetStatusViewModel)(this) }
    }

    /** Records that the user removed statuses, so the server's list is not loaded again. */
    fun saveStatuses() {
        viewModelScope.launch(ioDispatcher) { ProfileStatusDeletedLambda(this@SetStatusViewModel).invoke(this) }
    }
 
    /**
     * A null body or null result gives an empty list without touching the local store. Otherwise
     * every returned name is stored before the list is returned.
     */
    suspend fun fetchPredefinedStatuses(): List<UserStatus> {
        val response = repository.chatApi?.getPredefinedStatuses() ?: return emptyList()
        val body = response.body() ?: return emptyList()
        val names = body.result ?: return emptyList()

        val userStatuses = names.map { UserStatus(title = it) }

        // Save all in DB
        repository.statusDao.insertStatuses(userStatuses)

        return userStatuses
    }

    fun updateBio(bio: String) {

        // fall back to the account display name when no nickname is stored
        val nickname = preferenceManager.getNickName()

        // An empty stored nickname is replaced by the account display name, which is also saved.
        // Later calls skip this lookup unless that name was empty too.
        val nicknameOrDisplayName: String = if (nickname.isEmpty()) {
            val displayName = AccountUtils.getAccountOrNull()?.displayName ?: ""
            preferenceManager.setNickname(displayName)
            displayName
        } else {
            nickname
        }
        val callback: BioUpdateCallback = BioUpdateCallback()
        // The same name fills the first three request fields, and only the bio differs.
        val params: UserProfileUseCase.Params = UserProfileUseCase.Params(
            UserProfileRequest(
                nicknameOrDisplayName,
                nicknameOrDisplayName,
                nicknameOrDisplayName,
                bio
            )
        )
        // Runs in viewModelScope on ioDispatcher, and the outcome arrives through
        // BioUpdateCallback.
        this.userProfileUpdateUseCase.execute(callback, params, this.viewModelScope, this.ioDispatcher)
    }

    private inner class BioUpdateCallback() :
        ApiCallback<UserProfileResponse>() {
        override fun onApiError(apiError: ApiError?) {
            // With no navigator attached, the error is dropped.
            navigator?.showAlertWithDefaults(
                R.color.grey_600,
                message = ErrorMessageResolver.getErrorMessage(apiError).orEmpty()
            );
        }

        override fun onApiSuccess(userResponse: UserProfileResponse) {
            // A response reaching onApiSuccess can still carry status false. In that case its
            // message is shown instead of reporting an update.
            if (userResponse.status) {
                navigator?.onStatusUpdated(userResponse.result.bio)
            } else {
                navigator?.showAlertWithDefaults(
                    R.color.grey_600,
                    message = userResponse.message
                )
            }

        }

    }

    companion object {
        fun broadcastStatus(status: String) {
            // The action and the extra key share one string, and receivers read the status from
            // that extra.
            val intentFilter = Intent()
            intentFilter.setAction("update_velvilix_status")
            intentFilter.putExtra("update_velvilix_status", status)
            LocalBroadcastManager.getInstance(VelvilixApp.getInstance()
            ).sendBroadcast(intentFilter)
        }
    }
}
