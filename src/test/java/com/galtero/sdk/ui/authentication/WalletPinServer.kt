package com.galtero.sdk.ui.authentication

import app.crypto2.AesGcmEncryption
import app.di.AppComponent
import app.network.config.EnvironmentConfigFactory
import com.app.velvilix.VelvilixApp
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Environment
import androidx.core.content.FileProvider
import org.robolectric.shadows.ShadowEnvironment

/**
 * The wallet API's PIN calls as a local server answers them, from what each encrypted request carries: it keeps
 * the account's PIN, opens a record for each session (SET_PIN holding the PIN to create, CHANGE_TRUST_DEVICE for a
 * device to trust), sets the PIN that a submit binds to its record or resets, checks PINs and trusts a device
 * whose code is the PIN. The app's API client is pointed at it, and the wallet's settings get the test's key
 * (GradleConfig.encKey, which the environment's settings do not carry yet).
 */
class WalletPinServer(var pin: String? = null) : AutoCloseable {
    private val records = HashMap<String, String>()
    private var recordCount = 0
    @Suppress("UNCHECKED_CAST")
    private val server = WalletApiServer("0f".repeat(16)) { path, request -> synchronized(this) { answer(path, (request as? Map<String, Any?>).orEmpty()) } }
    val aes: AesGcmEncryption = server.aes
    val paths = server.paths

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

    override fun close() = server.close()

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
 * As on a phone, the public Downloads folder sits in the external storage that the app's FileProvider shares from;
 * the FileProvider forgets the roots an earlier test's storage gave it (it keeps them in a static map).
 */
fun downloadsOnExternalStorage() {
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
}

