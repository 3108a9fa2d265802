package com.app.velvilix.ui.calling

import app.di.AppComponent
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.corundumstudio.socketio.AckCallback
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer
import encryption.EncryptionErrorLogger
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import okhttp3.OkHttpClient
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The call socket's server on this machine (netty-socketio on loopback), standing in for the signalling server:
 * its call namespace greets each client that connects (client_connected, which the app acknowledges) and relays
 * each call signal a client emits to the other clients.
 */
class SignallingServer : AutoCloseable {
    val port = ServerSocket(0).use { it.localPort }
    private val server = SocketIOServer(Configuration().apply { hostname = "127.0.0.1"; port = this@SignallingServer.port })

    init {
        val calls = server.addNamespace("/call_feature")
        calls.addConnectListener { client ->
            client.sendEvent("client_connected", object : AckCallback<String>(String::class.java) {
                override fun onSuccess(result: String?) {}
            })
        }
        calls.addEventListener("call_signal", String::class.java) { client, packet, _ ->
            calls.allClients.filter { it.sessionId != client.sessionId }.forEach { it.sendEvent("call_signal", packet) }
        }
        server.start()
        // The app's call socket address (the call_socket_url setting's host) is served here.
        val local = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url
            val target = if (url.host.endsWith(".example")) url.newBuilder().scheme("http").host("127.0.0.1").port(port).build() else url
            chain.proceed(chain.request().newBuilder().url(target).build())
        }.build()
        IO.setDefaultOkHttpWebSocketFactory(local)
        IO.setDefaultOkHttpCallFactory(local)
    }

    override fun close() {
        server.stop()
    }
}

/**
 * The other party of a call: a plain socket.io client on the signalling server, which reads and writes the call
 * signals in the app's packet format (the app's SignalEncoderDecoder) as user [userId].
 */
class CallPeer(port: Int, val userId: String) : AutoCloseable {
    private val codec = ((VelvilixApp.getInstance()).generatedComponent() as AppComponent).signalEncoderDecoder.get()
    val received = LinkedBlockingQueue<SignalMessage>()
    private val socket: Socket = IO.socket("http://127.0.0.1:$port/call_feature", IO.Options().apply {
        transports = arrayOf("websocket")
        forceNew = true
    })

    init {
        val connected = LinkedBlockingQueue<Boolean>()
        socket.on("client_connected") { args -> (args.lastOrNull() as? Ack)?.call("ok"); connected.add(true) }
        socket.on("call_signal") { args ->
            codec.decodePacket(args[0] as String, EncryptionErrorLogger.FailureCause.SignalFailure("socket"))?.let { received.add(it.first) }
        }
        socket.connect()
        checkNotNull(connected.poll(20, TimeUnit.SECONDS)) { "peer not connected" }
    }

    /** The next signal that reached this peer, of [type] (signals of other types before it are skipped). */
    fun await(type: String): SignalMessage {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            val signal = received.poll(100, TimeUnit.MILLISECONDS) ?: continue
            if (signal.type == type) return signal
        }
        throw AssertionError("no $type reached ${userId}")
    }

    fun send(to: String, signal: SignalMessage) {
        socket.emit("call_signal", codec.encodeSignal(userId, to, signal, UUID.randomUUID().toString(),
            EncryptionErrorLogger.FailureCause.SignalFailure("socket")))
    }

    override fun close() {
        socket.disconnect()
        socket.close()
    }
}
