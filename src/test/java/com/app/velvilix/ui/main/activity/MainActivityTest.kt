package com.app.velvilix.ui.main.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.ConversationsOverviewFragment
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment
import com.app.velvilix.ui.main.fragment.contacts.ContactsFragment
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The main screen as a registered user gets it (SplashActivity starts MainActivity): its bottom bar opens each
 * item's screen, an intent naming a chat (as notifications and shares build it) opens that chat, and the
 * service's count of unread chats shows on the chats item.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var service: XmppConnectionService

    /** Starts the main screen with [launch] (SplashActivity's plain intent unless given), the service bound. */
    private fun start(launch: (XmppConnectionService) -> Intent? = { null }): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        service = bindXmppService(app)
        val intent = launch(service) ?: Intent(app, MainActivity::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return controller
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shown(screen: MainActivity): Fragment =
        screen.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun barItemsOpenTheirScreens() {
        val screen = start().get()
        val bar = screen.viewDataBinding.navBar.bottomNavigation
        val titles = (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() }
        println("Bottom bar: $titles")
        assertEquals(listOf("Chats", "Calls", "Contacts", "Explore", "Settings"), titles)
        val screens = linkedMapOf(
            R.id.callLogsFragment to CallLogsFragment::class.java,
            R.id.contactsFragment to ContactsFragment::class.java,
            R.id.exploreSettingsFragment to ExploreSettingsFragment::class.java,
            R.id.nav_home to ConversationsOverviewFragment::class.java,
        )
        for ((item, screenClass) in screens) {
            bar.selectedItemId = item
            idle()
            println("${bar.menu.findItem(item).title} opens ${shown(screen).javaClass.simpleName}")
            assertEquals(screenClass, shown(screen).javaClass)
        }
        // Settings opens the settings screen on its main section; the bar stays on the screen shown.
        bar.selectedItemId = R.id.menu_settings
        idle()
        val settings = shadowOf(screen).nextStartedActivity
        println("Settings opens ${settings.component!!.className} key=${settings.getStringExtra("key")}")
        assertEquals(BaseSettingsActivity::class.java.name, settings.component!!.className)
        assertEquals("MAIN_SETTINGS", settings.getStringExtra("key"))
        assertEquals(R.id.nav_home, bar.selectedItemId)
        assertEquals(ConversationsOverviewFragment::class.java, shown(screen).javaClass)
    }

    @Test
    fun anIntentNamingAChatOpensItAndABadOneChangesNothing() {
        val app = RuntimeEnvironment.getApplication()
        val chat = Conversation("Alice", null, Jid.of("alice@example.com").asBareJid(), 0)
        // Launched by the chat's notification: the chat opens once the service is bound.
        val launched = start { service ->
            service.conversations.add(chat)
            ChatActivity.createIntent(app, chat).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.get()
        assertEquals(chat.jid.toString(), shadowOf(launched).nextStartedActivity.getStringExtra(ChatActivity.CONVERSATION_KEY))

        val controller = start()
        val screen = controller.get()
        service.conversations.add(chat)

        // The intents handed to the running screen that name no conversation of the app.
        controller.newIntent(Intent(app, MainActivity::class.java))
        controller.newIntent(ChatActivity.createIntentForJid(app, "nobody@example.com", null, null, 0))
        idle()
        assertNull("no chat opens", shadowOf(screen).nextStartedActivity)
        assertEquals(ConversationsOverviewFragment::class.java, shown(screen).javaClass)

        // The intent a notification of the chat carries (NotificationService.createContentIntent).
        controller.newIntent(ChatActivity.createIntent(app, chat).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        idle()
        val opened = shadowOf(screen).nextStartedActivity
        println("Intent for ${chat.jid} opens ${opened.component!!.className} on ${opened.getStringExtra(ChatActivity.CONVERSATION_KEY)}")
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        assertEquals(chat.jid.toString(), opened.getStringExtra(ChatActivity.CONVERSATION_KEY))
        assertSame(chat, VelvilixApp.getInstance().currentConversation)
    }

    @Test
    fun unreadChatsShowOnTheChatsBadge() {
        val screen = start().get()
        assertEquals(View.GONE, screen.dialogHost.root.visibility)
        for (name in listOf("alice", "bob")) {
            val chat = Conversation(name, null, Jid.of("$name@example.com").asBareJid(), 0)
            repeat(2) { chat.add(Message(chat, "hello", 0, 0).apply { markUnread() }) }
            service.conversations.add(chat)
        }
        // A received message makes the service count the unread chats again (ReceivedMessageManager's callback).
        service.updateUnreadCountBadge(service.conversations.last(), false)
        idle()
        println("Chats badge: ${screen.dialogHost.title.text} (visible: ${screen.dialogHost.root.visibility == View.VISIBLE})")
        assertTrue(screen.dialogHost.root.visibility == View.VISIBLE)
        assertEquals("2", screen.dialogHost.title.text.toString())
    }
}
