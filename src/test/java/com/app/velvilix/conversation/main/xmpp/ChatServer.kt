package com.app.velvilix.conversation.main.xmpp

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.cert.Certificate
import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder
import org.apache.mina.filter.codec.ProtocolCodecFilter
import org.apache.mina.transport.socket.nio.NioSocketAcceptor
import org.apache.vysper.mina.StanzaLoggingFilter
import org.apache.vysper.mina.XmppIoHandlerAdapter
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry
import org.apache.vysper.xmpp.addressing.EntityImpl
import org.apache.vysper.xmpp.authorization.AccountManagement
import org.apache.vysper.xmpp.server.Endpoint
import org.apache.vysper.xmpp.server.ServerRuntimeContext
import org.apache.vysper.xmpp.server.DefaultServerRuntimeContext
import org.apache.vysper.xmpp.server.XMPPServer
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLContextSpi
import javax.net.ssl.SSLEngine

/**
 * The stand-in chat server of the tests: Apache Vysper serving [domain] on a loopback port, with
 * the accounts [addUser] makes. Vysper authenticates only on a TLS stream, so it gets a
 * self-signed certificate made here with the JDK's keytool, served over TLS 1.2 (Vysper's MINA
 * 2.0 TLS filter loops on TLS 1.3 handshakes).
 */
class ChatServer(val domain: String) : AutoCloseable {
    private val keyStore = File.createTempFile("chat-server", ".jks").apply { delete() }
    private val registry = MemoryStorageProviderRegistry()
    private val endpoint = LoopbackEndpoint()
    private val server = XMPPServer(domain)

    /** The server's certificate, for the app's store of remembered certificates. */
    val certificate: Certificate

    val port: Int get() = endpoint.port

    init {
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val made = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "chat", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
            "-dname", "CN=$domain", "-storetype", "JKS", "-keystore", keyStore.path,
            "-storepass", PASSWORD, "-keypass", PASSWORD,
        ).redirectErrorStream(true).start()
        check(made.waitFor() == 0) { made.inputStream.bufferedReader().readText() }
        certificate = KeyStore.getInstance("JKS").apply {
            keyStore.inputStream().use { load(it, PASSWORD.toCharArray()) }
        }.getCertificate("chat")
        server.setStorageProviderRegistry(registry)
        server.setTLSCertificateInfo(keyStore, PASSWORD)
        server.addEndpoint(endpoint)
        server.start()
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply {
            init(KeyStore.getInstance("JKS").apply { keyStore.inputStream().use { load(it, PASSWORD.toCharArray()) } }, PASSWORD.toCharArray())
        }
        val tls12 = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        (server.serverRuntimeContext as DefaultServerRuntimeContext).setTlsContextFactory { Tls12Only(tls12).context }
    }

    /** [inner]'s engines with only TLS 1.2 enabled. */
    private class Tls12Only(private val inner: SSLContext) : SSLContextSpi() {
        val context = object : SSLContext(this, inner.provider, "TLSv1.2") {}
        override fun engineInit(km: Array<javax.net.ssl.KeyManager>?, tm: Array<javax.net.ssl.TrustManager>?, random: java.security.SecureRandom?) =
            inner.init(km, tm, random)
        override fun engineGetSocketFactory() = inner.socketFactory
        override fun engineGetServerSocketFactory() = inner.serverSocketFactory
        override fun engineCreateSSLEngine(): SSLEngine = inner.createSSLEngine().apply { enabledProtocols = arrayOf("TLSv1.2") }
        override fun engineCreateSSLEngine(host: String?, port: Int): SSLEngine =
            inner.createSSLEngine(host, port).apply { enabledProtocols = arrayOf("TLSv1.2") }
        override fun engineGetServerSessionContext() = inner.serverSessionContext
        override fun engineGetClientSessionContext() = inner.clientSessionContext
    }

    fun addUser(local: String, password: String) {
        (registry.retrieve(AccountManagement::class.java) as AccountManagement)
            .addUser(EntityImpl.parse("$local@$domain"), password)
    }

    val runtimeContext: ServerRuntimeContext get() = server.serverRuntimeContext

    override fun close() {
        server.stop()
        keyStore.delete()
    }

    /** Vysper's TCP endpoint as it sets itself up, bound to loopback and a free port. */
    private class LoopbackEndpoint : Endpoint {
        private lateinit var context: ServerRuntimeContext
        private val acceptor = NioSocketAcceptor()
        var port = 0

        override fun setServerRuntimeContext(serverRuntimeContext: ServerRuntimeContext) {
            context = serverRuntimeContext
        }

        override fun start() {
            val chain = DefaultIoFilterChainBuilder()
            chain.addLast("xmppCodec", ProtocolCodecFilter(XMPPProtocolCodecFactory()))
            chain.addLast("loggingFilter", StanzaLoggingFilter())
            acceptor.filterChainBuilder = chain
            acceptor.handler = XmppIoHandlerAdapter().apply { setServerRuntimeContext(context) }
            acceptor.isReuseAddress = true
            acceptor.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
            port = acceptor.localAddress.port
        }

        override fun stop() {
            acceptor.unbind()
            acceptor.dispose()
        }
    }

    companion object {
        private const val PASSWORD = "chat-server"
    }
}
