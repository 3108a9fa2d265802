package app.transfer

import androidx.lifecycle.viewModelScope
import app.backup.ConnectionEvents
import app.chatsettings.ChatSocketViewModel
import app.log.Logger2
import kotlinx.coroutines.launch
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import org.greenrobot.eventbus.EventBus

/**
 * OpenClientConnectionJob opens the client socket connection and reads the incoming file data
 */
internal class OpenClientConnectionJob(
    val client: TransferClient,
    val ip: String,
    val fileName: String,
    val platform: String?,
    val fileSize: Long
) {

    fun run() {
        try {

            // An already connected socket is reused, so a connection opened by the check can carry
            // the transfer.
            if (client.socket == null || client.socket?.isConnected == false) {
                val socketAddress = InetSocketAddress(ip, 7030)
                val socket = Socket()
                client.socket = socket
                socket.connect(socketAddress, 3000)
            }

            Logger2.log("AppTransfer", "readFromClientConnection ${client.socket?.isConnected.toString()}")
            // Set before the read loop starts, because the loop stops as soon as this is false.
            client.running.set(true)
            TransferClient.screen?.let {
                Logger2.warn("AppTransfer", "onClientConnectionOpen")
            }

            client.socket?.let { readSocket ->
                client.sendStartTransfer(readSocket, fileName, platform)

                Logger2.log("AppTransfer", "readClientStream ${client.running.get()}")

                client.scope.launch {
                    while (client.running.get()) {

                        try {

                            // A new DataInputStream is made each pass over the same socket stream.
                            val dataInputStream = DataInputStream(readSocket.getInputStream())

                            // For IOS_TO_ANDROID the file data is read directly, with no command
                            // byte first.
                            if (platform?.contentEquals("IOS_TO_ANDROID") == true) {
                                client.receiveFile(fileSize, dataInputStream, true)
                            } else {
                                var command: Byte? = null
                                try {
                                    // Other platforms send a single command byte before each file.
                                    command = dataInputStream.readByte()

                                } catch (e: Exception) {
                                    // End of stream or an I/O error means the connection is gone,
                                    // so the loop is stopped and the socket dropped.
                                    if (e is EOFException || e is IOException) {
                                        EventBus.getDefault().post(ConnectionEvents.ConnectionLostEvent)
                                        client.running.set(false)
                                        readSocket.close()
                                        if (client.socket === readSocket) client.socket = null
                                    }
                                    Logger2.log("AppTransfer", "dataInputStream Exception ${e.localizedMessage}")
                                    e.printStackTrace()
                                    command = null
                                }

                                // Only command 0 starts a file read; other bytes and a failed read
                                // are ignored.
                                when (command) {
                                    0.toByte() -> client.receiveFile(
                                        fileSize, dataInputStream, false
                                    )

                                }
                            }

                        } catch (ex: Exception) {
                            // Any other read failure also ends the loop and drops the socket.
                            EventBus.getDefault().post(ConnectionEvents.ConnectionLostEvent)
                            client.running.set(false)
                            readSocket.close()
                            if (client.socket === readSocket) client.socket = null
                            Logger2.warn(
                                "AppTransfer", "app transfer, exception while reading from socket " + ex.localizedMessage
                            )
                        }
                    }
                }
            }

        } catch (e: Exception) {
            when (e) {
                is SocketException, is SocketTimeoutException -> {
                    client.closeClientConnection()
                }
            }
            Logger2.log("AppTransfer", "readFromClientConnection " + e.localizedMessage)
        }
    }
}

/**
 * Connects the migration screen's transfer client to the sender at [ip] off the main thread and
 * receives the transfer file ([fileName], [fileSize] bytes) the way [platform] sends it; its end
 * is reported to this screen's navigator.
 */
fun ChatSocketViewModel.setTransferClient(ip: String, fileSize: Long, fileName: String, platform: String?) {
    // The received file's end is reported to this screen (TransferClient.receiveFile).
    TransferClient.screen = this
    viewModelScope.launch(ioDispatcher) {
        OpenClientConnectionJob(socketClient, ip, fileName, platform, fileSize).run()
    }
}
