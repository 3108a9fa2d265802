package com.galtero.sdk.ui.authentication

import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import com.app.velvilix.pointApiAt
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The wallet API as a local server: each request's body (a JSON string, most encrypted; or none) is decrypted and
 * handed with its path to [answer], whose reply goes back encrypted, as the app's wallet calls expect. The app's
 * API client is pointed at it and the wallet's settings get the test's [key].
 */
class WalletApiServer(key: String = "1e".repeat(16), private val answer: (path: String, request: Any?) -> Map<String, Any?>) : AutoCloseable {
    val aes: AesGcmEncryption = WalletPinServer.useWalletKey(key)
    val paths = CopyOnWriteArrayList<String>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val raw = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // A form upload (multipart) is read as the name of the file it carries.
            val upload = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/"))
                Regex("filename=\"([^\"]*)\"").find(raw)?.groupValues?.get(1) else null
            val body = if (upload != null) null else gson.fromJson(raw, String::class.java)
            // An encrypted body is read as its JSON; one sent as it is (an id) stays as it came; a call without a
            // body carries its query ("countryCode=ARE"), if any.
            val request = body?.let { aes.decrypt(it).ifEmpty { it } }?.let { if (it.startsWith("{")) gson.fromJson(it, Map::class.java) else it }
                ?: upload ?: exchange.requestURI.query
            val reply = answer(path, request)
            println("Server: $path $request -> $reply")
            paths += path
            // A reply with a "file" (its bytes) goes back as that file, a document to download; one marked "streamed"
            // goes back chunked, with no length.
            (reply["file"] as? ByteArray)?.let { file ->
                exchange.sendResponseHeaders(200, if (reply["streamed"] == true) 0 else file.size.toLong())
                exchange.responseBody.use { it.write(file) }
                return@createContext
            }
            // A reply marked "plain" (the host app's own calls, such as the wallet's config and enabling) goes back
            // as plain JSON.
            if (reply["plain"] == true) {
                val bytes = gson.toJson(reply - "plain").toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
                return@createContext
            }
            // A reply with an "httpCode" goes back with that status, its body the bare encrypted error.
            val code = reply["httpCode"] as? Int ?: 200
            val sealed = RequestMapper.toRequest(reply - "httpCode", aes)
            val bytes = (if (code == 200) gson.toJson(sealed) else sealed).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        pointApiAt(server.address)
    }

    override fun close() = server.stop(0)
}
