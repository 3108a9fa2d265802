package com.app.velvilix

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.xmpp.ChatLinkTest
import com.app.velvilix.conversation.main.xmpp.ChatServer
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.TestXmppClient
import com.mukeshsolanki.OtpView
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment
import com.app.velvilix.ui.main.fragment.contacts.ContactsFragment
import com.app.velvilix.util.dialog.HideChatDialogManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's notifications and the links that open its main screen (MainActivity's routing). */
@RunWith(RobolectricTestRunner::class)
class AppNotificationsTest {
    private val app get() = RuntimeEnvironment.getApplication() as VelvilixApp

    /**
     * Alice online (ChatLinkTest's account on the local chat server); Bob's text shows in her chat's notification.
     * Its reply action, with a text typed in, goes to the chat service: the reply reaches Bob, the chat is read and
     * the notification gone.
     */
    @Test
    fun aReplyFromTheNotificationReachesBobAndReadsTheChat() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val link = ChatLinkTest()
            val account = link.registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            val service = link.connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-n1'><body>Are you coming?</body>" +
                    "<markable xmlns='urn:xmpp:chat-markers:0'/></message>")
                val chat = awaitMain("Bob's chat") { service.getConversation(Jid.of(bob.jid)) }
                val manager = app.getSystemService(NotificationManager::class.java)
                val reply = awaitMain("the chat's notification") {
                    shadowOf(manager).allNotifications.firstNotNullOfOrNull { n -> n.actions?.firstOrNull { it.remoteInputs != null } }
                }
                println("Notification of ${chat.jid}: unread ${MessageDataBaseManager.getUnreadMessagesCount(chat.uuid)}, action \"${reply.title}\"")
                val typed = Intent()
                RemoteInput.addResultsToIntent(reply.remoteInputs, typed, Bundle().apply { putCharSequence("text_reply", "On my way") })
                reply.actionIntent.send(app, 0, typed)
                val start = awaitMain("the reply's start") {
                    generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == XmppConnectionService::class.java.name }
                }
                // Robolectric runs no started service: the start goes to the running service as the system hands it.
                service.onStartCommand(start, 0, 2)
                val body = bob.await("<body>(.*?)</body>").groupValues[1]
                val unread = awaitMain("the chat read") { MessageDataBaseManager.getUnreadMessagesCount(chat.uuid).takeIf { it == 0 } }
                println("Bob received: $body; chat unread $unread; notifications left ${shadowOf(manager).allNotifications.size}")
                assertEquals("On my way", body)
                assertEquals(0, shadowOf(manager).allNotifications.count { n -> n.actions?.any { it.remoteInputs != null } == true })
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /**
     * The missed-call notification's tap, as MissedCallNotifier builds it (MainActivity.IntentBuilder.buildIntent, new
     * task, "missed_call.VIEW"), opens the main screen on the Calls tab. (The notification itself is not posted here:
     * CallMessageDataBaseManager.getUnReadCallMessages, which it reads first, names a column whose name the first
     * commit hides.) The official account's link to the contacts, as AdminFragment hands it to the main screen (the
     * link under its path key), opens the Contacts tab.
     */
    @Test
    fun theMissedCallTapAndTheOfficialLinkOpenWhatTheyName() {
        bindXmppService(app)
        val tap = MainActivity.IntentBuilder.buildIntent(app, false).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setAction("missed_call.VIEW")
        val calls = awaitMain("the Calls tab") { shown(Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()) as? CallLogsFragment }
        println("The missed call's tap (${tap.component?.shortClassName}, ${tap.action}) opens ${calls.javaClass.simpleName}")
        val official = Intent(app, MainActivity::class.java).putExtra("comeraapp_contact", "https://velvilix.example/comeraapp/contact")
        val main = Robolectric.buildActivity(MainActivity::class.java, official).setup().get()
        val contacts = awaitMain("the Contacts tab") { shown(main) as? ContactsFragment }
        println("The official account's link (comeraapp/contact) opens ${contacts.javaClass.simpleName}")
    }

    /**
     * A locked (hidden) chat's profile card, opened over the main screen: its message button asks for the locked
     * chats' PIN on the main screen, and the right PIN opens the chat.
     */
    @Test
    fun aLockedChatFromTheProfileCardAsksForThePinThenOpens() {
        app.userSession!!.putBoolean("user_registration_status", true)
        app.userSession!!.memoryCache["hide_chat_pin"] = "2580"
        AccountsDataBaseManager.writableDatabase.delete("accounts", null, null)
        AccountsDataBaseManager.createAccount(Account(Jid.of("alice@" + app.getString(R.string.chat_server_domain)), "session-token", ""))
        AccountUtils.invalidateAccount()
        val service = bindXmppService(app)
        val chat = Conversation("Carol", null, Jid.of("carol.locked@example.com").asBareJid(), 0)
        chat.setAttribute("hidden_chat", "1")
        ConversationDataBaseManager.createConversation(chat)
        service.conversations.add(chat)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The profile card as the main screen's lists open it (their picture's navigation arguments).
        val card = Robolectric.buildActivity(ProfileDialogActivity::class.java, Intent(app, ProfileDialogActivity::class.java)
            .putExtra("SELECTED_CONVERSATION_KEY", chat.uuid)
            .putExtra("CALLING_ACTIVITY", ProfileDialogActivity.CallingActivityType.MAIN_ACTIVITY)).setup().get()
        shadowOf(main).clearNextStartedActivities()
        card.viewDataBinding.imageViewMessageIcon.performClick()
        idle()
        val pin = awaitMain("the PIN dialog") { main.supportFragmentManager.fragments.filterIsInstance<HideChatDialogManager>().firstOrNull() }
        assertNull("the chat waits for the PIN", shadowOf(main).nextStartedActivity)
        (pin as DialogFragment).requireView().findViewById<OtpView>(R.id.otpPinView).setText("2580")
        // The dialog checks the PIN 200 ms after the last digit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val opened = awaitMain("the chat") { shadowOf(main).nextStartedActivity }
        println("Profile card of a locked chat: PIN asked, then ${opened.component?.shortClassName} on ${opened.getStringExtra(ChatActivity.CONVERSATION_KEY)}")
        assertEquals(ChatActivity::class.java.name, opened.component?.className)
        assertEquals(chat.jid.toString(), opened.getStringExtra(ChatActivity.CONVERSATION_KEY))
    }

    private fun shown(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
