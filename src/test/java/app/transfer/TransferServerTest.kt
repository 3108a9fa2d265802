package app.transfer

import app.network.config.EnvironmentConfigFactory
import app.network.config.GradleConfig
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import encryption.EncryptionErrorLogger
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import logging.LogEvent
import logging.LoggingApi
import logging.LoggingUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device transfer server reads an iOS client's length-prefixed JSON frames and starts only this session's transfer. */
@RunWith(RobolectricTestRunner::class)
class TransferServerTest {
    private val api = object : LoggingApi { override suspend fun sendLog(event: LogEvent) = error("unused") }
    private val config = EnvironmentConfigFactory.EnvConfig(GradleConfig("", "", "", "", "", emptyList()))
    private val server = TransferServer(AESGCMEncryption(EncryptionErrorLogger(LoggingUseCase(api)), EnvironmentConfigFactory(config)))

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
        var requests = 0
        TransferServer.listener = object : TransferServer.TransferListener {
            override fun onServerStarted() = Unit
            override fun onTransferRequested() { requests++ }
            override fun onServerStopped() = Unit
        }
        server.identifier = "s-42"
        val input = DataInputStream(bytes.toByteArray().inputStream())
        assertEquals(listOf(false, true, true), List(3) { server.handlePlainMessage(input) })
        assertEquals(1, requests)
        TransferServer.listener = null
    }
}
