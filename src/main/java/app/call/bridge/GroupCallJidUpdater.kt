/*
 * Launches the database update that records jid for groupJid's group call in viewModelScope; the
 * function returns at once.
 */
package app.call.bridge

import androidx.lifecycle.viewModelScope
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import kotlinx.coroutines.launch

internal fun HuaweiPushViewModel.updateGroupCallJidOnUserAdd(groupJid: String, jid: String) {
    viewModelScope.launch {
        CallMessageDataBaseManager.updateGroupCallJidOnUserAdd(groupJid, jid)
    }
}
