package com.app.velvilix.ui.settings.fragment.profile.status

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.call.SecureSettings as PreferenceManager

import app.api.ErrorMessages

import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.R

import profileapi.ProfileRegisterResponse
import app.settings.model2.ProfileUpdateRequest

import userprofile.UserProfileUpdateUseCase

import statusdata.StatusItem

import statusrepository.StatusRepository

import statusview.SetStatusNavigator

import app.api.ApiError

import app.api.ApiCallback

/**
 * ViewModel for SetStatusFragment.
 * Loads status suggestions and saves the user's bio.
 */
class SetStatusFragmentViewModel(
    private val userProfileUpdateUseCase: UserProfileUpdateUseCase,
    private val statusRepository: StatusRepository,
    private val preferenceManager: PreferenceManager,
) : BaseViewModel2<SetStatusNavigator?>() {

    val statusLiveData = MutableLiveData<List<StatusItem>>()
    val statusItems = ArrayList<Any>()

    /**
     * Fetches status suggestions from the API.
     * Returns the fetched status items or an empty list.
     * Also stores them through the repository.
     */
    private suspend fun fetchStatusSuggestions(): List<StatusItem> {
        // An empty body or a missing list both yield an empty result, and then nothing is written
        // to the DAO.
        val response = statusRepository.apiService.getStatusSuggestions()
        val statusResponse = response.body() ?: return emptyList()
        val fetchedTexts = statusResponse.statuses ?: return emptyList()
        val fetchedStatuses = fetchedTexts.map { StatusItem(it) }
        // Store the fetched statuses
        statusRepository.statusDao.insertAll(fetchedStatuses)
        return fetchedStatuses
    }

    inner class SetStatusApiCallback : ApiCallback<ProfileRegisterResponse>() {
        override fun onApiSuccess(response: ProfileRegisterResponse) {
            if (response.status) {
                // The screen receives the bio the server returned, which may differ from what was
                // sent.
                val savedStatus = response.data.bio
                // Update UI with the API's output
                navigator?.onStatusUpdated(savedStatus)
            } else {
                navigator?.showAlert(
                    R.string.velvilix_error,
                    message = response.message
                )
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.showAlert(
                R.string.velvilix_error,
                message = ErrorMessages.getErrorMessage(error)
            )
        }
    }

    /**
     * Updates the user's bio on the API.
     * Falls back to the account's display name when no nickname is stored.
     */
    fun updateBio(bio: String) {
        // An empty stored nickname counts as missing. The fallback is the account display name, or
        // an empty string with no account, and it is written back to "nick_name" so later calls
        // skip this branch.
        val nickName = preferenceManager.nickName.takeIf { it.isNotEmpty() }
            ?: (AccountUtils.getAccountOrNull()?.displayName ?: "").also {
                preferenceManager.putString("nick_name", it)
            }
        val callback = SetStatusApiCallback()
        // The nickname fills the first three fields of the request, so an update to the bio
        // resends it for all three.
        val profileData = ProfileUpdateRequest(
            nickName,
            nickName,
            nickName,
            bio
        )
        userProfileUpdateUseCase.execute(
            callback,
            UserProfileUpdateUseCase.Params(profileData), viewModelScope,
            ioDispatcher
        )
    }

    companion object {
        // Broadcasts instant UI updates to any observing activity
        fun broadcastStatusUpdate(status: String) {
            val intent = Intent()
            // The action string and the extra key are the same literal, and a receiver has to use
            // both.
            intent.setAction(
                "update_velvilix_status"
            ) // Must match the receiver's action
            intent.putExtra("update_velvilix_status", status)
            // LocalBroadcastManager reaches only receivers in this process, registered on the
            // application context instance.
            val broadcastManager = LocalBroadcastManager
                .getInstance(
                    VelvilixApp.getInstance()
                )
            broadcastManager.sendBroadcast(intent)
        }
    }
}
