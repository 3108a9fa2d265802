package com.app.velvilix.ui.settings.fragment.explore

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.call.SecureSettings
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.databinding.FragmentUserConsentBinding
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.wallet.consent.fragments.UserConsentFragment
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.databinding.ActivityVerifyPinBinding
import com.galtero.sdk.ui.authentication.VerifyPinActivity
import com.galtero.sdk.ui.billPayments.BillPaymentActivity
import com.galtero.sdk.ui.navigation.HomeActivity
import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import app.explore2.ExploreSectionDataRedirectionModel
import com.google.gson.Gson
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The wallet's door in the messaging app: Explore's wallet footer fetches the wallet's config, asks the user's
 * consent (IndependentActivity on the wallet graph), enables the wallet on the server, links the device with the
 * authorization code the server gave and opens the wallet (a new user on its KYC). A wallet link from Explore
 * opens the wallet (PIN first) on the service it names; a wallet notification opens what it names.
 */
@RunWith(RobolectricTestRunner::class)
class WalletDoorTest {
    @Test
    fun theWalletFooterAsksConsentEnablesTheWalletAndOpensIt() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val app = RuntimeEnvironment.getApplication() as VelvilixApp
        val component = app.generatedComponent() as AppComponent
        val registration = component.aesgcmEncryption.get()
        val codes = HashSet<String>()
        val server = WalletApiServer("0f".repeat(16)) { path, request ->
            synchronized(codes) {
                when (path) {
                    // The host's own calls: the config's credentials come sealed with the registration key.
                    "/walletConfig" -> mapOf("plain" to true, "status" to true, "result" to registration.encryptForRegistration(
                        Gson().toJson(mapOf("walletClientId" to "client-1", "walletPrivateKey" to "key-1"))))
                    "/enableWallet" -> "code-${codes.size + 1}".let { code ->
                        codes += code
                        mapOf("plain" to true, "status" to true, "result" to mapOf("authorizationCode" to code))
                    }
                    // The wallet's: its app configuration, and the device link for a code the host was given.
                    "/clearInvite" -> mapOf("status" to true, "result" to mapOf("countryFlagsUrl" to ""))
                    "/user/client/auth/token" -> if ((request as Map<*, *>)["code"] in codes) {
                        mapOf("status" to true, "result" to mapOf("accessToken" to "access-${request["code"]}", "refreshToken" to "refresh",
                            "nickName" to "Annie", "isKycRequired" to true, "isPinConfigured" to false))
                    } else mapOf("status" to false, "message" to "Unknown code")
                    else -> mapOf("status" to false, "message" to "Unknown $path")
                }
            }
        }
        try {
            val settings = SecureSettings(app)
            settings.putBoolean("user_registration_status", true)
            settings.putBoolean("enable_velvilix_pay", true)
            settings.putBoolean("is_first_time_explore_opened", true)
            bindXmppService(app)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.viewDataBinding.navBar.bottomNavigation.selectedItemId = R.id.exploreSettingsFragment
            val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager
            var explore: ExploreSettingsFragment? = null
            waitFor { (host.primaryNavigationFragment as? ExploreSettingsFragment)?.also { explore = it } != null }
            val footer = explore!!.viewDataBinding!!.footer
            assertEquals(View.VISIBLE, footer.visibility)
            Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
            footer.performClick()

            // No consent yet: the consent screen opens for its result.
            var consent: android.content.Intent? = null
            waitFor { shadowOf(main).nextStartedActivityForResult?.also { consent = it.intent } != null }
            shadowOf(main).nextStartedActivity // the same start, in the plain list
            println("The footer asked ${server.paths} and opens ${consent!!.component!!.className}")
            assertEquals(IndependentActivity::class.java.name, consent!!.component!!.className)
            val consentScreen = Robolectric.buildActivity(IndependentActivity::class.java, consent).setup().get()
            val consentHost = consentScreen.supportFragmentManager.findFragmentById(R.id.independent_container) as NavHostFragment
            val consentFragment = consentHost.childFragmentManager.primaryNavigationFragment as UserConsentFragment
            com.galtero.sdk.ui.fragments.profile.saveScreen(consentScreen, "target/wallet-consent.png")
            (consentFragment.viewDataBinding as FragmentUserConsentBinding).btnWalletConsentAgree.performClick()
            assertTrue(consentScreen.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(consentScreen).resultCode)
            shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null)

            // Consent given: the wallet is enabled and the device linked with the code; the wallet opens on the screen its
            // flow picks for the linked user, here a new one whose KYC is still to do.
            var opened: android.content.Intent? = null
            waitFor { shadowOf(main).nextStartedActivity?.also { opened = it } != null }
            println("Consent given: server asked ${server.paths}; the wallet opens ${opened!!.component!!.className}")
            assertEquals(listOf("/walletConfig", "/enableWallet", "/clearInvite", "/user/client/auth/token", "/clearInvite"), server.paths)
            assertEquals(KycActivity::class.java.name, opened!!.component!!.className)
            assertTrue(settings.isGalteRoConsent())
            assertEquals("access-code-1", component.sdkPreferenceManager.get().getBearerToken())
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }

    @Test
    fun aWalletLinkAndAWalletNotificationOpenTheScreensTheyName() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val app = RuntimeEnvironment.getApplication() as VelvilixApp
        val server = WalletApiServer("0f".repeat(16)) { path, request ->
            when (path) {
                "/validatePin" -> if ((request as Map<*, *>)["pin"] == "1234") mapOf("status" to true, "message" to "")
                    else mapOf("status" to false, "message" to "Incorrect PIN")
                "/refresh" -> mapOf("status" to true, "result" to mapOf("id" to "me", "nickname" to "Annie",
                    "phoneNumber" to "+971500000000", "isPinConfigured" to true, "isKycRequired" to false))
                "/fetchNoInput" -> mapOf("status" to true, "result" to mapOf("walletBalance" to "100.00", "currency" to "AED"))
                "/getTransactions" -> mapOf("status" to true, "result" to mapOf("count" to 0, "transactions" to emptyList<Any>()))
                else -> mapOf("status" to false, "message" to "Unknown $path")
            }
        }
        try {
            // A wallet linked earlier: its consent, auth code and session are stored, its PIN set.
            val settings = SecureSettings(app)
            settings.putBoolean("user_registration_status", true)
            settings.putBoolean("enable_velvilix_pay", true)
            settings.putBoolean("velvilix_pay_consent", true)
            settings.putBoolean("velvilix_pay_sdk_initialized", true)
            settings.putEncryptedString("velvilix_pay_auth_code", "code-1")
            settings.putBoolean("is_first_time_explore_opened", true)
            val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
            prefs.setBearerToken("session")
            prefs.setUserNickName("Annie")
            prefs.setBooleanPref("trusted_device_status", true)
            prefs.setBooleanPref("is_kyc_required", false)
            prefs.setPinVerified(true)
            prefs.getPreferences().edit().putString("feature_flags_settings", """{"billPayment":{"enabled":true}}""").commit()
            bindXmppService(app)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.viewDataBinding.navBar.bottomNavigation.selectedItemId = R.id.exploreSettingsFragment
            val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager
            var explore: ExploreSettingsFragment? = null
            waitFor { (host.primaryNavigationFragment as? ExploreSettingsFragment)?.also { explore = it } != null }

            // An Explore item that links into the wallet's bills.
            explore!!.exploreItemClickHandler.handleRedirection(ExploreSectionDataRedirectionModel(isSDK = true, sDKId = "galtero",
                url = "https://pay.example.com/bill/home"), "")
            var verify: android.content.Intent? = null
            waitFor { shadowOf(main).nextStartedActivity?.also { verify = it } != null }
            println("The link opens ${verify!!.component!!.className} for ${verify!!.getStringExtra("extra_velvilix_pay_sdk_deep_link")}")
            assertEquals(VerifyPinActivity::class.java.name, verify!!.component!!.className)
            val pin = Robolectric.buildActivity(VerifyPinActivity::class.java, verify).setup().get()
            (pin.binding as ActivityVerifyPinBinding).verifyPinView.setText("1234")
            (pin.binding as ActivityVerifyPinBinding).btnVerifyPin.performClick()
            waitFor { pin.isFinishing }
            // Online (the bills ask for it).
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(pin).nextStartedActivity).setup().get()
            var bills: android.content.Intent? = null
            waitFor { shadowOf(home).nextStartedActivity?.also { bills = it } != null }
            println("The wallet's home opens ${bills!!.component!!.className}")
            assertEquals(BillPaymentActivity::class.java.name, bills!!.component!!.className)

            // A wallet notification of a transaction: the wallet opens on the transaction.
            val notified = Robolectric.buildActivity(HomeActivity::class.java, android.content.Intent(app, HomeActivity::class.java)
                .putExtra("notificationType", "fundIn").putExtra("id", "tx-7").putExtra("product", "wallet")).setup().get()
            val detail = shadowOf(notified).nextStartedActivity
            println("The notification opens ${detail.component!!.className} on ${detail.getStringExtra("extra_transaction_id")}")
            assertEquals(TransactionDetailActivity::class.java.name, detail.component!!.className)
            assertEquals("tx-7", detail.getStringExtra("extra_transaction_id"))
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }
}
