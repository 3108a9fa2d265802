package com.app.velvilix.ui.settings.fragment.account.changenumber

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import app.settings.model.SettingsKey
import app.settings.model.SettingsScreen
import app.settings3.SettingsAdapter
import app.ui.binding.FragmentUserSettingsBinding
import com.app.velvilix.R
import com.app.velvilix.RegistrationServer
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.pointApiAt
import com.app.velvilix.ui.main.fragment.basesettings.UserSettingsFragment
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationFragment
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.ui.settings.fragment.account.AccountSettingsFragment
import com.app.velvilix.ui.settings.fragment.account.changenumber.disclaimer.DisclaimerFragment
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment
import com.galtero.sdk.ui.navigation.HomeActivityTest.DeviceKeyStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.security.Security

/**
 * Change number as settings open it (the settings list, account, change number): the disclaimer, the old and the new
 * number, yes; the new number's OTP is asked from the local server, entered and verified, and the stored number is
 * the new one; the account section comes back with the success message.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeNumberTest {
    companion object {
        /** The device's key store, under which the settings encrypt the session and the number (the host has none). */
        private val keyStore = DeviceKeyStore()

        @BeforeClass @JvmStatic
        fun installKeyStore() {
            Security.addProvider(keyStore)
        }

        @AfterClass @JvmStatic
        fun removeKeyStore() {
            Security.removeProvider(keyStore.name)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun changeNumberVerifiesTheNewNumberAndStoresIt() {
        val component = (app as VelvilixApp).generatedComponent() as AppComponent
        RegistrationServer(component.aesgcmEncryption.get(), app.getString(R.string.verify_otp_path),
            app.getString(R.string.update_profile_path), app.getString(R.string.change_number_path),
            app.getString(R.string.change_number_verify_path)).use { server ->
            pointApiAt(server.address)
            bindXmppService(app)
            // A user registered with +919876543210 (the session token names the number), online.
            val settings = component.preferenceManager.get()
            settings.saveToken(server.token("+919876543210"))
            settings.putEncryptedString("user_mobile_number", "+919876543210", true)
            settings.putBoolean("user_registration_status", true)
            val network = app.getSystemService(ConnectivityManager::class.java)
            val internet = ShadowNetworkCapabilities.newInstance()
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
            val screen = Robolectric.buildActivity(BaseSettingsActivity::class.java,
                Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).setup().get()

            val list = await<UserSettingsFragment>(screen)
            val rows = ((list.viewDataBinding as FragmentUserSettingsBinding).recyclerView.adapter as SettingsAdapter).getItems()
            await("the account row") { rows.indexOfFirst { it.parentSettings == SettingsScreen.ACCOUNT_SETTINGS }.takeIf { it >= 0 } }
                .let { list.onItemClick(it, list.requireView()) }
            val account = await<AccountSettingsFragment>(screen)
            val accountRows = account.settingsItemAdapter.getItems()
            await("the change number row") { accountRows.indexOfFirst { it.nestedSettings == SettingsKey.CHANGE_NUMBER }.takeIf { it >= 0 } }
                .let { account.onItemClick(it, account.requireView()) }
            await<DisclaimerFragment>(screen).viewDataBinding.buttonRestoreBackup.performClick()

            val numbers = await<ChangeNumberValidationFragment>(screen)
            numbers.viewDataBinding.edtNumber.setText("9876543210")
            numbers.viewDataBinding.edtCode.setText("9123456780")
            numbers.viewDataBinding.btnSubmitOldNumber.performClick()
            val confirm = await("the confirmation") { ShadowDialog.getLatestDialog() as? AlertDialog }
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            val otpStep = await<OtpVerificationFragment>(screen)
            val otp = server.otps.getValue("+919123456780")
            println("Change number: OTP sent to +919123456780: $otp, OTP step shows ${otpStep.viewDataBinding.phoneNumber.text}")
            otpStep.viewDataBinding.otpView.setText(otp)

            val back = await("the account section with the success message") {
                (shown(screen) as? AccountSettingsFragment)?.takeIf { it !== account && it.arguments?.getBoolean("change_number_success_key") == true }
            }
            val message = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)?.text
            println("Change number: stored number ${settings.getUserMobileNumber()}, session names ${settings.getMobileFromToken()}, " +
                "${back.javaClass.simpleName} says \"$message\"")
            assertEquals("+919123456780", settings.getUserMobileNumber())
            assertEquals("+919123456780", settings.getMobileFromToken())
        }
    }

    /** The screen the settings nav host shows. */
    private fun shown(screen: BaseSettingsActivity): Fragment? =
        (screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private inline fun <reified T : Fragment> await(screen: BaseSettingsActivity): T =
        await(T::class.java.simpleName) { shown(screen) as? T }.also { println("Change number: ${it.javaClass.simpleName}") }

    /** Runs the main looper until [get] gives a value (the server calls go out on the IO dispatcher). */
    private fun <T> await(what: String, get: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
