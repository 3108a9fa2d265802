package app.transfer

import app.log.Logger2

/**
 * DisconnectClientJob asks the client to disconnect its open socket
 */
internal class DisconnectClientJob(val client: TransferClient, val ip: String) {
    fun run() {
        try {
            // Only a socket that has connected is sent the disconnect message.
            if (client.socket?.isConnected == true) {
                Logger2.log("AppTransfer", "client Disconnect is called")

                client.socket?.apply {
                    client.sendDisconnect(this, ip)
                }

            }
        } catch (e: Exception) {
            // failures while disconnecting are ignored
        }
    }
}
