package com.app.velvilix.ui.chat.activity

import com.app.velvilix.bindXmppService
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.ui2.DebouncedClickListener
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.conversation.ChannelFragment
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.chat.fragments.disappear.DisappearMessageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Opening a chat as the app opens one (the opener makes the conversation current, then
 * ChatActivity.createIntent): the chat nav host nav_host_chat shows the conversation screen for a one-to-one chat
 * and the channel screen for a channel, on that conversation; the channel screen's disappearing-messages button
 * opens its picker in the same host.
 */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun bindService() {
        // As in StartTest: the screens bind to the XMPP service, which Robolectric does not create for a bind.
        val service = bindXmppService(app)
    }

    private fun open(conversation: Conversation): NavHostFragment {
        VelvilixApp.getInstance().currentConversation = conversation
        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, conversation))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
    }

    @Test
    fun oneToOneChatShowsTheConversationScreen() {
        val chat = Conversation("Alice", null, Jid.of("alice@example.com").asBareJid(), 0)
        val host = open(chat)
        val screen = host.childFragmentManager.primaryNavigationFragment as NewConversationFragment
        assertSame(chat, screen.conversation)
        assertTrue(screen.isResumed)
        assertEquals(R.id.fragment_conversation, host.navController.currentDestination?.id)
    }

    @Test
    fun channelShowsTheChannelScreenAndItsDisappearPicker() {
        val channel = Conversation("News", null, Jid.of("news@channels.example").asBareJid(), 2)
        val host = open(channel)
        val screen = host.childFragmentManager.primaryNavigationFragment as ChannelFragment
        assertSame(channel, screen.conversation)
        assertEquals(R.id.channelFragment, host.navController.currentDestination?.id)

        // The button's listener is debounced (600 ms after the last click of any debounced listener, kept in a static
        // that an earlier test's click in this JVM may have set ahead of this test's clock): it is cleared first.
        DebouncedClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        screen.binding!!.primaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.disappearMessageFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.fragments.any { it is DisappearMessageFragment })
    }
}
