/*
 * Forwards an online-check request. When the first argument is a String, it is logged and
 * re-emitted as online_check on the client's socket, if one exists.
 */
package app.contactsync

import app.log.Logger2
import app.util4.simpleTagName
import io.socket.emitter.Emitter

class OnlineCheckListener(private val client: CallSocketManager) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        if (args.isNotEmpty() && args[0] is String) {
            Logger2.log(client::class.java.simpleTagName(),"SOCKET V2 EMIT ONLINE CHECK: ${args[0]}")
            client.socket?.emit("online_check", args[0])
        }
    }
}
