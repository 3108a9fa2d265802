package com.app.velvilix

import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import org.json.JSONObject

/**
 * Test helper: the app's registration API on loopback. It reads the app's settings (the endpoint paths, and the
 * registration key through the app's own AESGCMEncryption) and answers each request from what it carries: an OTP
 * request gets a fresh 6-digit OTP for its number (kept in [otps], as the SMS would bring it), a verification is
 * checked against it and answers a session token (a JWT naming the user id and number), a profile update answers
 * the saved profile. A change of number (its two paths, plain JSON) gets a fresh OTP for the new number, and its
 * verification, checked against it, answers a session token naming the new number. An account deletion (the
 * app's API client carries no session, so it names no user) is answered when it is a DELETE, and counted in
 * [deletions]; while [deletionErrors] is above 0 the server is rate-limiting and refuses it with 429 Too Many
 * Requests, no message. The app configuration a start asks for (GET, [APP_INFO_PATH]) is the one the server holds,
 * [appConfig]; while [appInfoErrors] is above 0 the server is failing and answers with an error. Each such request
 * is counted in [appInfoRequests].
 */
class RegistrationServer(private val crypto: AESGCMEncryption, private val verifyPath: String, private val profilePath: String,
    private val changeNumberPath: String? = null, private val changeNumberVerifyPath: String? = null) : AutoCloseable {
    private val gson = Gson()
    val otps = ConcurrentHashMap<String, String>()
    val deletions = AtomicInteger()
    val deletionErrors = AtomicInteger()
    @Volatile var appConfig: Map<String, Any> = emptyMap()
    val appInfoErrors = AtomicInteger()
    val appInfoRequests = AtomicInteger()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val address: InetSocketAddress get() = server.address

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val (code, reply) = when (path) {
                OTP_PATH -> {
                    val mobile = JSONObject(decrypt(body)).getString("mobile")
                    otps[mobile] = Random.nextInt(100000, 1000000).toString()
                    200 to encrypt(mapOf("status" to true, "message" to "OTP sent",
                        "result" to mapOf("userId" to mobile.filter(Char::isDigit), "exhaustTimeInterval" to 60)))
                }
                verifyPath -> {
                    val request = JSONObject(decrypt(body))
                    val mobile = request.getString("userId")
                    if (otps[mobile] == request.getString("token")) {
                        200 to encrypt(mapOf("status" to true, "message" to "verified",
                            "result" to mapOf("token" to token(mobile), "deviceList" to emptyList<String>())))
                    } else {
                        422 to encrypt(mapOf("status" to false, "message" to "Incorrect OTP"))
                    }
                }
                profilePath -> {
                    val request = JSONObject(body)
                    200 to gson.toJson(mapOf("status" to true, "message" to "saved",
                        "result" to mapOf("nickname" to request.getString("nickname"), "bio" to request.getString("bio"))))
                }
                changeNumberPath -> {
                    val newMobile = JSONObject(body).getString("newMobile")
                    otps[newMobile] = Random.nextInt(100000, 1000000).toString()
                    200 to gson.toJson(mapOf("status" to true, "message" to "OTP sent", "result" to mapOf("exhaustTimeInterval" to 60)))
                }
                changeNumberVerifyPath -> {
                    val request = JSONObject(body)
                    val newMobile = request.getString("newMobile")
                    if (otps[newMobile] == request.getString("token")) {
                        200 to gson.toJson(mapOf("status" to true, "message" to "verified", "result" to mapOf("token" to token(newMobile))))
                    } else {
                        422 to gson.toJson(mapOf("status" to false, "message" to "Incorrect OTP"))
                    }
                }
                DELETE_ACCOUNT_PATH -> {
                    if (exchange.requestMethod == "DELETE" && deletionErrors.getAndUpdate { (it - 1).coerceAtLeast(0) } > 0) {
                        429 to gson.toJson(mapOf("status" to false))
                    } else if (exchange.requestMethod == "DELETE") {
                        deletions.incrementAndGet()
                        200 to gson.toJson(mapOf("status" to true, "message" to "Account deleted"))
                    } else {
                        405 to gson.toJson(mapOf("status" to false, "message" to "${exchange.requestMethod} not allowed"))
                    }
                }
                APP_INFO_PATH -> {
                    appInfoRequests.incrementAndGet()
                    if (exchange.requestMethod != "GET") {
                        405 to gson.toJson(mapOf("status" to false, "message" to "${exchange.requestMethod} not allowed"))
                    } else if (appInfoErrors.getAndUpdate { (it - 1).coerceAtLeast(0) } > 0) {
                        503 to gson.toJson(mapOf("status" to false, "message" to "The service is not available"))
                    } else {
                        200 to gson.toJson(mapOf("status" to true, "message" to "app info", "result" to appConfig))
                    }
                }
                else -> 404 to ""
            }
            println("Server: $path -> $code")
            val bytes = reply.toByteArray()
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    /** The request bodies are JSON strings of the encrypted payload, as the app's Retrofit client writes them. */
    private fun decrypt(body: String): String = crypto.decryptForRegistration(gson.fromJson(body, String::class.java))

    private fun encrypt(reply: Any): String = gson.toJson(crypto.encryptForRegistration(gson.toJson(reply)))

    fun token(mobile: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
        val claims = encoder.encodeToString(gson.toJson(mapOf("userId" to mobile.filter(Char::isDigit), "mobile" to mobile)).toByteArray())
        return "$header.$claims.local"
    }

    override fun close() = server.stop(0)

    companion object {
        /** OtpGenerateUseCase's endpoint. */
        const val OTP_PATH = "/1263cd77-91d1-4ce7-857c-d705b8de2ab4"

        /** AccountRepository.fetch's placeholder path (its member name). */
        const val DELETE_ACCOUNT_PATH = "/fetch"

        /** Session.appInfo's placeholder path (its member name). */
        const val APP_INFO_PATH = "/appInfo"
    }
}
