/*
 * Streams the file at filePath to the server's accepted socket in 8 KB chunks. While it sends, it
 * posts start, per-percent progress and final events on the EventBus and refreshes
 * server.lastActiveTime. It returns silently when no client socket is set. After a full send it
 * waits, posts TransferCancelEvent(0) and stops the server. Any exception closes the file and
 * posts ConnectionLostEvent instead.
 */
package app.transfer

import app.backup.ConnectionEvents
import app.backup.TransferEvents
import app.log.Logger2
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.delay
import java.io.DataOutputStream
import java.io.FileInputStream

class SendFileAction(private val server: TransferServer, private val filePath: String, private val withHeader: Boolean) {

    suspend fun send() {
        // Held outside the try so the catch block can close the file if a later step throws.
        var openStream: FileInputStream? = null
        try {
            val socket = server.socket  ?: return
            // progressStep is the next byte threshold for a progress event, and each crossing
            // raises it by one percent: a 1,000,000-byte file gives thresholds of 10,000, 20,000
            // and so on. Below 100 bytes both values are 0, so every chunk posts an event.
            var progressStep: Long = server.fileSize / 100
            val progressIncrement = server.fileSize / 100

            val fis = FileInputStream(filePath)
            openStream = fis
            val dos = DataOutputStream(socket.getOutputStream())
            // TransferServer passes true for encrypted requests and false for plain JSON ones, so
            // only the former get this leading zero byte.
            if (withHeader) {
                dos.writeByte(0)
            }
            val buffer = ByteArray(8192)
            var chunkSize: Int
            var bytesRead: Long = 0
            server.lastActiveTime = System.currentTimeMillis()
            var count = 0

            EventBus.getDefault().postSticky(TransferEvents.TransferStartEvent)
            EventBus.getDefault().post(TransferEvents.TransferProgressEvent(server.fileSize, 0))
            while ((fis.read(buffer).also { chunkSize = it }) != -1) {
                dos.write(buffer, 0, chunkSize)
                bytesRead += chunkSize.toLong()
                server.lastActiveTime = System.currentTimeMillis()
                if (bytesRead > progressStep) {
                    progressStep += progressIncrement
                    count++
                    EventBus.getDefault().post(TransferEvents.TransferProgressEvent(server.fileSize, count))
                }
            }
            Logger2.debug(
                "AppTransfer",
                "readByteStream: FILE RECEIVED - $bytesRead -- "
            )
            fis.close()
            // The pause comes before server.stop(), which closes the client socket and the
            // listening port.
            delay(2000)
            EventBus.getDefault().post(TransferEvents.TransferCancelEvent(0))

            server.stop()

        } catch (e: Exception) {
            // Close errors are swallowed so the connection-lost event is still posted.
            try {
                openStream?.close()
            } catch (_: Exception) {
            }
            EventBus.getDefault().post(ConnectionEvents.ConnectionLostEvent)
            Logger2.debug("AppTransfer", "app transfer, exception while sending files from socket server ${e.localizedMessage}")
        }
    }
}
