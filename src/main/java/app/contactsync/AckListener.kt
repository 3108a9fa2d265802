/*
 * Handles a socket acknowledgement that carries a packet id. It logs the pending packet's action
 * type, then removes that id from the client's pending packets.
 */
package app.contactsync

import app.log.Logger2
import io.socket.emitter.Emitter

class AckListener(private val client: CallSocketManager) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        if (args.isNotEmpty() && args[0] is String) {
            val packetId = args[0] as String
            val packet = client.pendingPackets[packetId]
            if (packet != null) {
                val actionName = packet.second.type
                Logger2.log("ACK", "SOCKET V2 ACK RECEIVED $actionName")
            }
            // The removal also runs for an id that has no pending packet.
            client.pendingPackets.remove(packetId)
        }
    }
}
