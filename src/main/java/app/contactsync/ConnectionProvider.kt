package app.contactsync

import app.call.bridge.ChatUtils2
import mv.SocketClient
import mv.SocketEmitter

object ConnectionProvider {
    var connection: SocketEmitter? = null

    /**
     * Synchronized so that concurrent callers share one socket instead of each creating one.
     */
    @Synchronized
    fun getConnection(token: String?, communicationUrl: String): SocketEmitter? {
        // The token only takes effect on the first call; later calls return the cached socket even
        // when the token differs.
        if (connection == null) {
            val options = ChatUtils2.createSocketOptions()
            options.query = "token=" + token + "&app_version=6.0.4&nsp=/"
            connection = SocketClient.create(communicationUrl, options)
        }
        return connection
    }
}
