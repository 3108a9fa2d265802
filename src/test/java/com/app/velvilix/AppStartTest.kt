package com.app.velvilix

import android.content.DialogInterface
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.ui.settings.fragment.chat.ChatSettingsFragment
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.ui.main.datamigration.DataMigrationService
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment
import com.app.velvilix.ui.splash.SplashActivity
import com.app.velvilix.util.dialog.AppUpdateDialogManager
import java.security.Security
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start against its API server (StartTest's RegistrationServer, which holds the app configuration): the
 * splash screen asks for the configuration, stores its flags and goes on; the main screen shows what they enable.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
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

    private val app get() = RuntimeEnvironment.getApplication() as VelvilixApp

    /**
     * The server enables the wallet and the chat bot: Explore shows the wallet footer, the chats settings the chat
     * bot's translate and transcribe rows.
     */
    @Test
    fun theServersFlagsShowTheWalletAndTheChatBot() {
        StartTest().registrationServer().use { server ->
            server.appConfig = mapOf("galteRo" to mapOf("isEnabled" to true), "chatGPTSettings" to mapOf("isEnabled" to true))
            val (footer, chats) = mainScreen()
            println("Config asked ${server.appInfoRequests} time(s); wallet footer shown: $footer; chat settings: $chats")
            assertEquals(1, server.appInfoRequests.get())
            assertTrue(footer)
            assertTrue(app.getString(R.string.chat_translate_lang_title) in chats)
        }
    }

    /**
     * The server fails: the splash screen offers retry; retry asks again, and the configuration it then gets
     * (wallet and chat bot off) keeps the footer and the chat bot hidden.
     */
    @Test
    fun aServerErrorOffersRetryAndDisabledFlagsStayHidden() {
        StartTest().registrationServer().use { server ->
            server.appInfoErrors.set(1)
            server.appConfig = mapOf("galteRo" to mapOf("isEnabled" to false), "chatGPTSettings" to mapOf("isEnabled" to false))
            val (footer, chats) = mainScreen { splash ->
                val dialog = awaitMain("the retry dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }
                println("The splash screen says: ${dialog.findViewById<TextView>(android.R.id.message)?.text}")
                assertTrue(!splash.isFinishing)
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            println("Config asked ${server.appInfoRequests} time(s); wallet footer shown: $footer; chat settings: $chats")
            assertEquals(2, server.appInfoRequests.get())
            assertTrue(!footer)
            assertTrue(app.getString(R.string.chat_translate_lang_title) !in chats)
        }
    }

    /**
     * The server forces an update: the splash screen shows the update dialog (its message, no close button) and stays
     * there; turned, the screen comes back with the dialog as it was.
     */
    @Test
    fun aForcedUpdatesDialogStaysWhenTheScreenTurns() {
        StartTest().registrationServer().use { server ->
            server.appConfig = mapOf("appRelease" to mapOf("isEnabled" to true, "isForceUpdate" to true, "message" to "Update to go on"))
            app.appComponent().preferenceManager.get().putBoolean("user_registration_status", true)
            bindXmppService(app)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
            awaitMain("the update dialog") { splash.get().supportFragmentManager.fragments.firstOrNull { it is AppUpdateDialogManager } }
            splash.recreate()
            val dialog = splash.get().supportFragmentManager.fragments.filterIsInstance<AppUpdateDialogManager>().first()
            val shown = dialog.dialogAppUpdateBinding
            println("Turned: the update dialog says \"${shown.textViewUpdateMessage.text}\", close button visibility ${shown.imageViewCancel.visibility}")
            assertEquals("Update to go on", shown.textViewUpdateMessage.text.toString())
            assertEquals(View.INVISIBLE, shown.imageViewCancel.visibility)
            assertTrue(!dialog.isCancelable)
        }
    }

    /**
     * The dark theme chosen in the settings (stored as UserSettingsFragment.applyThemeMode stores it) comes back
     * with the next process: its start applies the stored mode, and the launcher screen opens dark.
     */
    @Test
    fun theChosenThemeIsAppliedAtTheNextStart() {
        app.appComponent().preferenceManager.get().putInt2(AppCompatDelegate.MODE_NIGHT_YES, "theme_mode_state")
        try {
            // A new process starts with the system's mode, then the application's start. (Screens that earlier tests
            // left open are recreated on a change of mode: they find the chat service bound.)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            bindXmppService(app)
            app.onCreate()
            val screen = Robolectric.buildActivity(SplashActivity::class.java).create().get()
            val night = screen.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            println("After the restart: night mode ${AppCompatDelegate.getDefaultNightMode()}, ${screen.javaClass.simpleName} night=${night == Configuration.UI_MODE_NIGHT_YES}")
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals(Configuration.UI_MODE_NIGHT_YES, night)
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /**
     * The first start after an update starts DataMigrationService, which moves a received picture's stored path to
     * this version's pictures folder; the next start does not run it again.
     */
    @Test
    fun anUpdatesStartMovesTheStoredFilePathsOnce() {
        val service = bindXmppService(app)
        val chat = Conversation("Bob", null, Jid.of("bob.migration@example.com").asBareJid(), 0)
        ConversationDataBaseManager.createConversation(chat)
        val picture = Message(chat, "", 0, 0).apply {
            type = 1
            messageDirection = 1
            relativeFilePath = "/storage/emulated/0/Velvilix/Media/beach.jpg"
        }
        MessageDataBaseManager.createMessage(picture)
        // The app was updated: its package was installed before its last update.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            firstInstallTime = 1_000L
            lastUpdateTime = 2_000L
        }
        val started = { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == DataMigrationService::class.java.name } }
        app.onCreate()
        val migration = started()
        assertTrue("the update's start runs the migration", migration != null)
        val migrating = Robolectric.buildService(DataMigrationService::class.java, migration).create().startCommand(0, 1).get()
        val moved = awaitMain("the moved path") {
            MessageDataBaseManager.getMessages(chat, 10, -1L).single().relativeFilePath.takeIf { !it.startsWith("/storage") }
        }
        println("Migrated: ${picture.relativeFilePath} -> $moved")
        assertEquals(FileBackend.getConversationsDirectory(service, "Images") + "beach.jpg", moved)
        // The migration goes through all stored messages (the suite's tests share one database) before it records the
        // update and stops itself.
        awaitMain("the migration's end") { shadowOf(migrating).isStoppedBySelf.takeIf { it } }
        app.onCreate()
        assertTrue("the next start does not run it again", started() == null)
    }

    /**
     * A registered user's start: the splash screen (through [beforeMain] once it is made), the main screen, its
     * Explore tab, then the chats settings (as the settings list's chats row opens them). Whether the wallet footer
     * shows, and the chat settings' rows.
     */
    private fun mainScreen(beforeMain: (SplashActivity) -> Unit = {}): Pair<Boolean, List<String>> {
        app.appComponent().preferenceManager.get().putBoolean("user_registration_status", true)
        bindXmppService(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        beforeMain(splash)
        val next = awaitMain("the main screen") { shadowOf(splash).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        main.findViewById<View>(R.id.exploreSettingsFragment).performClick()
        val explore = awaitMain("the Explore tab") {
            main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment as? ExploreSettingsFragment
        }
        val footer = explore.viewDataBinding!!.footer.visibility == View.VISIBLE
        val settings = Robolectric.buildActivity(BaseSettingsActivity::class.java,
            Intent(app, BaseSettingsActivity::class.java).putExtra("key", "CHAT_SETTINGS")).setup().get()
        val chats = awaitMain("the chat settings") {
            ((settings.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? ChatSettingsFragment)
                ?.settingsItemAdapter?.getItems()?.mapNotNull { it.title }?.takeIf { it.isNotEmpty() }
        }
        return footer to chats
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
