/*
 * On disconnect it logs the event and unbinds call_signal. It then passes the arguments to the
 * client's connect-error handling and cancels and clears the ping timer.
 */
package app.contactsync

import app.log.Logger2
import io.socket.emitter.Emitter

class SocketDisconnectListener(private val client: CallSocketManager) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        Logger2.log("ERROR","SOCKET V2 DISCONNECTED")
        client.socket?.off("call_signal")
        client.onConnectError(args)
        client.pingTimer?.cancel()
        client.pingTimer = null
    }
}
