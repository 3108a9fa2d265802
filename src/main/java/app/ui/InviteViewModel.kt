package app.ui

import app.lean.bank.BaseViewModel
import com.core.util.SdkPreferenceManager
import kyc.invite.SendInviteUseCase
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class InviteViewModel(
    internal val preferenceManager: SdkPreferenceManager,
    private val useCase: SendInviteUseCase?,
    private val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    // State exposed to the UI
    val _state = MutableStateFlow(InviteContactsUiState())
    /**
     * Read-only view of _state for the UI; writes go through _state.
     */
    val state = _state.asStateFlow()
}
