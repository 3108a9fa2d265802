package app.transfer

import app.call.SecureSettings
import app.network.config.EnvironmentConfigFactory
import app.network.config.GradleConfig
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import encryption.EncryptionErrorLogger
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import logging.LogEvent
import logging.LoggingApi
import logging.LoggingUseCase
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device transfer server reads an Android client's encrypted invite and an iOS client's length-prefixed JSON frames and starts only this session's transfer. */
@RunWith(RobolectricTestRunner::class)
class TransferServerTest {
    private val api = object : LoggingApi { override suspend fun sendLog(event: LogEvent) = error("unused") }
    private val config = EnvironmentConfigFactory.EnvConfig(GradleConfig("", "", "00112233445566778899aabbccddeeff", "", "", emptyList()))
    private val encryption = AESGCMEncryption(EncryptionErrorLogger(LoggingUseCase(api)), EnvironmentConfigFactory(config))
    private val server = TransferServer(encryption).apply { identifier = "s-42" }
    private var requests = 0

    @Before
    fun listen() {
        TransferServer.listener = object : TransferServer.TransferListener {
            override fun onServerStarted() = Unit
            override fun onTransferRequested() { requests++ }
            override fun onServerStopped() = Unit
        }
    }

    @After
    fun stopListening() {
        TransferServer.listener = null
    }

    @Test
    fun startFramesRequestTheTransferOnlyForThisSession() {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).apply {
            for (json in listOf("""{"startFileTransfer":false}""", """{"startFileTransfer":true,"identifier":"other"}""",
                    """{"startFileTransfer":true,"identifier":"s-42"}""")) {
                val body = json.toByteArray()
                writeInt(body.size)
                write(body)
            }
        }
        val input = DataInputStream(bytes.toByteArray().inputStream())
        assertEquals(listOf(false, true, true), List(3) { server.handlePlainMessage(input) })
        assertEquals(1, requests)
    }

    @Test
    fun encryptedInviteFromTheClientStartsThisSessionsTransfer() {
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { listening ->
            Socket(listening.inetAddress, listening.localPort).use { socket ->
                TransferClient(encryption, SecureSettings(RuntimeEnvironment.getApplication())).sendStartTransfer(socket, "s-42", null)
                listening.accept().use { server.handleEncryptedMessage(DataInputStream(it.getInputStream())) }
            }
        }
        assertEquals(1, requests)
    }
}
