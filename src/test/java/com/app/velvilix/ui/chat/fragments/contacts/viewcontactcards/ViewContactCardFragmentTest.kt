package com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards

import com.app.velvilix.bindXmppService
import android.os.Looper
import app.call.SecureSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.ui.conversation.NewMessageAdapter
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.chat.activity.ChatActivity

/**
 * A contact card in a chat opens its contacts from its row's Save contacts (ChatBaseFragment.viewContact: the graph's
 * administrative_to_internal_conversation_contact with "viewContacts"): the read-only list, which reads the chat
 * activity's ContactLastSeenViewModel, built by the view-model component.
 */
@RunWith(RobolectricTestRunner::class)
class ViewContactCardFragmentTest {
    @Test
    fun contactCardOpensItsContacts() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val chat = Conversation("Alice", null, Jid.of("alice@example.com").asBareJid(), 0)
        // Alice's card of two contacts (type 11, the cards' JSON), stored in the chat.
        val card = Message(chat, """[{"name":"Carol","number":["+15550001"]},{"name":"Dan","number":["+15550002"]}]""", 0, 0).apply {
            type = 11
            messageDirection = 1
        }
        ConversationDataBaseManager.createConversation(chat)
        MessageDataBaseManager.createMessage(card)
        chat.add(card)
        VelvilixApp.getInstance().currentConversation = chat
        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        // The card's row: its Save contacts opens the cards.
        val list = (host.childFragmentManager.primaryNavigationFragment as NewConversationFragment).binding!!.messageList
        val rows = list.adapter as NewMessageAdapter
        val deadline = System.currentTimeMillis() + 10_000
        fun save() = list.findViewHolderForAdapterPosition(rows.currentList.indexOfFirst { it.uuid == card.uuid })?.itemView?.findViewById<View>(R.id.save_contact)
        while (save()?.isShown != true && System.currentTimeMillis() < deadline) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
        save()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.viewContactCardFragment, host.navController.currentDestination!!.id)
        val cards = host.childFragmentManager.primaryNavigationFragment as ViewContactCardFragment
        assertTrue(cards.isResumed)
    }
}
