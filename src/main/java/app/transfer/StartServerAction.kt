/*
 * Resets the transfer server, stores the file and peer details, opens a listening socket and
 * starts accepting a client. Any failure, such as the port already being bound, is silently
 * ignored.
 */
package app.transfer

import java.net.ServerSocket

class StartServerAction(private val server: TransferServer, private val filePath: String, private val fileSize: Long, private val identifier: String, private val platform: String) {

    fun start() {
        try {
            // Frees any earlier socket and port first, so a restart can bind 7030 again.
            server.stop()

            server.filePath = filePath
            server.fileSize = fileSize
            server.identifier = identifier
            server.platform = platform
            server.serverSocket = ServerSocket(7030) // Start listening on port 7030
            server.running.set(true)
            TransferServer.listener?.onServerStarted()
            server.connected = false
            server.acceptLoop(server.serverSocket)
        } catch (e: Exception) {

        }
    }
}
