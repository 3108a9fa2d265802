/*
 * Serves one file to a connecting client. acceptLoop accepts a connection on the inherited scope
 * and reads requests in a loop, decoding them by platform: "ANDROID" means encrypted writeUTF
 * strings, and "IOS" means 4-byte big-endian length-prefixed JSON. A request carrying the matching
 * identifier launches SendFileAction. A disconnect closes the client socket and starts acceptLoop
 * again to wait for the next client. StartServerAction sets filePath, fileSize, identifier,
 * platform and serverSocket before the first acceptLoop, and the static listener reports start,
 * request and stop.
 */
package app.transfer

import app.log.Logger2
import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.conversation.main.encryption.Base64Encoder
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.DataInputStream
import java.io.EOFException
import java.net.ServerSocket
import java.net.SocketException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class TransferServer(private val aesgcmEncryption: AESGCMEncryption): BaseTransferSession() {

    var serverSocket: ServerSocket? = null
    var filePath: String? = null
    var fileSize: Long = 0L
    /**
     * Set true on accept and false after a disconnect or stop. The catch in acceptLoop only
     * re-accepts while it is true, so the exception from the old read loop on a closed socket does
     * not start a second accept.
     */
    var connected: Boolean = false

    init {
        String.ignoreStringCompanion()
    }

    var identifier = ""
    /**
     * StartServerAction overwrites this default. Only "ANDROID" and "IOS" select a message handler
     * in acceptLoop.
     */
    var platform = "ANDROID"


    fun handleEncryptedMessage(dataInputStream: DataInputStream) {
        val encodedMessage = dataInputStream.readUTF()
        Logger2.debug("app  transfer encoded message", encodedMessage)
        val base64DecodedBytes = Base64Encoder.decode(encodedMessage)
        val finalMessage = aesgcmEncryption.decryptForRegistration(base64DecodedBytes)
        Logger2.debug("app  transfer final message", finalMessage)
        // Any other message is ignored, and the loop reads the next one.
        if (finalMessage == identifier) {
            listener?.onTransferRequested()
            filePath?.let { path -> scope.launch { SendFileAction(this@TransferServer, path, true).send() } }
        } else if (finalMessage == "clientDisconnect") {
            socket?.close()
            socket = null
            // A new accept is launched before the old read loop fails on the closed socket. The
            // catch sees connected false and does not launch another.
            acceptLoop(serverSocket)
            connected = false
        }
    }

    fun handlePlainMessage(dataInputStream: DataInputStream): Boolean {
        // Read the length prefix (4 bytes - big-endian)
        var stop = false
        val lengthBytes = ByteArray(4)
        dataInputStream.readFully(lengthBytes)
        // Convert bytes to an integer (big-endian)
        val length = ByteBuffer.wrap(lengthBytes).order(ByteOrder.BIG_ENDIAN).int
        Logger2.debug("RAW BYTES", lengthBytes.joinToString { "%02X".format(it) })
        Logger2.debug("EXPECTED LENGTH", length.toString())
        // Read the message data
        val lengthData = ByteArray(length)
        dataInputStream.readFully(lengthData)
        // Decode data into a UTF-8 string
        val message = String(lengthData, Charsets.UTF_8)
        Logger2.debug("APP_TRANSFER_DATA", message)
        // Parse the JSON
        Logger2.debug("APP_TRANSFER_DATA", message)
        val json = JSONObject(message)
        // getBoolean throws JSONException when startFileTransfer is missing. acceptLoop's catch
        // then closes the socket without re-accepting.
        if (json.optBoolean("clientDisconnect", false)){
            socket?.close()
            socket = null
            acceptLoop(serverSocket)
            connected = false
        } else if (json.getBoolean("startFileTransfer")) {
            val finalMessage = json.getString("identifier")
            if (finalMessage == identifier) {
                listener?.onTransferRequested()
                filePath?.let { it -> scope.launch {
                    SendFileAction(this@TransferServer, it, false).send()
                }}
            }
            // The loop ends after any start request, even one with a mismatched identifier, while
            // a disconnect returns false.
            stop = true
        }
        return stop
    }

    /**
     * Clears the client socket before the listening socket, so both the connection and port 7030
     * are released.
     */
    fun stop() {
        listener?.onServerStopped()
        lastActiveTime = -1
        running.set(false)
        socket?.close()
        socket = null
        serverSocket?.close() // Close the server socket to release the port
        serverSocket = null   // Clean up the reference
        connected = false

    }

    interface TransferListener {
        fun onServerStarted()
        fun onTransferRequested()
        fun onServerStopped()
    }

    companion object {
        var listener: TransferListener? = null
    }

     /**
      * accept() blocks a scope thread until a client connects. A null serverSocket leaves socket
      * null, so nothing is read.
      */
     fun acceptLoop(serverSocket: ServerSocket?) {
        scope.launch {
            try {
                Logger2.debug("AppTransfer", "accept1")
                socket = serverSocket?.accept()
                connected = true
                Logger2.debug("AppTransfer", "accept2")
                socket?.let { socket ->

                    val inputStream = socket.getInputStream()
                    val dataInputStream = DataInputStream(inputStream)

                    var stop = false
                    // Socket.isConnected stays true after close, so the loop ends only through
                    // stop or an exception.
                    while (socket.isConnected && !stop) {
                        if (platform == "ANDROID") {
                            handleEncryptedMessage(dataInputStream)
                        } else if (platform == "IOS") {
                            stop = handlePlainMessage(dataInputStream)
                        }
                    }
                }
            } catch (e: Exception) {
                when (e) {
                    is EOFException, is SocketException -> {
                        if (connected) {
                            socket?.close()
                            socket = null
                            acceptLoop(serverSocket)
                            connected = false
                        }
                    }

                    else -> {
                        // Other errors close the socket but keep the reference and start no new
                        // accept, so no further client is served until the server is restarted.
                        e.printStackTrace()
                        socket?.close()
                        Logger2.debug("app transfer error", e.message.toString())
                    }
                }
            }
        }
    }
}
