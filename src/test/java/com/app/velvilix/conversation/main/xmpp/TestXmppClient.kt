package com.app.velvilix.conversation.main.xmpp

import java.io.Reader
import java.io.Writer
import java.net.InetAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.Base64
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManagerFactory

/**
 * A second user on the test chat server, written plainly over a socket (not the app's classes):
 * TLS, SASL PLAIN, bind, session and an available presence; then it sends raw stanzas and reads
 * what arrives with [await].
 */
class TestXmppClient(port: Int, domain: String, local: String, password: String, trusted: Certificate) : AutoCloseable {
    val jid = "$local@$domain"
    private var socket = Socket(InetAddress.getLoopbackAddress(), port).apply { soTimeout = 200 }
    private var reader: Reader = socket.getInputStream().reader()
    private var writer: Writer = socket.getOutputStream().writer()
    private val received = StringBuilder()
    private val header = "<stream:stream to='$domain' version='1.0' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'>"

    init {
        send(header)
        await(FEATURES_END)
        send("<starttls xmlns='urn:ietf:params:xml:ns:xmpp-tls'/>")
        await("<proceed")
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
            init(KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null); setCertificateEntry("chat", trusted) })
        }
        val tls = SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }
            .socketFactory.createSocket(socket, domain, port, true) as SSLSocket
        tls.startHandshake()
        socket = tls
        reader = tls.inputStream.reader()
        writer = tls.outputStream.writer()
        send(header)
        await(FEATURES_END)
        send("<auth xmlns='urn:ietf:params:xml:ns:xmpp-sasl' mechanism='PLAIN'>" +
            Base64.getEncoder().encodeToString("\u0000$local\u0000$password".toByteArray()) + "</auth>")
        await("<success")
        send(header)
        await(FEATURES_END)
        send("<iq type='set' id='bind-1'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><resource>test</resource></bind></iq>")
        await("id=.bind-1.")
        send("<iq type='set' id='session-1'><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/></iq>")
        await("id=.session-1.")
        send("<presence/>")
    }

    fun send(xml: String) {
        writer.write(xml)
        writer.flush()
    }

    /** Reads until [pattern] matches what arrived (and was not matched before); fails after [seconds]. */
    fun await(pattern: String, seconds: Long = 20): MatchResult {
        val regex = Regex(pattern, RegexOption.DOT_MATCHES_ALL)
        val deadline = System.nanoTime() + seconds * 1_000_000_000
        val chunk = CharArray(4096)
        while (true) {
            regex.find(received.toString())?.let {
                received.delete(0, it.range.last + 1)
                return it
            }
            check(System.nanoTime() < deadline) { "no $pattern in: $received" }
            val n = try {
                reader.read(chunk)
            } catch (e: SocketTimeoutException) {
                0
            }
            check(n >= 0) { "the server closed the stream: $received" }
            received.append(chunk, 0, n)
        }
    }

    override fun close() {
        runCatching { send("</stream:stream>") }
        socket.close()
    }

    private companion object {
        const val FEATURES_END = "</stream:features>"
    }
}
