package app.call.bridge

import app.call.SecureSettings
import app.contactsync.CallSocketManager
import app.contactsync.SignalingSocketClient
import com.app.velvilix.conversation.main.calling.signal.SignalMessage

// Routes outbound signals to whichever socket the user's feature flag enables.
//
// Connect rules:
//   - if nativeWebsocket enabled → connect native
//   - else if callSocketV2 enabled → connect callSocketV2
//   - else → no socket opened from here.
class SocketManager(
    val webSocketClient: SignalingSocketClient,
    val callSocketV2Manager: CallSocketManager,
    val preferenceManager: SecureSettings,
) {
    /**
     * Native takes priority when both flags are on; with neither flag set, nothing connects.
     */
    fun connect() {
        when {
            preferenceManager.isNativeWebsocketEnabled -> webSocketClient.connect()
            preferenceManager.isCallSocketEnabled -> callSocketV2Manager.connect()
        }
    }

    fun sendSignal(
        receiverId: String,
        packet: String,
        packetId: String,
        signalMessage: SignalMessage,
    ) {
        // Unlike connect(), any state other than native falls through to callSocketV2, even when
        // its flag is off.
        if (preferenceManager.isNativeWebsocketEnabled) {
            // Both trailing flags are passed as false for every signal sent from here.
            webSocketClient.sendSignal(receiverId, packet, packetId, signalMessage, false, false)
        } else {
            callSocketV2Manager.emitSignal(packet, packetId, signalMessage, false)
        }
        return
    }
}
