package com.app.velvilix.ui.settings.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.call.SecureSettings
import app.di.AppComponent
import app.profile.image.emitEventCoroutine
import app.settings.model.SettingsKey
import app.settings.model.SettingsScreen
import app.settings3.SettingsAdapter
import app.ui.binding.FragmentProfileSettingsBinding
import app.ui.binding.FragmentUserSettingsBinding
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.databinding.FragmentHiddenChatSettingsBinding
import com.app.velvilix.ui.settings.fragment.privacy.cyrovo.menu.CyroVoSettingsFragment
import com.app.velvilix.ui.settings.fragment.privacy.cyrovo.service.CyroVoContentClearingService
import android.content.DialogInterface
import com.app.velvilix.conversation.main.xmpp.ChatLinkTest
import com.app.velvilix.conversation.main.xmpp.ChatServer
import com.app.velvilix.databinding.FragmentLayoutStatusNicknameBinding
import com.app.velvilix.ui.main.fragment.basesettings.UserSettingsFragment
import com.app.velvilix.ui.registration.activity.RegistrationActivity
import com.app.velvilix.ui.settings.fragment.account.AccountSettingsFragment
import com.app.velvilix.ui.settings.fragment.chat.ChatSettingsFragment
import com.app.velvilix.ui.settings.fragment.help.HelpSettingsFragment
import com.app.velvilix.ui.settings.fragment.help.feedback.VelvilixFeedbackFragment
import com.app.velvilix.ui.settings.fragment.privacy.PrivacySettingsFragment
import com.app.velvilix.ui.settings.fragment.privacy.lastseenonline.LastSeenSettingsFragment
import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment
import com.app.velvilix.ui.settings.fragment.profile.nickname.NickNameFragment
import com.app.velvilix.util.imageUploadUtils.UploadProfileImageService
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.apache.vysper.xmpp.server.DefaultServerRuntimeContext
import java.io.File

/**
 * The settings screen as its callers open it: BaseSettingsActivity with the section under "key" (and "nested_key"),
 * the intents built as BaseMainActivity, SettingsDialogListener and ConversationCommonOperationExtendedFragment
 * build them. Each test prints what the screen showed.
 */
@RunWith(RobolectricTestRunner::class)
class BaseSettingsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /** The app's own preferences (the instance the screens are given; it caches what it read). */
    private val settings: SecureSettings
        get() = ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get()

    @Test
    fun eachKeyOpensItsSection() {
        bindXmppService(app)
        val sections = listOf(
            bundleOf("key" to "MAIN_SETTINGS") to UserSettingsFragment::class.java, // BaseMainActivity.clearErrors
            bundleOf("key" to "PROFILE_SETTINGS") to ProfileSettingsFragment::class.java, // .onPermissionDenied
            bundleOf("key" to "HELP_SETTINGS") to HelpSettingsFragment::class.java, // .onAccountSelected
            bundleOf("key" to "HELP_SETTINGS", "nested_key" to "HELP_FEEDBACK")
                to VelvilixFeedbackFragment::class.java, // .onPermissionGranted
            bundleOf("key" to "CHAT_SETTINGS") to ChatSettingsFragment::class.java, // SettingsDialogListener
        )
        for ((extras, section) in sections) {
            val controller = open(Intent(app, BaseSettingsActivity::class.java).putExtras(extras))
            val screen = controller.get()
            val shown = shown(screen)
            println("Settings ${extras.keySet().sorted().map { "$it=${extras.getString(it)}" }}: " +
                "${shown.javaClass.simpleName}, title \"${screen.viewDataBinding.includedBinding.nameText.text}\"")
            assertEquals(section, shown.javaClass)
            controller.pause().stop().destroy()
        }
    }

    /**
     * The profile section shows the name and about rows; the name row opens the name screen, whose own check refuses
     * an empty name (an alert, nothing sent). (Stored names are not read back here: the settings encrypt through the
     * AndroidKeyStore, which the host lacks.)
     */
    @Test
    fun profileNameScreenRefusesAnEmptyName() {
        bindXmppService(app)
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "PROFILE_SETTINGS")).get()
        val profile = shown(screen) as ProfileSettingsFragment
        val rows = profile.viewDataBinding as FragmentProfileSettingsBinding
        println("Profile: name \"${rows.nameText.text}\", about \"${rows.aboutText.text}\"")

        rows.nameText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val nameScreen = shown(screen) as NickNameFragment
        val name = nameScreen.viewDataBinding as FragmentLayoutStatusNicknameBinding
        name.inputField.setText("   ")
        name.secondaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        val message = alert.findViewById<TextView>(android.R.id.message)!!.text.toString()
        println("Empty name: \"$message\"")
        assertEquals(String.format(app.getString(R.string.empty_field), app.getString(R.string.nick_name)), message)
        assertEquals(View.GONE, name.progressBar.visibility)
    }

    /**
     * A photo picked from the gallery option (the option sheet's "GALLERY") goes to UploadProfileImageService with
     * its uri, and the picture waits for the upload (the upload call has no server path in the tree).
     */
    @Test
    fun pickedPhotoGoesToTheUploadService() {
        bindXmppService(app)
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "PROFILE_SETTINGS")).get()
        val profile = shown(screen) as ProfileSettingsFragment
        profile.lifecycleScope.launch { profile.profileViewModel().emitEventCoroutine("GALLERY") }
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertNotNull("the gallery picker is asked for a picture", picker)
        // The picker hands back a picture the test made.
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()

        val upload = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == UploadProfileImageService::class.java.name }
        println("Upload service started with ${upload.component?.className}: ${upload.getStringExtra(UploadProfileImageService.IMAGE_URI_KEY)}")
        assertEquals(Uri.fromFile(photo).toString(), upload.getStringExtra(UploadProfileImageService.IMAGE_URI_KEY))
        val rows = profile.viewDataBinding as FragmentProfileSettingsBinding
        assertFalse("the picture waits for its upload", rows.profileImage.isEnabled)
    }

    /**
     * Logout as the account section starts it once the server agreed: the session is cleared, registration opens and
     * the session's services are stopped.
     */
    @Test
    fun logoutClearsTheSessionAndReturnsToRegistration() {
        bindXmppService(app)
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).get()
        openRow(screen, SettingsScreen.ACCOUNT_SETTINGS)
        val account = shown(screen) as AccountSettingsFragment
        account.setLoggedOut(true)
        var next: Intent? = null
        waitFor { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        // The teardown goes on after registration opens: the chat service is stopped with the others.
        waitFor { generateSequence { shadowOf(app).nextStoppedService }.any { it.component?.className == XmppConnectionService::class.java.name } }
        println("After logout: ${next?.component?.className}, registered ${settings.isFlagSet("user_registration_status")}, " +
            "settings finishing ${screen.isFinishing}, chat service stopped")
        assertEquals(RegistrationActivity::class.java.name, next?.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next!!.flags)
        assertTrue(screen.isFinishing)
        assertFalse(settings.isFlagSet("user_registration_status"))
    }

    /**
     * Privacy, with the chat link up (the local chat server, as ChatLinkTest signs alice in): read receipts off and
     * last seen "everyone" each go to the server as the privacy IQ the code builds; each choice is stored once the
     * server's result comes back.
     */
    @Test
    fun privacyChoicesAreSentAsIqsAndStored() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val choices = PrivacyChoices()
            (server.runtimeContext as DefaultServerRuntimeContext).addModule(choices)
            val link = ChatLinkTest()
            val service = link.connect(link.registerAs("alice", server))
            val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).get()
            openRow(screen, SettingsScreen.PRIVACY_SETTINGS)
            val privacy = shown(screen) as PrivacySettingsFragment
            val onServer = { choices.stored[service.accounts[0].jid.asBareJid().toString()].orEmpty() }

            // Read receipts: the row's switch turned off (its SwitchCheckedListener reports the change).
            privacy.onConsentChanged(false, SettingsKey.PRIVACY_READ_RECIPTS)
            waitFor { !settings.getBooleanOr("read_receipts_enable", true) }
            println("On the server after read receipts off: ${onServer()}")
            assertEquals("0", onServer()["readReceipt"])

            // Last seen (stored: nobody): its row, then "everyone" (index 0) in the dialog.
            val items = (privacy.viewDataBinding.list.adapter as SettingsAdapter).getItems()
            waitFor { items.any { it.nestedSettings == SettingsKey.PRIVACY_LAST_SEEN } }
            privacy.onItemClick(items.indexOfFirst { it.nestedSettings == SettingsKey.PRIVACY_LAST_SEEN }, privacy.requireView())
            shadowOf(Looper.getMainLooper()).idle()
            val lastSeen = shown(screen) as LastSeenSettingsFragment
            val rows = lastSeen.settingsItemAdapter.getItems()
            waitFor { rows.any { it.nestedSettings == SettingsKey.PRIVACY_LAST_SEEN } }
            lastSeen.onItemClick(rows.indexOfFirst { it.nestedSettings == SettingsKey.PRIVACY_LAST_SEEN }, lastSeen.requireView())
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
            waitFor { settings.getLastSeenOption() == 1 }
            println("On the server after last seen everyone: ${onServer()}, stored option ${settings.getLastSeenOption()}")
            assertEquals("1", onServer()["last"])
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /**
     * Privacy's locked chats, with a hidden-chat PIN set: "disable locked chats", confirmed, starts the
     * content-clearing service, which removes the hidden chat; the other chat stays.
     */
    @Test
    fun disablingLockedChatsClearsTheHiddenChats() {
        val service = bindXmppService(app)
        val me = Account(Jid.of("alice@chat.example"), "pw", null)
        service.accounts.add(me)
        val hidden = service.findOrCreateConversation(me, Jid.of("carol@chat.example"))
        ConversationDataBaseManager.updateConversationHiddenState(hidden, 1)
        val other = service.findOrCreateConversation(me, Jid.of("bob@chat.example"))
        // The PIN as the hide-chat screen stores it, put where a read finds it first (the settings' cache: their
        // encryption needs the AndroidKeyStore, which the host lacks).
        settings.memoryCache["hide_chat_pin"] = "1234"
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).get()
        openRow(screen, SettingsScreen.PRIVACY_SETTINGS)
        val privacy = shown(screen) as PrivacySettingsFragment
        val items = (privacy.viewDataBinding.list.adapter as SettingsAdapter).getItems()
        waitFor { items.any { it.nestedSettings == SettingsKey.PRIVACY_HIDDEN_CHAT } }
        privacy.onItemClick(items.indexOfFirst { it.nestedSettings == SettingsKey.PRIVACY_HIDDEN_CHAT }, privacy.requireView())
        shadowOf(Looper.getMainLooper()).idle()
        val locked = shown(screen) as CyroVoSettingsFragment
        val rows = ((locked.viewDataBinding as FragmentHiddenChatSettingsBinding).recyclerView.adapter as SettingsAdapter).getItems()
        waitFor { rows.any { it.title == app.getString(R.string.disable_locked_chats) } }
        locked.onItemClick(rows.indexOfFirst { it.title == app.getString(R.string.disable_locked_chats) }, locked.requireView())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val clearing = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == CyroVoContentClearingService::class.java.name }
        Robolectric.buildService(CyroVoContentClearingService::class.java, clearing).create().startCommand(0, 1)
        waitFor { hidden !in service.conversations }
        println("After disabling locked chats: chats ${service.conversations.map { it.jid.toString() }}")
        assertTrue(other in service.conversations)
    }

    /** Taps the settings list's row of [section] (UserSettingsFragment.onItemClick) and waits for its screen. */
    private fun openRow(screen: BaseSettingsActivity, section: SettingsScreen) {
        val list = shown(screen) as UserSettingsFragment
        val rows = ((list.viewDataBinding as FragmentUserSettingsBinding).recyclerView.adapter as SettingsAdapter).getItems()
        waitFor { rows.any { it.parentSettings == section } }
        list.onItemClick(rows.indexOfFirst { it.parentSettings == section }, list.requireView())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [done] (the screens build their rows on the IO dispatcher). */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("waited 5 s", done())
    }

    /**
     * A registered user, online (the device's network has internet), opens the settings screen with [intent]
     * (each test binds the XMPP service first, as StartTest does).
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(BaseSettingsActivity::class.java, intent).also {
        settings.putBoolean("user_registration_status", true)
        val network = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
        it.setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The section the settings nav host shows. */
    private fun shown(screen: BaseSettingsActivity): Fragment =
        (screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
}
