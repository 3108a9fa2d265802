package com.app.velvilix.ui.settings.activity

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.contacts.adapter.ContactViewHolder
import app.conversation.messageitems.MessageItemBuilder
import app.notification.settings.NotificationSounds
import app.notification.settings.VibrationPattern
import app.settings.item.SettingsItem
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.NotificationService
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.ui.backup.services.ExportBackupService
import com.app.velvilix.ui.backup.utils.AlarmReceiver
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.settings.fragment.chat.backup.BackupInterval
import com.app.velvilix.ui.settings.fragment.chat.backup.ChatBackUpSettingsFragment
import com.app.velvilix.ui.settings.fragment.chat.background.color.SolidColorFragment
import com.app.velvilix.ui.settings.fragment.notifications.operations.NotificationSettingsOperationsFragment
import com.app.velvilix.ui.settings.fragment.privacy.blockedcontacts.BlockedContactsFragment
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import ui.selection.SelectionState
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
import androidx.navigation.fragment.NavHostFragment
import app.call.SecureSettings
import app.di.AppComponent
import app.settings.model.SettingsKey
import app.settings.model.SettingsScreen
import app.ui.binding.FragmentProfileSettingsBinding
import app.ui.binding.FragmentUserSettingsBinding
import com.app.velvilix.failingOnAppThrows
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.xmpp.Jid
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
import com.app.velvilix.ui.settings.fragment.profile.ProfilePhotoBottomSheetFragment
import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment
import com.app.velvilix.ui.settings.fragment.profile.nickname.NickNameFragment
import com.app.velvilix.util.imageUploadUtils.UploadProfileImageService
import kotlinx.coroutines.flow.MutableStateFlow
import upload.UploadStatusModel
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
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.pointApiAt
import com.app.velvilix.ui.settings.fragment.profile.status.SetStatusFragment
import com.app.velvilix.ui.settings.fragment.profile.status.StatusListFragment
import app.ui.binding.FragmentLayoutStatusListBinding
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.json.JSONObject
import org.junit.After
import java.security.Security
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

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
    private val opened = mutableListOf<ActivityController<BaseSettingsActivity>>()

    companion object {
        /** The device's key store, under which the settings encrypt what they store (the host has none). */
        private val keyStore = DeviceKeyStore()
        @BeforeClass @JvmStatic fun installKeyStore() { Security.addProvider(keyStore) }
        @AfterClass @JvmStatic fun removeKeyStore() = Security.removeProvider(keyStore.name)
    }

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
     * an empty name (an alert, nothing sent).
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
     * The picture tapped (none set yet) opens the photo source sheet: its title and its rows (no delete, as there is no
     * picture). A photo picked from its gallery row goes to UploadProfileImageService with its uri; the service sends
     * it to the upload call (the local API server keeps it under a link named after it), the link becomes the user's
     * picture and the profile screen shows the outcome.
     */
    @Test
    fun pickedPhotoIsUploadedAndShown() {
        val me = Account(Jid.of("alice@chat.example"), "pw", null)
        bindXmppService(app).accounts.add(me)
        // The upload outcome flow is made afresh, as in a new process: screens earlier tests left open collect the
        // old one (and would take this upload's outcome from this screen).
        UploadProfileImageService.lazyValue = lazy { MutableStateFlow<UploadStatusModel?>(null) }
        val server = apiServer()
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "PROFILE_SETTINGS")).get()
        val profile = shown(screen) as ProfileSettingsFragment
        val rows = profile.viewDataBinding as FragmentProfileSettingsBinding
        rows.profileImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = (screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<ProfilePhotoBottomSheetFragment>().single().viewDataBinding
        val offered = listOf(sheet.galleryRow, sheet.cameraRow, sheet.avatarRow, sheet.deleteRow).filter { it.visibility == View.VISIBLE }
        println("The picture's sheet: \"${sheet.titleText.text}\", rows ${offered.map { it.text }}")
        assertEquals(app.getString(R.string.profile_photo), sheet.titleText.text.toString())
        assertEquals(listOf(sheet.galleryRow, sheet.cameraRow, sheet.avatarRow), offered)
        sheet.galleryRow.performClick()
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
        assertEquals(Uri.fromFile(photo).toString(), upload.getStringExtra(UploadProfileImageService.IMAGE_URI_KEY))
        assertFalse("the picture waits for its upload", rows.profileImage.isEnabled)
        // The service runs the upload (as a device starts it) and reports its outcome to the screen.
        Robolectric.buildService(UploadProfileImageService::class.java, upload).create().startCommand(0, 1)
        waitFor { rows.profileImage.isEnabled }
        server.stop(0)
        println("Upload outcome shown: \"${ShadowToast.getTextOfLatestToast()}\"; picture ${settings.getImageUrl()}, account avatar ${me.avatar}")
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, rows.progressBar.visibility)
        assertTrue(settings.getImageUrl().endsWith(".png"))
        assertEquals(settings.getImageUrl(), me.avatar)
    }

    /**
     * The profile's name (its name screen) and about (the status list's "add", its screen) go to the API server,
     * which answers the profile it saved, and are stored; after a restart (the settings' decrypted cache is gone)
     * the profile shows both again, read from the encrypted store.
     */
    @Test
    fun profileNameAndAboutAreSavedAndShownAfterRestart() = failingOnAppThrows<Unit> {
        bindXmppService(app)
        val server = apiServer()
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS"))
        val header = { ((shown(screen.get()) as UserSettingsFragment).viewDataBinding as FragmentUserSettingsBinding) }
        tapShown(header().viewUserSettingProfile)
        var rows = (shown(screen.get()) as ProfileSettingsFragment).viewDataBinding as FragmentProfileSettingsBinding
        rows.nameText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val name = (shown(screen.get()) as NickNameFragment).viewDataBinding as FragmentLayoutStatusNicknameBinding
        name.inputField.setText("Alice Liddell")
        name.secondaryButton.performClick()
        waitFor { shown(screen.get()) is ProfileSettingsFragment }
        // Back on the settings list (which heard of the new name without its view): its header shows the new name.
        screen.get().onBackPressedDispatcher.onBackPressed()
        waitFor { shown(screen.get()) is UserSettingsFragment && header().nickNameText.text.toString() == "Alice Liddell" }
        tapShown(header().viewUserSettingProfile)
        rows = (shown(screen.get()) as ProfileSettingsFragment).viewDataBinding as FragmentProfileSettingsBinding
        rows.aboutText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ((shown(screen.get()) as StatusListFragment).viewDataBinding as FragmentLayoutStatusListBinding).addStatus.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val about = (shown(screen.get()) as SetStatusFragment).viewDataBinding as FragmentLayoutStatusNicknameBinding
        about.inputField.setText("At the tea party")
        about.primaryButton.performClick()
        waitFor { settings.getBioStatus() == "At the tea party" }
        server.stop(0)

        // A restart: the screen is gone and so is what the settings held decrypted.
        screen.pause().stop().destroy()
        settings.memoryCache.clear()
        rows = (shown(open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "PROFILE_SETTINGS")).get())
            as ProfileSettingsFragment).viewDataBinding as FragmentProfileSettingsBinding
        println("Profile after a restart: name \"${rows.nameText.text}\", about \"${rows.aboutText.text}\"")
        assertEquals("Alice Liddell", rows.nameText.text.toString())
        assertEquals("At the tea party", rows.aboutText.text.toString())
    }

    /**
     * Log out from the account section's row: Cancel closes the confirmation and stays; log out, confirmed, tells
     * the API server (AccountRepository.call, at its placeholder path), and on its agreement the session is
     * cleared, registration opens and the session's services are stopped.
     */
    @Test
    fun logoutFromItsConfirmTapSignsOut() {
        bindXmppService(app).accounts.add(Account(Jid.of("alice@chat.example"), "pw", null))
        val server = apiServer()
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).get()
        openRow(screen, SettingsScreen.ACCOUNT_SETTINGS)
        val account = shown(screen) as AccountSettingsFragment
        tapRow<SettingsItem>(account) { it.nestedSettings == SettingsKey.LOG_OUT }
        val cancelled = ShadowDialog.getLatestDialog() as AlertDialog
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(cancelled.isShowing)
        assertTrue(shown(screen) is AccountSettingsFragment)

        tapRow<SettingsItem>(account) { it.nestedSettings == SettingsKey.LOG_OUT }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        waitFor { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        // The teardown goes on after registration opens: the chat service is stopped with the others.
        waitFor { generateSequence { shadowOf(app).nextStoppedService }.any { it.component?.className == XmppConnectionService::class.java.name } }
        server.stop(0)
        println("After logout: server asked ${asked.toList()}, next ${next?.component?.className}, " +
            "registered ${settings.isFlagSet("user_registration_status")}, settings finishing ${screen.isFinishing}, chat service stopped")
        assertEquals(listOf("/call"), asked.map { it.substringBefore(' ') })
        assertEquals(RegistrationActivity::class.java.name, next?.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next!!.flags)
        assertTrue(screen.isFinishing)
        assertFalse(settings.isFlagSet("user_registration_status"))
    }

    /**
     * Notifications, messages: the tone picked in the system's tone picker (the test hands back a tone, as the
     * picker does) and the vibration "Long" are stored and are the tone and vibration of the next message
     * notification's channel; the notifications screen's reset (its menu, confirmed) brings the defaults back.
     */
    @Test
    fun messageToneAndVibrationReachTheNextNotification() {
        bindXmppService(app)
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).get()
        openRow(screen, SettingsScreen.NOTIFICATIONS_SETTINGS)
        tapRow<SettingsItem>(shown(screen)) { it.badge == MessageItemBuilder.MessageMenuType.MESSAGE }
        val messages = shown(screen) as NotificationSettingsOperationsFragment
        tapRow<SettingsItem>(messages) { it.badge == MessageItemBuilder.MessageMenuType.NOTIFICATION_SOUND }
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        val tone = Uri.parse("content://media/internal/audio/media/7")
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        tapRow<SettingsItem>(messages) { it.badge == MessageItemBuilder.MessageMenuType.NOTIFICATION_VIBRATION }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(VibrationPattern.Long.ordinal)
        shadowOf(Looper.getMainLooper()).idle()
        var channel = nextMessageNotificationChannel()
        println("Messages: tone ${settings.readEncrypted("message_notification_uri")}, vibration " +
            "${settings.getLongArray("message_notification_vibration")?.toList()}; next notification's channel ${channel.id}: " +
            "sound ${channel.sound}, vibration ${channel.vibrationPattern?.toList()}")
        assertEquals(tone, channel.sound)
        assertArrayEquals(VibrationPattern.Long.arrayOfVibrationPattern, channel.vibrationPattern)

        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(screen).clickMenuItem(R.id.notification_settings_reset)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        channel = nextMessageNotificationChannel()
        println("After reset: next notification's channel ${channel.id}: sound ${channel.sound}, vibration ${channel.vibrationPattern?.toList()}")
        assertEquals(NotificationSounds.parseNotificationUri("", false), channel.sound)
        assertArrayEquals(VibrationPattern.Default.arrayOfVibrationPattern, channel.vibrationPattern)
    }

    /**
     * Notifications, messages, on a fresh install: the vibration "Long" picked first (no tone changed before it) is
     * stored and is the vibration of the next message notification's channel.
     */
    @Test
    fun firstPickedVibrationReachesTheNextNotification() {
        bindXmppService(app)
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).get()
        openRow(screen, SettingsScreen.NOTIFICATIONS_SETTINGS)
        tapRow<SettingsItem>(shown(screen)) { it.badge == MessageItemBuilder.MessageMenuType.MESSAGE }
        val messages = shown(screen) as NotificationSettingsOperationsFragment
        tapRow<SettingsItem>(messages) { it.badge == MessageItemBuilder.MessageMenuType.NOTIFICATION_VIBRATION }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(VibrationPattern.Long.ordinal)
        shadowOf(Looper.getMainLooper()).idle()
        val channel = nextMessageNotificationChannel()
        println("First pick: vibration ${settings.getLongArray("message_notification_vibration")?.toList()}; " +
            "next notification's channel ${channel.id}: vibration ${channel.vibrationPattern?.toList()}")
        assertArrayEquals(VibrationPattern.Long.arrayOfVibrationPattern, settings.getLongArray("message_notification_vibration"))
        assertArrayEquals(VibrationPattern.Long.arrayOfVibrationPattern, channel.vibrationPattern)
    }

    /** A message from bob arrives (the chat service's notification of it): the channel its notification went to. */
    private fun nextMessageNotificationChannel(): NotificationChannel {
        val chat = Conversation("bob", null, Jid.of("bob@chat.example"), 0)
        val text = "hello ${System.nanoTime()}"
        NotificationService.getInstance().pushNow(Message(chat, text, 0, 0))
        val manager = app.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications
            .single { NotificationCompat.getExtras(it)?.getCharSequence(NotificationCompat.EXTRA_TEXT) == text }
        return manager.getNotificationChannel(posted.channelId)!!
    }

    /**
     * Chats, chat background, solid colours: the colour tapped is stored, the settings close (back to the chat),
     * and a chat opened shows that colour behind its messages.
     */
    @Test
    fun pickedColourIsTheChatsBackground() {
        bindXmppService(app)
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).get()
        openRow(screen, SettingsScreen.CHAT_SETTINGS)
        tapRow<SettingsItem>(shown(screen)) { it.nestedSettings == SettingsKey.CHAT_BACKGROUND }
        tapRow<SettingsItem>(shown(screen)) { it.nestedSettings == SettingsKey.BACKGROUND_SOLID_COLORS }
        val colours = shown(screen) as SolidColorFragment
        tapRow<SelectionState?>(colours) { it === colours.solidColorItemAdapter.getItems().getOrNull(3) }
        val fourth = colours.solidColorItemAdapter.getItems()[3]!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue("the settings close, back to the chat", screen.isFinishing)

        val chat = Conversation("bob", null, Jid.of("bob@chat.example").asBareJid(), 0)
        VelvilixApp.getInstance().currentConversation = chat
        val chatScreen = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val conversation = (chatScreen.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as NewConversationFragment
        val background = conversation.binding!!.cornerImage.drawable as ColorDrawable
        println("Background stored ${settings.readEncrypted("chat_background_path")}; the chat shows #${Integer.toHexString(background.color)}")
        assertEquals("color:3", settings.readEncrypted("chat_background_path"))
        assertEquals(app.getColor(fourth.position), background.color)
    }

    /**
     * Chats, chat backup (no Google account on the device): with the interval "never", back up now, confirmed,
     * starts the export, which writes the backup file; the interval "daily" sets the daily backup alarm.
     */
    @Test
    fun backUpNowWritesTheBackupAndTheIntervalSetsTheAlarm() {
        bindXmppService(app)
        settings.memoryCache["google_logged_in_account"] = ""
        val chat = Conversation("bob", null, Jid.of("bob-${System.nanoTime()}@chat.example"), 0)
        ConversationDataBaseManager.createConversation(chat)
        MessageDataBaseManager.createMessage(Message(chat, "hello bob", 0, 1))
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).get()
        openRow(screen, SettingsScreen.CHAT_SETTINGS)
        tapRow<SettingsItem>(shown(screen)) { it.nestedSettings == SettingsKey.CHAT_BACKUP }
        val backup = shown(screen) as ChatBackUpSettingsFragment
        tapRow<SettingsItem>(backup) { it.nestedSettings == SettingsKey.CHAT_SCHEDULE_BACKUP }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, BackupInterval.NEVER.ordinal, 0) }
        shadowOf(Looper.getMainLooper()).idle()

        backup.viewDataBinding.backupButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var export: Intent? = null
        waitFor { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == ExportBackupService::class.java.name }?.also { export = it } != null }
        val service = Robolectric.buildService(ExportBackupService::class.java, export).create().startCommand(0, 1).get()
        waitFor { shadowOf(service).isStoppedBySelf }
        val file = File(FileBackend.getBackupDirectory(app), service.buildBackupFileName("chats", "txt"))
        println("Back up now wrote ${file.name}, ${file.length()} bytes")
        assertTrue(file.readText().contains("hello bob"))

        tapRow<SettingsItem>(backup) { it.nestedSettings == SettingsKey.CHAT_SCHEDULE_BACKUP }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, BackupInterval.DAILY.ordinal, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        val alarm = shadowOf(screen.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()
        println("Daily: alarm at ${alarm?.triggerAtTime}, every ${alarm?.interval} ms, to ${shadowOf(alarm?.operation).savedIntent.component?.shortClassName}")
        assertEquals(BackupInterval.DAILY.interval, alarm!!.interval)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
    }

    /**
     * Privacy, blocked contacts (carol blocked): the list shows carol; tapping her and confirming unblock sends the
     * unblock to the API server, and the emptied list goes back to privacy.
     */
    @Test
    fun blockedContactIsListedAndUnblocked() {
        val server = apiServer()
        val me = Account(Jid.of("alice@chat.example"), "pw", null)
        me.addToBlockList(Jid.of("carol@chat.example"))
        bindXmppService(app).accounts.add(me)
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).get()
        openRow(screen, SettingsScreen.PRIVACY_SETTINGS)
        tapRow<SettingsItem>(shown(screen)) { it.nestedSettings == SettingsKey.PRIVACY_BLOCKED_CONTACTS }
        val blocked = shown(screen) as BlockedContactsFragment
        val list = blocked.viewDataBinding.list
        waitFor { list.adapter!!.itemCount == 1 }
        tapRow<Contact>(blocked) { it.jid.asBareJid().toString() == "carol@chat.example" }
        val name = ((list.findViewHolderForAdapterPosition(0) as ContactViewHolder).binding.txtName.text)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shown(screen) is PrivacySettingsFragment && asked.isNotEmpty() }
        server.stop(0)
        println("Blocked contacts listed \"$name\"; unblock sent ${asked.toList()}; back on ${shown(screen).javaClass.simpleName}")
        val unblock = JSONObject(asked.single().substringAfter(' '))
        assertEquals("carol" to "UNBLOCK", unblock.getString("receiver") to unblock.getString("action"))
        assertEquals(0, me.getBlockedContactsCount())
    }

    /**
     * Help's rows open their pages at the addresses the settings give (environment.xml): FAQ, terms and privacy
     * policy in the app's web page screen, rate us (no Google Play services on the device) in the browser, and
     * contact us as a mail to the support address.
     */
    @Test
    fun helpRowsOpenTheirPages() {
        bindXmppService(app)
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).get()
        openRow(screen, SettingsScreen.HELP_SETTINGS)
        val help = shown(screen)
        val pages = listOf(SettingsKey.HELP_FAQ to R.string.faq_url, SettingsKey.HELP_TNC to R.string.tnCRedirectUrl,
            SettingsKey.HELP_PRIVACY_POLICY to R.string.privacy_url, SettingsKey.HELP_RATE_US to R.string.rateRedirect,
            SettingsKey.HELP_CONTACT_US to R.string.emailContact)
        val opened = pages.map { (key, _) ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
            tapRow<SettingsItem>(help) { it.nestedSettings == key }
            shadowOf(screen).nextStartedActivity
        }
        opened.forEach { println("Help: ${it.component?.shortClassName ?: it.action} ${it.getStringExtra("url") ?: it.dataString}") }
        for ((page, intent) in pages.take(3).zip(opened)) assertEquals(app.getString(page.second), intent.getStringExtra("url"))
        assertEquals(Uri.parse(app.getString(R.string.rateRedirect)), opened[3].data)
        assertEquals(Uri.parse("mailto:" + app.getString(R.string.emailContact)), opened[4].data)
        // The FAQ's page screen loads its address.
        val page = Robolectric.buildActivity(IndependentActivity::class.java, opened[0]).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = page.findViewById<WebView>(R.id.webView)
        println("FAQ page loads ${shadowOf(web).lastLoadedUrl}")
        assertEquals(app.getString(R.string.faq_url), shadowOf(web).lastLoadedUrl)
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
            tapRow<SettingsItem>(privacy) { it.nestedSettings == SettingsKey.PRIVACY_LAST_SEEN }
            tapRow<SettingsItem>(shown(screen) as LastSeenSettingsFragment) { it.nestedSettings == SettingsKey.PRIVACY_LAST_SEEN }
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
        // The PIN as the hide-chat screen stores it, put where a read finds it first (the settings' cache).
        settings.memoryCache["hide_chat_pin"] = "1234"
        val screen = open(Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")).get()
        openRow(screen, SettingsScreen.PRIVACY_SETTINGS)
        tapRow<SettingsItem>(shown(screen)) { it.nestedSettings == SettingsKey.PRIVACY_HIDDEN_CHAT }
        tapRow<SettingsItem>(shown(screen) as CyroVoSettingsFragment) { it.title == app.getString(R.string.disable_locked_chats) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val clearing = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == CyroVoContentClearingService::class.java.name }
        Robolectric.buildService(CyroVoContentClearingService::class.java, clearing).create().startCommand(0, 1)
        waitFor { hidden !in service.conversations }
        println("After disabling locked chats: chats ${service.conversations.map { it.jid.toString() }}")
        assertTrue(other in service.conversations)
    }

    /** What the API server was asked: each request's path and body. */
    private val asked = java.util.concurrent.CopyOnWriteArrayList<String>()

    /**
     * The API server on loopback, where the app's API client is pointed: a profile save answers the profile it
     * saved (the request's name and about), a picture upload the link it keeps the picture under (the part's file
     * name), a block or unblock the user and action it was asked, a logout (AccountRepository.call) that the
     * session is ended.
     */
    private fun apiServer() = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.ISO_8859_1)
            asked.add("${exchange.requestURI.path} $body")
            val result = when (exchange.requestURI.path) {
                "/userProfile" -> JSONObject(body).let { JSONObject().put("nickname", it.getString("nickname")).put("bio", it.getString("bio")) }
                "/uploadImage" -> Regex("filename=\"([^\"]+)\"").find(body)?.let { JSONObject().put("link", "http://${address.hostString}/images/${it.groupValues[1]}") }
                "/api/users/block-unblock-user" -> JSONObject(body).let { JSONObject().put("receiver", it.getString("receiver")).put("action", it.getString("action")) }
                "/call" -> JSONObject()
                else -> null
            }
            println("API server: ${exchange.requestURI.path} -> $result")
            val reply = JSONObject().put("status", result != null).put("message", if (result != null) "done" else "not found")
                .put("result", result ?: JSONObject()).toString().toByteArray()
            exchange.sendResponseHeaders(if (result != null) 200 else 404, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        start()
        pointApiAt(address)
    }

    /** Taps the settings list's row of [section] and waits for its screen. */
    private fun openRow(screen: BaseSettingsActivity, section: SettingsScreen) =
        tapRow<SettingsItem>(shown(screen) as UserSettingsFragment) { it.parentSettings == section }

    /**
     * Waits for the row of [screen]'s list that [which] picks and taps it: the row's view, as its adapter made it,
     * scrolled into the screen.
     */
    private fun <T> tapRow(screen: Fragment, which: (T) -> Boolean) {
        val list = generateSequence(listOf(screen.requireView())) { level ->
            level.flatMap { (it as? ViewGroup)?.children?.toList().orEmpty() }.takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<RecyclerView>().first()
        @Suppress("UNCHECKED_CAST")
        val rows = list.adapter as BaseRecyclerAdapter<T>
        waitFor { rows.getItems().any(which) }
        val index = rows.getItems().indexOfFirst(which)
        list.scrollToPosition(index)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [view] as the user does: shown, with a size. */
    private fun tapShown(view: View) {
        assertTrue("shown with a size", view.isShown && view.width > 0 && view.height > 0)
        view.performClick()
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

    /** The screens a test opened are closed (a profile screen left open would take the next test's upload outcome). */
    @After
    fun closeScreens() = opened.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

    /**
     * A registered user, online (the device's network has internet), opens the settings screen with [intent]
     * (each test binds the XMPP service first, as StartTest does).
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(BaseSettingsActivity::class.java, intent).also {
        opened.add(it)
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
