package com.app.velvilix.conversation.schedulemessage.view

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.constants.Constant
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragmentDirections
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.chat.activity.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The scheduled-messages screen opens from a chat as the app opens it (the opener makes the chat current,
 * ChatActivity.createIntent, then the chat's actionMoveToScheduledMessages in the chat's nav host); its
 * KeysTrustedReceiver, given the keys-trusted broadcast for the chat's contact, commits the trusts again (the base's attempt count goes from 1 to 2). ChatActivity is only created: its onStart
 * registers it with EventBus, which finds no subscriber method in it yet.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledMessagesFragmentTest {
    @Test
    fun keysTrustedBroadcastCommitsTheTrustsAgain() {
        val jid = "alice@example.com"
        val chat = Conversation("Alice", null, Jid.of(jid).asBareJid(), 0)
        VelvilixApp.getInstance().currentConversation = chat
        val intent = ChatActivity.createIntent(RuntimeEnvironment.getApplication(), chat)
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        host.navController.navigate(NewConversationFragmentDirections.actionMoveToScheduledMessages())
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as ScheduledMessagesFragment
        assertSame(chat, fragment.conversation)
        assertEquals(1, fragment.count)

        // A broadcast without a jid is ignored; one naming the contact commits the trusts again.
        val receiver = KeysTrustedReceiver(fragment)
        receiver.onReceive(activity, Intent(Constant.KEY_TRUSTED_ACTION_BROADCAST))
        receiver.onReceive(activity, Intent(Constant.KEY_TRUSTED_ACTION_BROADCAST).putExtra("jid", jid))
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.count == 1 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(200)
        assertEquals(2, fragment.count)
    }
}
