package app.call.bridge

import androidx.lifecycle.viewModelScope
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * With a delegate, packets are passed straight through and none of the handling below runs.
 */
class IqPacketDispatcher(
    private val delegate: OnIqPacketReceived?,
    private val owner: HuaweiPushViewModel,
    private val notifyOnResult: Boolean,
    private val tag: String?
) : OnIqPacketReceived {
    override fun onIqPacketReceived(account: Account?, packet: IqPacket) {
        if (delegate != null) {
            delegate.onIqPacketReceived(account,packet)
            return
        }

        // Result handling runs on the IO dispatcher; the "2" toast is switched to Main explicitly.
        if (packet.type == IqPacket.TYPE.RESULT) {
            owner.viewModelScope.launch(owner.ioDispatcher) {
                // When notifyOnResult is false, results are ignored entirely, including the
                // failure toast.
                if (!notifyOnResult)
                    return@launch

                // parse the IQ packet result
                val linkPageId = packet.getAttribute(tag)
                // A missing or empty attribute under the configured tag is shown as a failed
                // request.
                if (linkPageId.isNullOrEmpty()) {
                    owner.appSnackBarMessage.showToast(owner.appStringUtils.requestFailedMessage)
                    return@launch
                }

                // "0" gets its toast only if a success message exists, and matches no branch
                // below.
                if (linkPageId == "0") {
                    owner.getSuccessContentMessage()?.let { owner.appSnackBarMessage.showToast(it) }
                }

                when (linkPageId) {
                    "2" -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            owner.appSnackBarMessage.showToast(
                                owner.getSuccessContentMessage() ?: owner.appStringUtils.msgLinkPage
                            )
                        }
                    }

                    "1" -> {
                        owner.quickMixForm.emit(PacketHandlerState.ShowDialog)
                    }

                    "None" -> {
                        owner.quickMixForm.emit(PacketHandlerState.ShowSnackBarMessage(
                            owner.appStringUtils.createPageLink,
                            owner.appStringUtils.doneButton
                        ))
                    }

                    "Inviteee" -> {
                        owner.quickMixForm.emit(PacketHandlerState.ShowSnackBarMessage(
                            owner.appStringUtils.createPageLink,
                            owner.appStringUtils.openButton
                        ))
                    }

                }
            }
        }

        // Errors always go to the flow, carrying notifyOnResult so the receiver decides how to
        // report them.
        if (packet.type == IqPacket.TYPE.ERROR) {
            owner.viewModelScope.launch(owner.mainDispatcher) {
                owner.quickMixForm.emit(PacketHandlerState.PacketHandlerTask(packet, notifyOnResult))
            }
        }
    }
}
