package com.galtero.sdk.ui.authentication

import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.di.AppComponent
import app.network.config.EnvironmentConfigFactory
import com.app.velvilix.VelvilixApp
import com.app.velvilix.pointApiAt
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet API's PIN calls as a local server answers them, from what each encrypted request carries: it keeps
 * the account's PIN, opens a record for each session (SET_PIN holding the PIN to create, CHANGE_TRUST_DEVICE for a
 * device to trust), sets the PIN that a submit binds to its record or resets, checks PINs and trusts a device
 * whose code is the PIN. The app's API client is pointed at it, and the wallet's settings get the test's key
 * (GradleConfig.encKey, which the environment's settings do not carry yet).
 */
class WalletPinServer(var pin: String? = null) : AutoCloseable {
    val aes: AesGcmEncryption = useWalletKey("0f".repeat(16))
    val paths = CopyOnWriteArrayList<String>()
    private val records = HashMap<String, String>()
    private var recordCount = 0
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = gson.fromJson(exchange.requestBody.readBytes().toString(Charsets.UTF_8), String::class.java)
            @Suppress("UNCHECKED_CAST")
            val request = gson.fromJson(aes.decrypt(body), Map::class.java) as Map<String, Any?>
            val reply = synchronized(this) { answer(path, request) }
            println("Server: $path $request -> $reply")
            paths += path
            val bytes = gson.toJson(RequestMapper.toRequest(reply, aes)).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        pointApiAt(server.address)
    }

    private fun answer(path: String, request: Map<String, Any?>): Map<String, Any?> = when (path) {
        "/getSessionUsage/SET_PIN" ->
            if (request["pin"] == request["confirmPin"]) record(request["pin"] as String) else refuse("The PINs differ")
        "/getSessionUsage/CHANGE_TRUST_DEVICE" -> record("")
        "/submit" -> when (request["type"]) {
            "SET_PIN" -> if (records.remove(request["recordId"]) == request["newPin"]) update(request["newPin"]) else refuse("No such record")
            "resetPin" -> update(request["newPin"])
            else -> refuse("Unknown update")
        }
        "/validatePin" -> if (request["pin"] == pin) mapOf("status" to true, "message" to "") else refuse("Incorrect PIN")
        "/confirm" ->
            if (records.remove(request["recordId"]) != null && request["otpCode"] == pin) {
                mapOf("status" to true, "result" to mapOf("accessToken" to "device-token", "refreshToken" to "device-refresh",
                    "isKycRequired" to false, "isPinConfigured" to true))
            } else {
                refuse("Incorrect PIN")
            }
        else -> refuse("Unknown call $path")
    }

    private fun record(pending: String): Map<String, Any?> {
        val id = "record-${recordCount++}"
        records[id] = pending
        return mapOf("status" to true, "result" to mapOf("recordId" to id))
    }

    private fun update(newPin: Any?): Map<String, Any?> {
        pin = newPin as String
        return mapOf("status" to true, "message" to "PIN updated")
    }

    private fun refuse(message: String) = mapOf("status" to false, "message" to message)

    override fun close() = server.stop(0)

    companion object {
        /** The wallet's settings (the SDK's EnvironmentConfigFactory) with [key] as their encryption key. */
        fun useWalletKey(key: String): AesGcmEncryption {
            val component = (RuntimeEnvironment.getApplication() as VelvilixApp).generatedComponent() as AppComponent
            val config = component.sdkGradleUtil.get().config.config.copy(encKey = key)
            val settings = EnvironmentConfigFactory(EnvironmentConfigFactory.EnvConfig(config))
            AppComponent::class.java.getField("sdkGradleUtil").apply { isAccessible = true }
                .set(component, dagger.internal.Provider { settings })
            return AesGcmEncryption(settings)
        }
    }
}

/** Runs the main looper until [done] (the app's requests answer on other threads). */
fun waitFor(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    assertTrue("timed out", done())
}

/**
 * A local wallet API server pointed at by the app's API client: it decrypts each request's body (none for a GET)
 * and answers with [answer]'s reply for the request's path and fields, encrypted with [aes].
 */
fun walletApiServer(aes: AesGcmEncryption, answer: (path: String, request: Map<String, Any?>) -> Map<String, Any?>): HttpServer {
    val gson = Gson()
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    server.createContext("/") { exchange ->
        val body = gson.fromJson(exchange.requestBody.readBytes().toString(Charsets.UTF_8), String::class.java)
        @Suppress("UNCHECKED_CAST")
        val request = body?.let { gson.fromJson(aes.decrypt(it), Map::class.java) as Map<String, Any?> }.orEmpty()
        val bytes = gson.toJson(RequestMapper.toRequest(answer(exchange.requestURI.path, request), aes)).toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    server.start()
    pointApiAt(server.address)
    return server
}
