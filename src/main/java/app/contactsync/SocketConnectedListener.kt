/*
 * Runs when the socket connects. If the first argument is an Ack, it acknowledges the connection,
 * rebinds the call_signal handler and re-emits every pending packet; then, with the app in the
 * foreground, it starts the ping timer.
 */
package app.contactsync

import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import io.socket.client.Ack
import io.socket.emitter.Emitter

class SocketConnectedListener(private val client: CallSocketManager) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        Logger2.log(client::class.java.simpleTagName(),"SOCKET V2 CONNECTED")

        if (args.isNotEmpty()) {
            val ackCallback = args[0]
            if (ackCallback is Ack) {
                ackCallback.call("Ack for client connection")
                // The old handler is removed first, so a reconnect does not register call_signal
                // twice.
                client.socket?.off("call_signal")
                try {
                    client.socket?.on("call_signal", SocketCallListener(client))
                    val pendingPackets = client.pendingPackets
                    // Each pending packet is resent under its existing id, so AckListener can
                    // match an acknowledgement for it.
                    pendingPackets.forEach { (packetId, dataPair) ->
                        client.emitSignal(dataPair.first, packetId, dataPair.second, true)
                    }
                } catch (e: Exception) {
                    Logger2.log(client::class.java.simpleTagName(),"Pending signal exp:  $e")
                }
            }
        }

        VelvilixApp.getInstance()
        val appInForeground = VelvilixApp.isAppInForeground

        if (appInForeground) {
            val pingIntervalValue = client.pingIntervalMillis
            // Start ping timer if foreground and ping interval is not 0
            if (pingIntervalValue != 0) client.startPingTimer()
        }
    }
}
