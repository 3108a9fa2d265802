package app.contactsync

import app.call.bridge.ChatUtils2
import io.socket.client.IO
import io.socket.client.Socket

object ConnectionProvider {
    var connection: Socket? = null

    /**
     * Synchronized so that concurrent callers share one socket instead of each creating one.
     */
    @Synchronized
    fun getConnection(token: String?, communicationUrl: String): Socket? {
        // The token only takes effect on the first call; later calls return the cached socket even
        // when the token differs.
        if (connection == null) {
            val options = ChatUtils2.createSocketOptions()
            options.query = "token=" + token + "&app_version=6.0.4&nsp=/"
            connection = IO.socket(communicationUrl, options)
        }
        return connection
    }
}
