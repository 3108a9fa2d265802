package com.galtero.sdk.ui.navigation

import com.app.velvilix.bindXmppService
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import androidx.navigation.findNavController
import app.binding2.FragmentHomeBinding
import app.bootstrap.AuthResultCode
import app.call.SecureSettings
import app.di.AppComponent
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.main.activity.MainActivity
import com.galtero.sdk.ui.fragments.home.HomeFragment
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet opens its home for a user who holds a wallet session, skipped KYC and has no payment PIN yet:
 * WalletManager hands the session to SessionDependencies.loadApp, which opens the screen DeviceLinkFlow picks for
 * that state, HomeActivity; its nav host starts on the wallet home, which shows the user as not KYC-verified.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun walletSessionOpensTheWalletHome() {
        // The wallet keeps its session token encrypted under a device key (GcmEncryptor); the host has no key store.
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            SecureSettings(app).putBoolean("user_registration_status", true)
            val service = bindXmppService(app)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
            prefs.setBearerToken("session")
            prefs.setUserNickName("Annie")
            prefs.setBooleanPref("trusted_device_status", true)
            prefs.setBooleanPref("is_kyc_required", true)
            prefs.setBooleanPref("is_kyc_skipped", true)

            var result: AuthResultCode? = null
            app.sessionDependencies!!.loadApp(main, "code", "client", "secret", "") { code, _ -> result = code }
            assertEquals(AuthResultCode.AUTHENTICATION_SUCCESS, result)
            val next = shadowOf(main).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, next.component!!.className)

            val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val navController = home.findNavController(R.id.home_nav_host_fragment)
            assertEquals(R.id.homeFragment, navController.currentDestination!!.id)
            val fragment = home.supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment as HomeFragment
            val binding = fragment.binding as FragmentHomeBinding
            assertEquals(home.getString(R.string.lbl_non_kyc_user), binding.txtUserType.text.toString())
        } finally {
            Security.removeProvider(keyStore.name)
        }
    }

    /** The device's "AndroidKeyStore" as the wallet (and the app's settings, StartTest) use it: AES keys made under an alias and read back. */
    class DeviceKeyStore : Provider("AndroidKeyStore", "1", "in-memory device key store") {
        val deviceKeys = HashMap<String, Key>()

        init {
            putService(object : Service(this, "KeyStore", "AndroidKeyStore", "", null, null) {
                override fun newInstance(parameter: Any?): Any = Store()
            })
            putService(object : Service(this, "KeyGenerator", "AES", "", null, null) {
                override fun newInstance(parameter: Any?): Any = Generator()
            })
        }

        inner class Store : KeyStoreSpi() {
            override fun engineGetKey(alias: String, password: CharArray?) = deviceKeys[alias]
            override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?) =
                deviceKeys[alias]?.let { KeyStore.SecretKeyEntry(it as SecretKey) }
            override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
                deviceKeys[alias] = key
            }
            override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
            override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
            override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
            override fun engineGetCertificate(alias: String): Certificate? = null
            override fun engineGetCertificateAlias(cert: Certificate): String? = null
            override fun engineGetCreationDate(alias: String) = Date()
            override fun engineDeleteEntry(alias: String) {
                deviceKeys.remove(alias)
            }
            override fun engineAliases() = Collections.enumeration(deviceKeys.keys)
            override fun engineContainsAlias(alias: String) = alias in deviceKeys
            override fun engineSize() = deviceKeys.size
            override fun engineIsKeyEntry(alias: String) = alias in deviceKeys
            override fun engineIsCertificateEntry(alias: String) = false
            override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
            override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        }

        inner class Generator : KeyGeneratorSpi() {
            private var alias = ""
            override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
            override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
                alias = (params as KeyGenParameterSpec).keystoreAlias
            }
            override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
            override fun engineGenerateKey(): SecretKey =
                SecretKeySpec(ByteArray(32).also(SecureRandom()::nextBytes), "AES").also { deviceKeys[alias] = it }
        }
    }
}
