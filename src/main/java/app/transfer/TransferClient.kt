/*
 * Implements the receiving side of a transfer. It sends an invite naming the file identifier,
 * writes the incoming bytes to a backup zip while posting progress events, and sends a disconnect
 * message. The wire format depends on platform: "IOS_TO_ANDROID" gets raw UTF-8 JSON, and anything
 * else gets an encrypted, Base64-encoded string written with writeUTF. After a complete receive or
 * a sent disconnect, it calls onUpdateFinished on the static screen's navigator and then clears
 * lastActiveTime, running and the inherited socket.
 */
package app.transfer

import app.backup.BackupFileType
import app.backup.TransferEvents
import app.log.Logger2
import app.call.SecureSettings
import app.chatsettings.ChatSocketViewModel
import app.migration.ui.MigrationUpdateContract
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.conversation.main.encryption.Base64Encoder
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.greenrobot.eventbus.EventBus
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.net.Socket
import org.json.JSONObject
import kotlinx.coroutines.launch

@Instrumented
class TransferClient(
    private val aesgcmEncryption: AESGCMEncryption,
    private val preferenceManager: SecureSettings
) : BaseTransferSession() {

    /**
     * The identifier must equal TransferServer.identifier, or the server sends nothing.
     */
    fun sendStartTransfer(socket: Socket, identifier: String, platform: String?) {
        val outputStream = socket.getOutputStream()
        val dataOutputStream = DataOutputStream(outputStream)

        Logger2.debug("app  transfer file name invite", identifier)
        if (platform != null && platform.contentEquals("IOS_TO_ANDROID")) {
            val json = JSONObject().apply {
                put("startFileTransfer", true)
                put("identifier", identifier)
            }
            val bytes = JSONObjectInstrumentation.toString(json).toByteArray(Charsets.UTF_8)  // Convert to string first
            dataOutputStream.write(bytes)
        } else {
            // writeUTF adds a two-byte length prefix, which TransferServer.handleEncryptedMessage
            // reads back with readUTF.
            val inviteMessage = aesgcmEncryption.encryptForRegistration(identifier)
            dataOutputStream.writeUTF(Base64Encoder.encode(inviteMessage))
        }

        dataOutputStream.flush()
    }


    // Receive file
    fun receiveFile(fileSize: Long, stream: DataInputStream, appTransferCrossPlatform: Boolean) {
        // Thresholds work as in SendFileAction: each crossing of another one percent of fileSize
        // posts one progress event.
        var progressStep: Long = fileSize / 100
        val progressIncrement = fileSize / 100
        val backupS: String
        // The cross-platform backup has a fixed name, while the other embeds the user id.
        // FileOutputStream replaces any existing file of that name.
        if (appTransferCrossPlatform) {
            backupS = "${BackupFileType.BACKUP_FILE_NAME_FOR_APP_TRANSFER_CROSS_PLATFORM_FILE.fileName}.zip"
        } else {
            backupS = "velvilix${preferenceManager.getUserId()}_${BackupFileType.BACKUP_FILE_NAME_FOR_APP_TRANSFER_FILE.fileName}.zip"
        }
        val file = File(
            FileBackend.getBackupDirectory(VelvilixApp.instance.applicationContext),
            backupS
        )
        val fos = FileOutputStream(file)
        var bytesRead: Long = 0
        val buffer = ByteArray(8192)

        Logger2.debug(
            "AppTransfer", "readByteStream: start 0 -- $fileSize"
        )
        lastActiveTime = System.currentTimeMillis()
        EventBus.getDefault().postSticky(TransferEvents.TransferStartEvent)
        EventBus.getDefault().post(TransferEvents.TransferProgressEvent(fileSize, 0))
        var untilItsOver = 0
        var chunkSize: Int
        try {
        // The loop stops after exactly fileSize bytes instead of waiting for end of stream, so the
        // socket stays open until it is closed below.
        while (bytesRead < fileSize) {
            chunkSize = stream.read(buffer)
            // A -1 read means the sender closed early: the partial file is deleted and
            // EOFException propagates to the caller. Because of that, the completion steps after
            // the finally block do not run.
            if (chunkSize < 0) {
                file.delete()
                throw EOFException("Connection closed after $bytesRead of $fileSize bytes")
            }
            fos.write(buffer, 0, chunkSize)
            bytesRead += chunkSize
            lastActiveTime = System.currentTimeMillis()
            if (bytesRead > progressStep) {
                progressStep += progressIncrement
                untilItsOver++
                EventBus.getDefault().post(
                    TransferEvents.TransferProgressEvent(
                        fileSize,
                        if (bytesRead == fileSize) 100 else untilItsOver
                    )
                )
            }
        }
        Logger2.verbose(
            "AppTransfer",
            "readByteStream: FILE RECEIVED - $bytesRead -- $fileSize"
        )
        } finally {
            // Closes the output file on both success and failure.
            fos.close()
        }

        // screen is static and shared by all instances. The cast to MigrationUpdateContract?
        // throws ClassCastException if the navigator is non-null and of another type.
        val baseVM = screen
        if (baseVM != null) {
            val callback = baseVM.navigator as MigrationUpdateContract?
            if (callback != null) {
                callback.onUpdateFinished()
            }
            Logger2.info("AppTransfer", "onClientConnectionClosed")
        }
        // Same teardown as closeClientConnection, which ends the session after the file is
        // complete.
        lastActiveTime = -1
        running.set(false)
        socket?.close()
        socket = null
    }

    /** Stops reading from the sender and closes the socket, as the end of a received file does. */
    fun closeClientConnection() {
        running.set(false)
        socket?.close()
        socket = null
    }

    /** Sends the disconnect message to the connected sender on the session's IO scope. */
    fun disconnectClient(platform: String?) {
        // A null platform becomes an empty string, so the job takes the encrypted path of
        // sendDisconnect.
        scope.launch { DisconnectClientJob(this@TransferClient, platform.orEmpty()).run() }
    }

    /**
     * Uses the same format choice as sendStartTransfer. TransferServer compares the text
     * "clientDisconnect" in both of its handlers.
     */
    fun sendDisconnect(socket: Socket, platform: String?) {
        val outputStream = socket.getOutputStream()
        val dataOutputStream = DataOutputStream(outputStream)
        if (platform != null && platform.contentEquals("IOS_TO_ANDROID")) {
            val json = JSONObject().apply { put("clientDisconnect", true) }
            val bytes = JSONObjectInstrumentation.toString(json).toByteArray(Charsets.UTF_8)  // Convert to string first
            dataOutputStream.write(bytes)
        } else {
            val inviteMessage = aesgcmEncryption.encryptForRegistration("clientDisconnect")
            dataOutputStream.writeUTF(Base64Encoder.encode(inviteMessage))
        }
        dataOutputStream.flush()

        val baseVM = screen
        if (baseVM != null) {
            val callback = baseVM.navigator as MigrationUpdateContract?
            if (callback != null) {
                callback.onUpdateFinished()
            }
            Logger2.info("AppTransfer", "onClientConnectionClosed")
        }
        lastActiveTime = -1
        running.set(false)
        // this.socket is the session's own socket, which the socket parameter shadows. The
        // parameter is only written to, never closed.
        this.socket?.close()
        this.socket = null
    }
    companion object {
        /**
         * Static, so the screen set by one caller is seen by every TransferClient.
         */
        var screen: ChatSocketViewModel? =
            null

    }
}
