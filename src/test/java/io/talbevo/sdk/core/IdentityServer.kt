package io.talbevo.sdk.core

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import java.util.Collections
import java.util.UUID
import javax.imageio.ImageIO
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * The identity SDK's server on this machine. The SDK takes its base URL from `uq_api_base_url` and keeps it only
 * for https on one of its trusted host suffixes (`NetworkUtils.baseUrl`), so the setting names
 * `https://id.sdk-vendor.example/` (a reserved name that resolves nowhere). While this server runs, connections
 * to that host go through a CONNECT tunnel on loopback to an https server (`com.sun.net.httpserver`, port 0)
 * with a certificate made here for that name, which the SDK's connections trust. Each request is answered
 * from what it carries.
 */
class IdentityServer(private val more: (Request) -> Pair<Int, String>? = { null }) : AutoCloseable {
    /** [body] holds one char a byte (ISO-8859-1), so binary parts (a multipart upload) keep their bytes. */
    class Request(val method: String, val path: String, val headers: Map<String, String>, val body: String, val query: String? = null) {
        /** The parts of a multipart body, by field name. */
        fun parts(): Map<String, ByteArray> {
            val boundary = headers.entries.first { it.key.equals("Content-Type", true) }.value.substringAfter("boundary=")
            return body.split("--$boundary").mapNotNull { part ->
                val name = Regex("name=\"([^\"]+)\"").find(part)?.groupValues?.get(1) ?: return@mapNotNull null
                val start = part.indexOf("\r\n\r\n") + 4
                name to part.substring(start, part.length - 2).toByteArray(Charsets.ISO_8859_1)
            }.toMap()
        }
    }

    val requests: MutableList<Request> = Collections.synchronizedList(ArrayList())

    /** The records the lookups search: each a lookup's document path (`gha/voter/id`) and the record's fields. */
    val records: MutableList<Pair<String, Map<String, String>>> = Collections.synchronizedList(ArrayList())

    private val keyStore = File.createTempFile("identity", ".jks").apply { delete() }
    private val https: HttpsServer
    private val tunnel = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val oldSelector = ProxySelector.getDefault()
    private val oldFactory: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    init {
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val made = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "id", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
            "-dname", "CN=$HOST", "-ext", "SAN=dns:$HOST", "-storetype", "JKS", "-keystore", keyStore.path,
            "-storepass", PASSWORD, "-keypass", PASSWORD,
        ).redirectErrorStream(true).start()
        check(made.waitFor() == 0) { made.inputStream.bufferedReader().readText() }
        val store = KeyStore.getInstance("JKS").apply { keyStore.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, PASSWORD.toCharArray()) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
        val tls = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, trust.trustManagers, null) }
        https = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        https.httpsConfigurator = HttpsConfigurator(tls)
        https.createContext("/") { exchange ->
            val body = String(exchange.requestBody.readBytes(), Charsets.ISO_8859_1)
            val request = Request(
                exchange.requestMethod, exchange.requestURI.path,
                exchange.requestHeaders.entries.associate { it.key to it.value.joinToString(",") }, body, exchange.requestURI.query
            )
            requests.add(request)
            val (code, answer) = answer(request)
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        https.start()
        thread(isDaemon = true, name = "identity-tunnel") {
            while (!tunnel.isClosed) {
                val client = try { tunnel.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { connect(client) }
            }
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == HOST) listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(InetAddress.getLoopbackAddress(), tunnel.localPort)))
                else oldSelector?.select(uri) ?: listOf(Proxy.NO_PROXY)
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
    }

    /**
     * The server's answer to [request]: the SDK's clock sync (`s/time`) gets the server's time; a face match, [faceMatch];
     * an account recovery's face, [faceVerify]; a lookup, the record it matches ([lookup]), a two-step lookup's OTP
     * first ([sendOtp], [checkOtp]); a document scan, [scan]; the rest, [more]'s.
     */
    private fun answer(request: Request): Pair<Int, String> = more(request) ?: when {
        request.path == "/s/time" -> 200 to """{"timestamp":${System.currentTimeMillis()}}"""
        request.path == "/api/v3/face/t/match" -> faceMatch(request)
        request.path == "/api/v3/face/t/verify" -> faceVerify(request)
        request.path.startsWith("/api/v2/id/lookup/") && request.path.endsWith("/otp") -> sendOtp(request)
        request.path.startsWith("/api/v2/id/lookup/") && "\"requestId\"" in request.body -> checkOtp(request)
        request.path.startsWith("/api/v2/id/lookup/") -> lookup(request)
        request.path == "/api/v3/scan" -> scan(request)
        else -> 404 to """{"message":"no ${request.method} ${request.path} here"}"""
    }

    /**
     * A face match (`POST api/v3/face/t/match`): with a bearer token and the session's id, a live image that decodes
     * as an image matches, and the answer names the session, the image's size and the level asked for; anything else
     * is the SDK's FACE_NO_MATCH.
     */
    private fun faceMatch(request: Request): Pair<Int, String> {
        val session = request.headers["Uq-session-id"]
        val live = JsonParser.parseString(request.body).asJsonObject["liveImage1"]?.asJsonArray?.map { it.asByte }?.toByteArray()
        val image = live?.let { ImageIO.read(it.inputStream()) }
        if (session == null || image == null || request.headers["Authorization"]?.startsWith("Bearer ") != true)
            return 400 to """{"error":"BAD_REQUEST","message":"FACE_NO_MATCH"}"""
        val level = request.query?.substringAfter("minimumMatchLevel=", "0") ?: "0"
        return 200 to """{"sessionId":"$session","liveImage":"${image.width}x${image.height}","matchLevel":$level}"""
    }

    /**
     * An account recovery's face (`POST api/v3/face/t/verify`): checked as a match ([faceMatch]), and it must name the
     * enrollment it recovers; the answer names that enrollment too. Anything else is FACE_NO_MATCH.
     */
    private fun faceVerify(request: Request): Pair<Int, String> {
        val enrollment = JsonParser.parseString(request.body).asJsonObject["enrollmentIdentifier"]?.asString
        val (code, match) = faceMatch(request)
        if (code != 200 || enrollment.isNullOrEmpty()) return 400 to """{"error":"BAD_REQUEST","message":"FACE_NO_MATCH"}"""
        return code to match.replaceFirst("{", """{"enrollmentIdentifier":"$enrollment",""")
    }

    /**
     * A lookup posts the form's fields with a bearer token and the session: the answer is the record of that
     * document path holding every field sent (values compared regardless of case), or NOT_FOUND.
     */
    private fun lookup(request: Request): Pair<Int, String> {
        if (request.method != "POST" || request.headers["Authorization"]?.startsWith("Bearer ") != true || request.headers["Uq-session-id"].isNullOrEmpty())
            return 401 to """{"error":"UNAUTHORIZED","message":"no token or session"}"""
        val document = request.path.removePrefix("/api/v2/id/lookup/")
        val sent = JsonParser.parseString(request.body).asJsonObject.entrySet().associate { it.key to it.value.asString }
        val record = records.firstOrNull { (path, fields) -> path == document && sent.all { (name, value) -> fields[name].equals(value, ignoreCase = true) } }
            ?: return 404 to """{"error":"NOT_FOUND","message":"no record matches"}"""
        return 200 to Gson().toJson(mapOf("match" to true, "document" to document, "record" to record.second))
    }

    /** The OTPs sent (what the text message to the document's holder carries), by the request id answered with. */
    val otps: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * A two-step lookup's first step (`.../otp`): when the document's record holds the fields sent, an OTP is sent and
     * the answer is its request id.
     */
    private fun sendOtp(request: Request): Pair<Int, String> {
        val found = lookup(Request(request.method, request.path.removeSuffix("/otp"), request.headers, request.body))
        if (found.first != 200) return found
        val id = UUID.randomUUID().toString()
        otps[id] = "%06d".format(Random.nextInt(1_000_000))
        return 200 to """{"requestId":"$id"}"""
    }

    /** The OTP step: the lookup of the other fields sent, refused (INVALID_INPUT) unless the OTP is the one sent for its request id. */
    private fun checkOtp(request: Request): Pair<Int, String> {
        val sent = JsonParser.parseString(request.body).asJsonObject
        val otp = sent.remove("otp")?.asString
        val id = sent.remove("requestId")?.asString
        val found = lookup(Request(request.method, request.path, request.headers, sent.toString()))
        return if (found.first == 200 && otps[id] != otp) 400 to """{"error":"INVALID_INPUT","message":"the OTP is not the one sent"}""" else found
    }

    /**
     * A document scan (`POST api/v3/scan`, multipart): with a bearer token and the document's type, each image sent must
     * decode and be sharp (neighbouring pixels differ by [SHARP] levels on average); the answer names the type and the
     * images' sizes. A blurred or unreadable image is refused (422) with a message saying so.
     */
    private fun scan(request: Request): Pair<Int, String> {
        val parts = request.parts()
        val type = parts["documentType"]?.let { String(it) }
        val images = listOf("frontImage", "backImage").mapNotNull { parts[it] }.map { ImageIO.read(it.inputStream()) }
        if (type == null || images.isEmpty() || request.headers["Authorization"]?.startsWith("Bearer ") != true)
            return 400 to """{"error":"BAD_REQUEST","message":"no document"}"""
        if (images.any { it == null || (1 until it.width).sumOf { x -> (0 until it.height).sumOf { y -> Math.abs((it.getRGB(x, y) and 255) - (it.getRGB(x - 1, y) and 255)) } } < SHARP * (it.width - 1) * it.height })
            return 422 to """{"error":"SCAN_DOCUMENT_BLURRED","message":"The document image is blurred or unreadable"}"""
        return 200 to """{"documentType":"$type","images":"${images.joinToString { "${it.width}x${it.height}" }}"}"""
    }

    /** One CONNECT to [HOST]: the bytes go both ways between the SDK's connection and the https server. */
    private fun connect(client: Socket) {
        client.use {
            val input = client.getInputStream()
            val head = StringBuilder()
            while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: return)
            if (!head.startsWith("CONNECT $HOST:")) return
            Socket(InetAddress.getLoopbackAddress(), https.address.port).use { server ->
                client.getOutputStream().apply { write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray()); flush() }
                val back = thread(isDaemon = true) { pipe(server.getInputStream(), client.getOutputStream()) }
                pipe(input, server.getOutputStream())
                back.join(1000)
            }
        }
    }

    private fun pipe(from: InputStream, to: OutputStream) {
        try { from.copyTo(to) } catch (e: IOException) { } finally { try { to.flush() } catch (e: IOException) { } }
    }

    override fun close() {
        ProxySelector.setDefault(oldSelector)
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory)
        tunnel.close()
        https.stop(0)
        keyStore.delete()
    }

    companion object {
        /** The host the SDK's `uq_api_base_url` setting names. */
        const val HOST = "id.sdk-vendor.example"
        private const val PASSWORD = "identity"
        private const val SHARP = 20
    }
}
