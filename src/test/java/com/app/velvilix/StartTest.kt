package com.app.velvilix

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.call.SecureSettings
import app.call.bridge.DebouncedClickListener
import app.country.CountryItem
import app.di.AppComponent
import app.settings.model.SettingsKey
import app.settings.model.SettingsScreen
import app.settings3.SettingsAdapter
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import app.ui.binding.FragmentUserSettingsBinding
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.backup.BackupRestoreFragment
import com.app.velvilix.ui.backup.services.ExportBackupService
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.main.fragment.basesettings.UserSettingsFragment
import com.app.velvilix.ui.registration.activity.RegistrationActivity
import com.app.velvilix.ui.registration.fragments.editprof.EditProfileFragment
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationFragment
import com.app.velvilix.ui.registration.fragments.otpverification.SMSBroadCastReceiver
import androidx.lifecycle.MutableLiveData
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.ui.settings.fragment.account.AccountSettingsFragment
import com.app.velvilix.ui.settings.fragment.account.changenumber.disclaimer.DisclaimerFragment
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment
import com.app.velvilix.ui.settings.fragment.account.deleteaccount.DeleteMyAccountFragment
import com.app.velvilix.ui.splash.SplashActivity
import java.io.File
import java.time.Duration
import java.security.Security
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app's start as a device runs it: the application, then the launcher SplashActivity, then the screen it
 * sends the user to (registration on a fresh install, the main screen once registered). Prints the visible
 * views of that first screen and saves it as target/start.png (target/start-main.png for the main screen).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        /** The device's key store, under which the app's settings encrypt what registration stores (the host has none). */
        private val keyStore = DeviceKeyStore()

        /** Installed before the application (and its settings' key) of each test here is made. */
        @BeforeClass @JvmStatic
        fun installKeyStore() {
            Security.addProvider(keyStore)
        }

        @AfterClass @JvmStatic
        fun removeKeyStore() {
            Security.removeProvider(keyStore.name)
        }
    }

    /** The screens start() opened. */
    private val screens = ArrayList<ActivityController<out Activity>>()

    /**
     * The screens a test opened go away with it, as the next start's screen replaces them on a device: a
     * registration screen left open would keep observing (its OTP step takes the next SMS's code).
     */
    @After
    fun closeScreens() {
        screens.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun freshInstallStartsRegistration() {
        val screen = start()
        assertEquals(RegistrationActivity::class.java, screen.javaClass)
        show(screen, "target/start.png")
    }

    @Test
    fun registeredUserStartsMainScreen() {
        SecureSettings(RuntimeEnvironment.getApplication()).putBoolean("user_registration_status", true)
        val screen = start()
        assertEquals(MainActivity::class.java, screen.javaClass)
        // The main nav host starts on the chats screen: its tabs over the pager of conversation lists.
        assertNotNull("the chats screen shows its tabs", screen.findViewById<View>(R.id.tab_layout_conversations))
        show(screen, "target/start-main.png")
    }

    /** The chats screen opens a tapped chat (openChatActivity) in ChatActivity, through the main graph, on that chat. */
    @Test
    fun chatListOpensTheChatScreen() {
        SecureSettings(RuntimeEnvironment.getApplication()).putBoolean("user_registration_status", true)
        val screen = start() as MainActivity
        val list = generateSequence(listOf<Fragment>(screen.supportFragmentManager.primaryNavigationFragment!!)) {
            it.flatMap { f -> f.childFragmentManager.fragments }.takeIf { f -> f.isNotEmpty() }
        }.flatten().filterIsInstance<ConversationOverviewBaseFragment>().first()
        val chat = Conversation("Alice", null, Jid.of("alice@example.com").asBareJid(), 0)
        list.openChatActivity(chat)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, next.component!!.className)
        val chatScreen = Robolectric.buildActivity(ChatActivity::class.java, next).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val host = chatScreen.supportFragmentManager.findFragmentById(R.id.nav_host_chat)!!
        assertSame(chat, (host.childFragmentManager.primaryNavigationFragment as NewConversationFragment).conversation)
    }

    /**
     * Fresh install, as a new user registers: a number entered on the phone step and confirmed goes out as the OTP
     * request; the OTP the server sent is entered and verified; the backup step is passed; the profile step takes a
     * name. The registration (flag, name, chat account) is stored, the app goes on to MainActivity with the chats,
     * and a later start goes straight there.
     */
    @Test
    fun freshInstallRegistersAndOpensTheChats() {
        registrationServer().use { server ->
            // A fresh install's accounts table (the suite's tests share one database).
            AccountsDataBaseManager.writableDatabase.delete("accounts", null, null)
            val screen = start() as RegistrationActivity
            enterNumber(screen, "9876543210")
            val otpStep = awaitStep<OtpVerificationFragment>(screen)
            val otp = server.otps.getValue("+919876543210")
            println("OTP sent to +919876543210: $otp")
            otpStep.viewDataBinding.otpView.setText(otp)
            awaitStep<BackupRestoreFragment>(screen).viewDataBinding.restoreButton.performClick()
            val profileStep = awaitStep<EditProfileFragment>(screen)
            profileStep.viewDataBinding.nameInput.setText("Asha")
            profileStep.viewDataBinding.btnProceed.performClick()
            val next = awaitMain("the main screen") { shadowOf(screen).nextStartedActivity }
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            val settings = SecureSettings(RuntimeEnvironment.getApplication())
            assertTrue(settings.isFlagSet("user_registration_status"))
            assertEquals("Asha", settings.getNickName())
            val account = AccountsDataBaseManager.getAccounts().single()
            println("Registered: ${settings.getNickName()}, ${settings.getMobileFromToken()}, chat account ${account.jid}")
            assertEquals("919876543210", account.jid.local)
            assertEquals(settings.token, account.contentValues.getAsString("password"))
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertNotNull("the chats screen shows its tabs", main.findViewById<View>(R.id.tab_layout_conversations))
            assertEquals(MainActivity::class.java, start().javaClass)
        }
    }

    /**
     * The OTP in an SMS: the SMS retriever hands the SMS over (SMSBroadCastReceiver, as Play services deliver it); the
     * OTP step fills in its code and verifies it, and registration goes on to the backup step.
     */
    @Test
    fun otpFromTheSmsIsFilledInAndVerified() {
        registrationServer().use { server ->
            val app = RuntimeEnvironment.getApplication()
            // The SMS's live data made afresh, as in a new process: OTP steps that earlier tests left open observe the old one.
            SMSBroadCastReceiver.otpMessage = MutableLiveData()
            val screen = start() as RegistrationActivity
            enterNumber(screen, "9876543210")
            val otpField = awaitStep<OtpVerificationFragment>(screen).viewDataBinding.otpView
            val otp = server.otps.getValue("+919876543210")
            app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.packageName)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> $otp is your verification code\nFA+9qCX9VSu"))
            awaitStep<BackupRestoreFragment>(screen)
            println("SMS with OTP $otp: the OTP step showed ${otpField.text}, verified")
            assertEquals(otp, otpField.text.toString())
        }
    }

    /** A wrong OTP: the verification is refused, the OTP step shows its "incorrect" line and stays. */
    @Test
    fun wrongOtpShowsTheErrorAndStays() {
        registrationServer().use {
            val screen = start() as RegistrationActivity
            enterNumber(screen, "9876543210")
            val otpStep = awaitStep<OtpVerificationFragment>(screen)
            otpStep.viewDataBinding.otpView.setText("000000")
            awaitMain("the incorrect-OTP line") { otpStep.viewDataBinding.textViewOtpIncorrect.takeIf { it.isShown } }
            println("Wrong OTP shows: ${otpStep.viewDataBinding.textViewOtpIncorrect.text}")
            assertSame(otpStep, currentStep(screen))
        }
    }

    /** A number before a country is chosen, or an empty number: the phone step keeps continue off, and the keyboard's enter does nothing either. */
    @Test
    fun emptyNumberIsRefused() {
        val screen = start() as RegistrationActivity
        val phoneStep = currentStep(screen) as PhoneNumberVerificationFragment
        phoneStep.viewDataBinding.phoneInput.setText("9")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse("no country chosen yet", phoneStep.viewDataBinding.continueButton.isEnabled)
        phoneStep.registrationViewModel.phoneData.value = CountryItem("India", "IN", "+91")
        phoneStep.viewDataBinding.phoneInput.setText("9")
        phoneStep.viewDataBinding.phoneInput.setText("")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(phoneStep.viewDataBinding.continueButton.isEnabled)
        phoneStep.viewDataBinding.phoneInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        println("Empty number: continue enabled ${phoneStep.viewDataBinding.continueButton.isEnabled}, dialog ${ShadowDialog.getLatestDialog()}")
        assertNull(ShadowDialog.getLatestDialog())
    }

    /**
     * Change number as settings open it (the settings list, account, change number), for a user registered with
     * +919876543210, online: the disclaimer, the old and the new number, yes; the new number's OTP is asked, entered
     * and verified, the stored number is the new one and the account section comes back with the success message.
     */
    @Test
    fun changeNumberFromSettingsStoresTheNewNumber() {
        registrationServer().use { server ->
            val (settings, shown) = openAccountRow(server, SettingsKey.CHANGE_NUMBER)
            awaitMain("the disclaimer") { shown() as? DisclaimerFragment }.viewDataBinding.buttonRestoreBackup.performClick()
            val numbers = awaitMain("the numbers step") { shown() as? ChangeNumberValidationFragment }
            numbers.viewDataBinding.edtNumber.setText("9876543210")
            numbers.viewDataBinding.edtCode.setText("9123456780")
            // The user types both numbers: the taps of the screens' debounced buttons are more than its window apart.
            Thread.sleep(DebouncedClickListener.DEBOUNCE_DELAY)
            numbers.viewDataBinding.btnSubmitOldNumber.performClick()
            val confirm = awaitMain("the confirmation") { ShadowDialog.getLatestDialog() as? AlertDialog }
            println("Change number asks: ${confirm.findViewById<TextView>(android.R.id.message)?.text}")
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            val otpStep = awaitMain("the OTP step") { shown() as? OtpVerificationFragment }
            val otp = server.otps.getValue("+919123456780")
            println("Change number: OTP sent to +919123456780: $otp")
            otpStep.viewDataBinding.otpView.setText(otp)
            val back = awaitMain("the account section's success message") {
                (shown() as? AccountSettingsFragment)?.takeIf { it.arguments?.getBoolean("change_number_success_key") == true }
            }
            val message = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text
            println("Change number: stored ${settings.getUserMobileNumber()}, session ${settings.getMobileFromToken()}, " +
                "${back.javaClass.simpleName} says \"$message\"")
            assertEquals("+919123456780", settings.getUserMobileNumber())
            assertEquals("+919123456780", settings.getMobileFromToken())
        }
    }

    /**
     * Delete account as settings open it (account, delete my account), for the user registered with +919876543210,
     * online: the country and the registered number, continue, delete. The backup's deletion is asked of
     * ExportBackupService; once it reports it done, the deletion goes out to the API server and the app
     * returns to registration, the registration no longer stored.
     */
    @Test
    fun deleteAccountFromSettingsReturnsToRegistration() {
        registrationServer().use { server ->
            val (settings, shown) = openAccountRow(server, SettingsKey.ACCOUNT_DELETE)
            val app = RuntimeEnvironment.getApplication()
            val delete = awaitMain("the delete account screen") { shown() as? DeleteMyAccountFragment }
            delete.accountViewModel.phoneData.value = CountryItem("India", "IN", "+91")
            delete.viewDataBinding.etPhoneNumber.setText("9876543210")
            delete.viewDataBinding.continueBtn.performClick()
            val confirm = awaitMain("the confirmation") { ShadowDialog.getLatestDialog() as? AlertDialog }
            println("Delete account asks: ${confirm.findViewById<TextView>(android.R.id.message)?.text}")
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val backup = awaitMain("the backup's deletion") {
                generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == ExportBackupService::class.java.name }
            }
            assertEquals("delete_backup_from_drive", backup.action)
            Robolectric.buildService(ExportBackupService::class.java, backup).create().startCommand(0, 1)
            val next = awaitMain("registration") {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                shadowOf(app).nextStartedActivity?.takeIf { !settings.isFlagSet("user_registration_status") }
            }
            // The teardown goes on after registration opens (the user's data deleted, then the session's services
            // stopped): the test ends once the chat service is stopped with the others, not while the data goes.
            awaitMain("the chat service stopped") {
                generateSequence { shadowOf(app).nextStoppedService }.firstOrNull { it.component?.className == XmppConnectionService::class.java.name }
            }
            println("Delete account: ${server.deletions} deletion sent, next screen ${next.component?.shortClassName}, " +
                "registered ${settings.isFlagSet("user_registration_status")}")
            assertEquals(1, server.deletions.get())
            assertEquals(RegistrationActivity::class.java.name, next.component!!.className)
        }
    }

    /**
     * Delete account as above, while the API server is rate-limiting: it refuses the deletion with 429 Too Many
     * Requests and no message (the JDK's server, like any HTTP/2 server, sends no reason phrase either). The error
     * alert shows the app's own text for that error, not an empty message, and the account stays registered.
     */
    @Test
    fun refusedDeletionShowsTheResolvedError() {
        registrationServer().use { server ->
            server.deletionErrors.set(1)
            val (settings, shown) = openAccountRow(server, SettingsKey.ACCOUNT_DELETE)
            val app = RuntimeEnvironment.getApplication()
            val delete = awaitMain("the delete account screen") { shown() as? DeleteMyAccountFragment }
            delete.accountViewModel.phoneData.value = CountryItem("India", "IN", "+91")
            delete.viewDataBinding.etPhoneNumber.setText("9876543210")
            delete.viewDataBinding.continueBtn.performClick()
            val confirm = awaitMain("the confirmation") { ShadowDialog.getLatestDialog() as? AlertDialog }
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val backup = awaitMain("the backup's deletion") {
                generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == ExportBackupService::class.java.name }
            }
            Robolectric.buildService(ExportBackupService::class.java, backup).create().startCommand(0, 1)
            val alert = awaitMain("the error alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== confirm && it.isShowing } }
            val message = alert.findViewById<TextView>(android.R.id.message)?.text?.toString()
            println("Refused deletion: the alert says \"$message\", ${server.deletionErrors.get()} refusals left, " +
                "registered ${settings.isFlagSet("user_registration_status")}")
            assertEquals(app.getString(R.string.something_went_wrong), message)
            assertTrue(settings.isFlagSet("user_registration_status"))
        }
    }

    /**
     * For a user registered with +919876543210 and online: the settings screen, its account section (from the
     * settings list) and the account section's row [key]. Gives the settings and what the settings screen shows.
     */
    private fun openAccountRow(server: RegistrationServer, key: SettingsKey): Pair<SecureSettings, () -> Fragment?> {
        val app = RuntimeEnvironment.getApplication()
        val settings = ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get()
        settings.saveToken(server.token("+919876543210"))
        settings.putEncryptedString("user_mobile_number", "+919876543210", true)
        settings.putBoolean("user_registration_status", true)
        // The registration is stored before the chat service starts, as on a device: the service reads the token on
        // a background thread as it restores, and a read begun before the save could cache what was stored before.
        bindXmppService(app)
        val network = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
        val screen = Robolectric.buildActivity(BaseSettingsActivity::class.java,
            Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).setup().get()
        val shown = { (screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment }

        val list = awaitMain("the settings list") { shown() as? UserSettingsFragment }
        // The adapter swaps in a new list when its rows load, so the rows are read as they are shown.
        val rows = { ((list.viewDataBinding as FragmentUserSettingsBinding).recyclerView.adapter as SettingsAdapter).getItems() }
        list.onItemClick(awaitMain("the account row") {
            rows().indexOfFirst { it.parentSettings == SettingsScreen.ACCOUNT_SETTINGS }.takeIf { it >= 0 } }, list.requireView())
        val account = awaitMain("the account section") { shown() as? AccountSettingsFragment }
        account.onItemClick(awaitMain("the $key row") {
            account.settingsItemAdapter.getItems().indexOfFirst { it.nestedSettings == key }.takeIf { it >= 0 } }, account.requireView())
        return settings to shown
    }

    /** The registration API on loopback, with the app's API client pointed at it. */
    internal fun registrationServer(): RegistrationServer {
        val app = RuntimeEnvironment.getApplication()
        val component = (app as VelvilixApp).generatedComponent() as AppComponent
        val server = RegistrationServer(component.aesgcmEncryption.get(), app.getString(R.string.verify_otp_path),
            app.getString(R.string.update_profile_path), app.getString(R.string.change_number_path),
            app.getString(R.string.change_number_verify_path))
        pointApiAt(server.address)
        return server
    }

    /** On the phone step: the country a user picks in the country list (CountrySelectFragment.onItemClick), the number, continue, yes. */
    private fun enterNumber(screen: RegistrationActivity, number: String) {
        val phoneStep = currentStep(screen) as PhoneNumberVerificationFragment
        phoneStep.registrationViewModel.phoneData.value = CountryItem("India", "IN", "+91")
        phoneStep.viewDataBinding.phoneInput.setText(number)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide (the test before clicked Continue too)
        phoneStep.viewDataBinding.continueButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The number is checked off the main thread before its confirmation shows.
        val confirm = awaitMain("the number's confirmation") { ShadowDialog.getLatestDialog() as? AlertDialog }
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun currentStep(screen: RegistrationActivity): Fragment? =
        screen.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

    private inline fun <reified T : Fragment> awaitStep(screen: RegistrationActivity): T =
        awaitMain(T::class.java.simpleName) { currentStep(screen) as? T }.also { println("Step: ${it.javaClass.simpleName}") }


    /**
     * Runs the application and the splash screen, then the screen the splash screen starts once it has asked for
     * the app configuration (no server answering: the stored configuration).
     */
    internal fun start(): Activity {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is VelvilixApp)
        // The screens bind to the XMPP service in onStart; on a device the bind creates it. Robolectric creates
        // no service for a bind, so the service is created here and its binder handed out for the bind.
        val service = bindXmppService(app)
        // SplashActivity finishes once the configuration is asked for, so (as on a device) it is not started or resumed.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val next = awaitMain("SplashActivity goes on to the first screen") { shadowOf(splash).nextStartedActivity }
        assertTrue("SplashActivity finishes itself", splash.isFinishing)
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(next.component!!.className) as Class<out Activity>
        val screen = Robolectric.buildActivity(screenClass, next).setup().also { screens += it }.get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        println("First screen: ${screenClass.name}")
        return screen
    }

    private fun show(screen: Activity, png: String) {
        val root = screen.window.decorView
        val shown = ArrayList<String>()
        collect(root, 0, shown)
        shown.forEach(::println)
        assertTrue("the first screen shows views", shown.size > 1)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File(png).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun collect(view: View, depth: Int, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        out.add("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), depth + 1, out)
    }
}
