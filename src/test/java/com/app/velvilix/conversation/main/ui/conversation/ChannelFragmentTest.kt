package com.app.velvilix.conversation.main.ui.conversation

import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import app.config3.CommunicationUrlHolder
import com.app.velvilix.R
import com.app.velvilix.conversation.main.xmpp.ChatLinkTest
import com.app.velvilix.conversation.main.xmpp.ChatServer
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.MucLightRooms
import com.app.velvilix.conversation.main.xmpp.TestXmppClient
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A channel against the local chat server (ChatServer, its rooms MucLightRooms): the server tells alice she owns the
 * channel "News" and bob that he follows it. Opened from its row on the chats screen, the channel screen shows the
 * owner's input bar; a text typed and sent with the send button reaches bob; the header opens the channel's info.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theOwnerPostsAndTheFollowerReceivesIt() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val rooms = MucLightRooms(server.runtimeContext, "muclight")
            server.runtimeContext.registerComponent(rooms)
            val link = ChatLinkTest()
            val account = link.registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            val service = link.connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                val room = "news@" + CommunicationUrlHolder.ConversationInfo.channelDomain
                rooms.rooms[room] = MucLightRooms.Room("News", account.jid.asBareJid().toString(), listOf(bob.jid))
                rooms.announceChannel(room)
                val channel = waitFor { service.getConversation(Jid.of(room))?.takeIf { it.mode == 2 } }
                println("Alice's channel: ${channel.jid} mode ${channel.mode} \"${channel.name}\"")

                val screen = link.openChatFromChatsList("News") as ChannelFragment
                val bar = screen.binding!!
                waitFor { bar.typingLayout.takeIf { it.visibility == View.VISIBLE } }
                println("The owner's channel screen: input bar shown, owner=${screen.isAdminPrivilage}")
                bar.messageInput.setText("First post")
                bar.searchImage.performClick()
                idle()
                val post = bob.await("<message[^>]*>(?:(?!</message>).)*First post.*?</message>").value
                println("Bob received in the channel: $post")
                assertTrue(post.contains("First post") && post.contains(room))

                bar.titleLayout.performClick()
                idle()
                val nav = screen.requireActivity().findNavController(R.id.nav_host_chat)
                println("The header opened: ${nav.currentDestination?.displayName}")
                assertEquals(R.id.channelInfoFragment, nav.currentDestination?.id)
                val host = screen.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_chat)!!
                val info = host.childFragmentManager.primaryNavigationFragment as ChannelInfoFragment
                assertEquals(channel, info.conversation)
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Any> waitFor(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(50)
        }
    }
}
