/*
 * Handles a socket error the same way as a disconnect, but without logging first.
 */
package app.contactsync

import io.socket.emitter.Emitter

class SocketErrorListener(private val client: CallSocketManager) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        client.socket?.off("call_signal")
        client.onConnectError(args)
        client.pingTimer?.cancel()
        client.pingTimer = null
    }
}
