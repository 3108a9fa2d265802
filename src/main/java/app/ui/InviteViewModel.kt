/*
 * Holds the invite screen's state and sends SMS invites through the use case. sendInvite wraps
 * inviteSubmit in a callback flow, sets loading on start, sets the sent flag on a success, and on
 * an exception runs inviteError then inviteFailure to clear loading. Launching in viewModelScope
 * ties the flow to the view model's lifetime.
 */
package app.ui

import app.lean.bank.BaseViewModel
import com.core.util.SdkPreferenceManager
import kyc.invite.SendInviteUseCase
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import api.ApiResponse
import app.config2.SendInviteRequest
import app.ui2.Resource
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class InviteViewModel(
    internal val preferenceManager: SdkPreferenceManager,
    private val useCase: SendInviteUseCase?,
    private val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    // State exposed to the UI
    val _state = MutableStateFlow(InviteContactsUiState())
    /**
     * Read-only view for the UI; writes go through _state.
     */
    val state = _state.asStateFlow()

    /** Sends the invite to [phoneNumber] (inviteSubmit), loading meanwhile; a sent one sets smsInviteSent. */
    fun sendInvite(phoneNumber: String) {
        callbackFlow<Resource<ApiResponse>> {
            // A null useCase makes the non-null assertion throw here, which catch handles like any
            // other failure.
            inviteSubmit(useCase!!, SendInviteUseCase.SendInviteParams(SendInviteRequest(phoneNumber)), aesgcmEncryption)
        }
            .onStart { inviteLoading() }
            .onEach { inviteSuccess(it) }
            .catch { inviteError(it); inviteFailure(it) }
            .launchIn(viewModelScope)
    }
}
