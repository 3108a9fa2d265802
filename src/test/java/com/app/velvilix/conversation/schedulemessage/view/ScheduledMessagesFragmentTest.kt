package com.app.velvilix.conversation.schedulemessage.view

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.constants.Constant
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragmentDirections
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.chat.activity.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The scheduled-messages screen opens from a chat as the app opens it (ChatActivity.createIntent, then the chat's
 * actionMoveToScheduledMessages); its KeysTrustedReceiver, given the keys-trusted broadcast for the chat's contact,
 * commits the trusts again (the base's attempt count goes from 1 to 2). ChatActivity is only created: its onStart
 * registers it with EventBus, which finds no subscriber method in it yet.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledMessagesFragmentTest {
    @Test
    fun keysTrustedBroadcastCommitsTheTrustsAgain() {
        val jid = "alice@example.com"
        val chat = Conversation("Alice", null, Jid.of(jid).asBareJid(), 0)
        val intent = ChatActivity.createIntent(RuntimeEnvironment.getApplication(), chat)
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).create().get()
        // ChatActivity's chat nav graph is not in the resources yet: a nav host with the chat and the chat's action
        // to this screen stands where the activity shows it.
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        val chatScreen = FragmentNavigator.Destination(fragments).apply { id = 2; setClassName(Fragment::class.java.name) }
        chatScreen.putAction(R.id.actionMoveToScheduledMessages, NavAction(3))
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            id = 1
            addDestination(chatScreen)
            addDestination(FragmentNavigator.Destination(fragments).apply {
                id = 3
                setClassName(ScheduledMessagesFragment::class.java.name)
            })
            setStartDestination(2)
        }
        nav.navigate(NewConversationFragmentDirections.actionMoveToScheduledMessages())
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as ScheduledMessagesFragment
        fragment.conversation = chat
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
