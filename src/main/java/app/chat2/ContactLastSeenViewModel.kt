/*
 * Keeps the contact's jid, restored from saved state under jidKey, and an event call state that
 * starts IDLE.
 */
package app.chat2

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import app.call.LoadState
import app.report.usecase.JidUseCase
import app.util4.ignoreStringCompanion
import com.app.velvilix.base.BaseViewModel

class ContactLastSeenViewModel(contactLastSeenUseCase: JidUseCase, val savedStateHandle: SavedStateHandle) : BaseViewModel<ChatView>() {
    var jid: String = String.ignoreStringCompanion()
    val jidKey = "jid_key"
    val eventCallState: MutableStateFlow<LoadState>

    init {
        // Initial idle load state
        eventCallState = MutableStateFlow(LoadState.IDLE)
        // Property initializers and init blocks run in source order, so this call sees jid and
        // jidKey already set; placed above them it would read a null key.
        initializeJid()
    }

    private fun initializeJid() {
        // A missing or null saved value keeps the default jid.
        jid = savedStateHandle.get<String>(jidKey) ?: jid
    }
}
