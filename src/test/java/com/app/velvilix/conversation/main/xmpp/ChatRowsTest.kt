package com.app.velvilix.conversation.main.xmpp

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What a chat's rows show, in a chat opened from the chats list (as [ChatLinkTest] opens it) against the
 * local chat server: alice's app, bob a plain client.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRowsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val chat = ChatLinkTest()

    /**
     * A chat holding bob's emoji-only message opens and shows it; alice's own, sent with the send button, shows too,
     * her bubble at the list's end, bob's at its start.
     */
    @Test
    fun emojiOnlyMessagesShowInTheChat() {
        withBob { account, conversation, bob ->
            val screen = openAfterBobSays(account, conversation, bob, "👍🎉")
            sendWithSendButton(screen, "😀")
            chat.idle()
            println("Bob received: " + bob.await("<body>(.*?)</body>").groupValues[1])
            val shown = chat.shownIn(screen, "😀")
            println("Alice's chat shows: $shown")
            assertEquals(listOf("👍🎉", "😀"), shown.flatten().filter { it == "👍🎉" || it == "😀" })
            val (alices, bobs) = listOf("😀", "👍🎉").map { chat.rowShowing(screen, it).findViewById<View>(R.id.relativeRoot) }
            println("Alice's bubble spans ${chat.placeInList(alices).first}..${chat.placeInList(alices).first + alices.width}, " +
                "bob's ${chat.placeInList(bobs).first}..${chat.placeInList(bobs).first + bobs.width} of ${screen.binding!!.messageList.width}")
            assertEquals(screen.binding!!.messageList.width, chat.placeInList(alices).first + alices.width)
            assertTrue(chat.placeInList(alices).first > screen.binding!!.messageList.width / 2)
            assertEquals(0, chat.placeInList(bobs).first)
        }
    }

    /**
     * A text alice sends shows its time and its tick, which turns to "seen" once bob's client marks the text
     * displayed; bob's text shows its time and no tick.
     */
    @Test
    fun rowsShowTheirTimeAndSentOnesTheirTick() {
        withBob { account, conversation, bob ->
            val screen = openAfterBobSays(account, conversation, bob, "Hi Alice")
            sendWithSendButton(screen, "Hello Bob")
            val sent = bob.await("<message ([^>]*)>(?:(?!</message>).)*<body>Hello Bob</body>").groupValues[1]
            val id = Regex("""id=['"]([^'"]+)""").find(sent)!!.groupValues[1]

            val received = chat.rowShowing(screen, "Hi Alice")
            val time = received.findViewById<TextView>(R.id.message_time)
            println("Bob's row shows the time '${time?.text}' (shown ${time?.isShown}), a tick ${received.findViewById<View>(R.id.message_delivered)?.isShown}")
            assertTrue(time?.isShown == true && time.text.isNotBlank())
            assertTrue(received.findViewById<View>(R.id.message_delivered)?.isShown != true)

            val before = tickOf(chat.rowShowing(screen, "Hello Bob"))
            val own = chat.rowShowing(screen, "Hello Bob").findViewById<TextView>(R.id.message_time)
            println("Alice's row shows the time '${own?.text}' (shown ${own?.isShown}) and the tick ${before?.let(app.resources::getResourceEntryName)}")
            assertTrue(own?.isShown == true && own.text.isNotBlank())
            assertTrue(before != null && before != R.drawable.ic_double_tick_seen)

            bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-d1'><displayed xmlns='urn:xmpp:chat-markers:0' id='$id'/></message>")
            val seen = chat.waitFor { tickOf(chat.rowShowing(screen, "Hello Bob")).takeIf { it == R.drawable.ic_double_tick_seen } }
            println("Once bob displayed it, the tick is ${app.resources.getResourceEntryName(seen)}")
        }
    }

    /** The drawable of [row]'s tick, if it shows one. */
    private fun tickOf(row: View): Int? =
        row.findViewById<ImageView>(R.id.message_delivered)?.takeIf { it.isShown }?.drawable?.let { shadowOf(it).createdFromResId }

    /**
     * Bob's text corrected (XEP-0308) shows the corrected text with the edited mark; his other text shows none.
     * Alice answers with an emoji; saves the chat as target/chat-rows.png (NATIVE graphics).
     */
    @Test
    fun aCorrectedMessageShowsTheEditedMark() {
        withBob { account, conversation, bob ->
            val to = account.jid.asBareJid()
            bob.send("<message to='$to' type='chat' id='bob-c0'><body>Hi Alice</body></message>")
            bob.send("<message to='$to' type='chat' id='bob-c1'><body>Lunch at 1?</body></message>")
            bob.send("<message to='$to' type='chat' id='bob-c2'><body>Lunch at 1:30?</body>" +
                "<replace xmlns='urn:xmpp:message-correct:0' id='bob-c1'/></message>")
            chat.waitFor { conversation.messages.firstOrNull { it.body == "Lunch at 1:30?" && it.edited() } }
            val screen = chat.openFromChatsList("bob")
            val rows = chat.shownIn(screen, "Lunch at 1:30?")
            println("Alice's chat shows: $rows")
            val edited = app.getString(R.string.message_edited)
            assertEquals(listOf("Lunch at 1:30?", edited), rows.single { "Lunch at 1:30?" in it }.filter { it == "Lunch at 1:30?" || it == edited })
            assertTrue(edited !in rows.single { "Hi Alice" in it })

            sendWithSendButton(screen, "😀")
            chat.shownIn(screen, "😀")
            chat.screenshot(screen, "target/chat-rows.png")
        }
    }

    /** In a group, bob's message shows his name on its row. */
    @Test
    fun aGroupMembersMessageShowsTheirName() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val rooms = MucLightRooms(server.runtimeContext, "muclight")
            server.runtimeContext.registerComponent(rooms)
            val account = chat.registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            val service = chat.connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                val room = "team-${System.nanoTime()}@muclight.${server.domain}"
                rooms.create(room, "Team", account.jid.asBareJid().toString(), listOf(bob.jid))
                chat.waitFor { GroupMembersDataBaseManager.getGroupMemberByJID(room, bob.jid) }
                bob.send("<message to='$room' type='groupchat' id='bob-g1'><body>Hi team</body></message>")
                chat.waitFor { service.getConversation(Jid.of(room))?.messages?.firstOrNull { it.body == "Hi team" } }
                val rows = chat.shownIn(chat.openFromChatsList("Team"), "Hi team")
                println("Alice's group shows: $rows")
                assertEquals(listOf("bob", "Hi team"), rows.single { "Hi team" in it }.filter { it == "bob" || it == "Hi team" })
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /** Bob sends [text]; once it is in alice's chat, she opens the chat from the chats list. */
    private fun openAfterBobSays(account: Account, conversation: Conversation, bob: TestXmppClient, text: String): NewConversationFragment {
        bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-${System.nanoTime()}'><body>$text</body></message>")
        chat.waitFor { conversation.messages.firstOrNull { it.body == text } }
        return chat.openFromChatsList("bob")
    }

    /** Alice types [text] in the chat's input bar and taps send. */
    private fun sendWithSendButton(screen: NewConversationFragment, text: String) {
        screen.binding!!.messageInput.setText(text)
        screen.binding!!.searchImage.performClick()
    }

    /** [ChatLinkTest.withPeer] with bob, and alice's chat with him. */
    private fun withBob(block: (account: Account, conversation: Conversation, bob: TestXmppClient) -> Unit) =
        chat.withPeer("bob") { account, service, bob -> block(account, service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid)), bob) }
}
