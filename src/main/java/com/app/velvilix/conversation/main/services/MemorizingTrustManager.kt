package com.app.velvilix.conversation.main.services

import android.content.Context
import java.io.File
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trust manager of the chat connection. A server chain passes when the default trust manager
 * takes it, or when its leaf certificate is one remembered in the app's key store file. Built
 * with a null default trust manager (the use_remember_cert setting), only remembered
 * certificates pass. refresh() makes every instance read the key store file again.
 */
class MemorizingTrustManager @JvmOverloads constructor(
    context: Context,
    private val defaultTrustManager: X509TrustManager? = systemTrustManager()
) : X509TrustManager {

    private val keyStoreFile = File(context.filesDir, KEYSTORE_FILE)
    private var loadedGeneration = -1
    private var remembered: KeyStore? = null

    @Synchronized
    private fun rememberedStore(): KeyStore {
        val current = remembered
        if (current != null && loadedGeneration == generation) return current
        val store = KeyStore.getInstance(KeyStore.getDefaultType())
        if (keyStoreFile.exists()) {
            try {
                keyStoreFile.inputStream().use { store.load(it, KEYSTORE_PASSWORD) }
            } catch (e: Exception) {
                store.load(null, null)
            }
        } else {
            store.load(null, null)
        }
        remembered = store
        loadedGeneration = generation
        return store
    }

    private fun isRemembered(chain: Array<X509Certificate>?): Boolean {
        val leaf = chain?.firstOrNull() ?: return false
        return rememberedStore().getCertificateAlias(leaf) != null
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        check(chain, authType, false)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        check(chain, authType, true)
    }

    private fun check(chain: Array<X509Certificate>?, authType: String?, server: Boolean) {
        try {
            val manager = defaultTrustManager ?: throw CertificateException("no default trust manager")
            if (server) manager.checkServerTrusted(chain, authType) else manager.checkClientTrusted(chain, authType)
        } catch (e: CertificateException) {
            if (!isRemembered(chain)) throw e
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> =
        defaultTrustManager?.acceptedIssuers ?: emptyArray()

    companion object {
        private const val KEYSTORE_FILE = "KeyStore.bks"
        private val KEYSTORE_PASSWORD = "MTM".toCharArray()

        @Volatile
        private var generation = 0

        @JvmStatic
        fun refresh() {
            generation++
        }

        private fun systemTrustManager(): X509TrustManager? {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            return factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
        }
    }
}
