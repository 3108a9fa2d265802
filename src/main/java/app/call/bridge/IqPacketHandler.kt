/*
 * Non-suspending wrapper that launches emitErrorEvent in viewModelScope, so callers need no
 * coroutine.
 */
package app.call.bridge

import androidx.lifecycle.viewModelScope
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import kotlinx.coroutines.launch

internal fun HuaweiPushViewModel.processIQPacketError(packet: IqPacket, isInviteLinkFromCTA: Boolean) {
    viewModelScope.launch {
        emitErrorEvent(packet, isInviteLinkFromCTA)
    }
}
