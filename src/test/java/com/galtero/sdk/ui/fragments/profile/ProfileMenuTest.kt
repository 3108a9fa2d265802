package com.galtero.sdk.ui.fragments.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FragmentHomeBinding
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.databinding.FragmentWalletProfileBinding
import com.galtero.sdk.ui.authentication.WalletApiServer
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.fragments.home.HomeFragment
import com.galtero.sdk.ui.navigation.HomeActivity
import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The wallet home of a linked (client app's) wallet, its profile opened by the user icon: the menu's fragment. */
fun openWalletProfile(): Pair<HomeActivity, ProfileFragment> {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    val nav = home.findNavController(R.id.home_nav_host_fragment)
    val homeFragment = home.supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as HomeFragment
    Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
    saveScreen(home, "target/wallet-home.png")
    (homeFragment.binding as FragmentHomeBinding).ivUser.performClick()
    waitFor { nav.currentDestination?.id == R.id.profileFragment }
    val host = home.supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment)!!.childFragmentManager
    var profile: ProfileFragment? = null
    waitFor { (host.primaryNavigationFragment as? ProfileFragment)?.takeIf { it.isResumed }?.also { profile = it } != null }
    return home to profile!!
}

/** Saves what [activity] shows as [png] (blank unless run with -Drobolectric.graphicsMode=NATIVE). */
fun saveScreen(activity: android.app.Activity, png: String) {
    val root = activity.window.decorView
    val bitmap = android.graphics.Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
    root.draw(android.graphics.Canvas(bitmap))
    java.io.File("target").mkdirs()
    java.io.File(png).outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
}

/** The profile menu's rows, as its list shows them. */
fun profileRows(profile: ProfileFragment): List<View> {
    val list = (profile.viewDataBinding as FragmentWalletProfileBinding).rvProfileItems
    waitFor { (list.adapter?.itemCount ?: 0) > 0 }
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
}

/** Taps the profile row titled [title] and returns the screen it starts. */
fun tapProfileRow(home: HomeActivity, profile: ProfileFragment, title: String): Intent? {
    Thread.sleep(600)
    profileRows(profile).first { it.findViewById<TextView>(R.id.titleView).text == title }.performClick()
    return shadowOf(home).nextStartedActivity
}

/**
 * A linked wallet's user icon opens the profile menu (ProfileFragment on the home's graph), whose rows
 * ProfileViewModel builds from the stored settings; each row opens its screen: security settings, KYC (the identity
 * SDK's flow, KycActivity), and change of number, which a linked (client app's) wallet leaves to the companion app.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {
    @Test
    fun theUserIconOpensTheProfileMenuWhoseRowsOpenTheirScreens() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val server = WalletApiServer("0f".repeat(16)) { path, _ -> mapOf("status" to false, "message" to "Not here: $path") }
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
            prefs.setBearerToken("session")
            prefs.setBooleanPref("is_client_app", true)
            prefs.setBooleanPref("is_kyc_required", false)
            prefs.setPinVerified(true)
            prefs.setSecureString("cp_user_type", "NORMAL")
            prefs.getPreferences().edit().putString("feature_flags_settings", """{"changeMobileNumber":{"enabled":true}}""").commit()

            val (home, profile) = openWalletProfile()
            val titles = profileRows(profile).map { it.findViewById<TextView>(R.id.titleView).text.toString() }
            println("The profile menu shows $titles")
            saveScreen(home, "target/wallet-profile.png")
            assertEquals(listOf(app.getString(R.string.profile_wallet), app.getString(R.string.profile_update_kyc),
                app.getString(R.string.profile_bank_accounts_and_cards), app.getString(R.string.profile_change_number),
                app.getString(R.string.profile_security_settings)), titles)

            val security = tapProfileRow(home, profile, app.getString(R.string.profile_security_settings))
            println("Security opens ${security?.component?.className}")
            assertEquals(SecuritySettingActivity::class.java.name, security?.component?.className)

            val kyc = tapProfileRow(home, profile, app.getString(R.string.profile_update_kyc))
            println("Update KYC opens ${kyc?.component?.className}")
            assertEquals(KycActivity::class.java.name, kyc?.component?.className)

            // A linked wallet changes its number in the companion app: not installed here, so its store page is offered.
            assertEquals(null, tapProfileRow(home, profile, app.getString(R.string.profile_change_number)))
            val offer = ShadowDialog.getLatestDialog()
            println("Change number offers: ${offer.findViewById<TextView>(R.id.titleText).text}")
            Thread.sleep(600)
            offer.findViewById<View>(R.id.secondaryButton).performClick()
            val store = shadowOf(home).nextStartedActivity
            println("Its Open goes to ${store?.data}")
            assertEquals("market://details?id=com.comerafinance.android", store?.data.toString())
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }
}
