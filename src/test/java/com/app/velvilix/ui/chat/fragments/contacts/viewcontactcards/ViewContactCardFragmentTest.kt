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
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.chat.activity.ChatActivity

/**
 * A contact card in a chat opens its contacts as the chat opens them (ChatBaseFragment.viewContact: the graph's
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
        VelvilixApp.getInstance().currentConversation = chat
        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        host.navController.navigate(R.id.administrative_to_internal_conversation_contact, Bundle().apply { putString("viewContacts", "[]") })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.viewContactCardFragment, host.navController.currentDestination!!.id)
        val cards = host.childFragmentManager.primaryNavigationFragment as ViewContactCardFragment
        assertTrue(cards.isResumed)
    }
}
