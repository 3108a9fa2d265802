package app.transfer

import app.backup.AppTransferEvent
import app.log.Logger2
import java.net.InetSocketAddress
import java.net.Socket
import org.greenrobot.eventbus.EventBus

internal class CheckClientConnectionJob(val client: TransferClient, val ip: String) {

    fun run() {
        try {
           // Any existing connection is closed first, so each check opens a new socket.
           if(client.socket?.isConnected==true) {
               client.running.set(false)
               client.socket?.close()
               client.socket=null
           }

            val socketAddress = InetSocketAddress(ip, 7030)
            val socket = Socket()
            // Assigned before connect, so the client holds the socket even if connecting fails.
            client.socket = socket
            // Times out after 3000 ms; a failure here posts DisconnectedEvent.
            socket.connect(socketAddress, 3000)

            EventBus.getDefault().post(AppTransferEvent.ConnectedEvent)

        } catch (e: Exception) {
            Logger2.log("AppTransfer", "checkClientConnection " + e.localizedMessage)
            EventBus.getDefault().post(AppTransferEvent.DisconnectedEvent)
        }
    }
}
