package com.app.velvilix.conversation.main.xmpp

import com.app.velvilix.failingOnAppThrows
import com.app.velvilix.conversation.main.utils.MessageUtils
import android.content.ClipboardManager
import android.media.MediaMetadataRetriever
import android.webkit.MimeTypeMap
import app.call.bridge.PermissionSettings
import app.playback.SensorPlaybackController
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.io.File
import java.nio.file.Files
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment
import org.robolectric.Robolectric
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.call.bridge.ChatUtils2
import com.app.velvilix.conversation.main.ui.starredmessage.StarredMessagesFragment
import com.app.velvilix.ui.chat.fragments.messageinfo.MessageInfoFragment
import org.robolectric.shadows.ShadowDialog
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.ui.conversation.widget.AdaptiveActionsToolbar
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The actions a long press on a message offers in a chat opened from the chats list (as [ChatLinkTest] opens
 * it), against the local chat server: alice's app, bob a plain client.
 */
@RunWith(RobolectricTestRunner::class)
class MessageActionsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val chat = ChatLinkTest()

    /**
     * Reply quotes bob's message (bob gets the reply's reference to it); copy puts its text on the clipboard; share offers
     * it. His text offers no edit, retry, cancel, transcribe, reschedule or send now.
     */
    @Test
    fun replyQuotesTheMessageCopyAndShareTakeItsText() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val account = chat.registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            val service = chat.connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                val conversation = service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid))
                bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-1'><body>Lunch?</body></message>")
                chat.waitFor { conversation.messages.firstOrNull { it.body == "Lunch?" } }
                val screen = chat.openFromChatsList("bob")
                chat.shownIn(screen, "Lunch?")

                val offered = tapAction(screen, "Lunch?", R.id.action_copy_message)
                assertTrue(offered.none { it in intArrayOf(R.id.action_edit_message, R.id.action_retry_message, R.id.action_cancel_transmission,
                    R.id.action_transcribe_message, R.id.action_reschedule_message, R.id.action_send_now) })
                val clip = app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text
                println("The clipboard holds: $clip")
                assertEquals("Lunch?", clip.toString())

                tapAction(screen, "Lunch?", R.id.action_share_message)
                val chooser = generateSequence { shadowOf(app).nextStartedActivity }.last { it.action == Intent.ACTION_CHOOSER }
                val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                println("Share offers: ${shared?.type} \"${shared?.getStringExtra(Intent.EXTRA_TEXT)}\"")
                assertEquals("Lunch?", shared?.getStringExtra(Intent.EXTRA_TEXT))

                tapAction(screen, "Lunch?", R.id.action_reply_message)
                println("The reply bar shows: ${chat.texts(screen.binding!!.inputLayout)}")
                chat.screenshot(screen, "target/reply.png")
                screen.binding!!.messageInput.setText("Sure")
                screen.binding!!.searchImage.performClick()
                val reply = bob.await("<message[^>]*>(?:(?!</message>).)*<body>Sure</body>.*?</message>").value
                println("Bob got: $reply")
                assertTrue(reply.contains("bob-1"))
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /**
     * Edit (offered on alice's own text) sends bob the corrected text (replacing the message's id) and the row shows it; delete for everyone sends
     * bob the retraction of the message and its row shows it deleted; a reaction picked in the long press's popup reaches bob and
     * shows under his message.
     */
    @Test
    fun editDeleteAndReactionReachBob() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val account = chat.registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            val service = chat.connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                val conversation = service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid))
                bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-7'><body>Dinner at 8?</body></message>")
                chat.waitFor { conversation.messages.firstOrNull { it.body == "Dinner at 8?" } }
                val screen = chat.openFromChatsList("bob")
                val ids = listOf("See you at 1", "Oops").map { text ->
                    screen.binding!!.messageInput.setText(text)
                    screen.binding!!.searchImage.performClick()
                    chat.idle()
                    bob.await("<message[^>]* id=.([^'\"]+).[^>]*><body>$text</body>").groupValues[1]
                }
                val first = ids[0]

                assertTrue(R.id.action_edit_message in tapAction(screen, "See you at 1", R.id.action_edit_message))
                assertEquals("See you at 1", screen.binding!!.messageInput.text.toString())
                screen.binding!!.messageInput.setText("See you at 2")
                screen.binding!!.searchImage.performClick()
                val correction = bob.await("<message[^>]*>(?:(?!</message>).)*<body>See you at 2</body>.*?</message>").value
                println("Bob got the correction: $correction")
                assertTrue(correction.contains("urn:xmpp:message-correct:0") && correction.contains(first))
                println("Alice's chat shows: ${chat.shownIn(screen, "See you at 2")}")

                // Delete for everyone is offered once the message has left (not pending), as the user sees by its tick.
                chat.waitFor { conversation.messages.firstOrNull { it.body == "Oops" && !MessageUtils.isMessagePendingToSend(it) } }
                tapAction(screen, "Oops", R.id.action_delete_message)
                val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                chat.idle()
                val oops = conversation.messages.first { it.body == "Oops" }
                // The retraction leaves after the list's update on the main thread: the main looper runs while Bob waits.
                val retraction = chat.waitFor {
                    runCatching { bob.await("<message[^>]*>(?:(?!</message>).)*urn:xmpp:message-retract:0.*?</message>", 1) }.getOrNull()
                }.value
                println("Bob got the retraction: $retraction")
                assertTrue(retraction.contains(oops.uuid))
                val deleted = app.getString(R.string.message_deleted_text)
                val rows = chat.waitFor { rows(screen).takeIf { r -> r.any { deleted in it } } }
                println("Alice's chat shows once deleted: $rows")

                longPress(screen, "Dinner at 8?")
                val popup = screen.reactionPopupWindow!!.contentView as ViewGroup
                popup.measure(0, 0)
                popup.layout(0, 0, popup.measuredWidth, popup.measuredHeight)
                val emojis = find(popup) { it is androidx.recyclerview.widget.RecyclerView } as androidx.recyclerview.widget.RecyclerView
                emojis.getChildAt(0).performClick()
                chat.idle()
                val reaction = bob.await("<message[^>]*>(?:(?!</message>).)*jabber:xmpp:reactedid.*?</message>").value
                println("Bob got the reaction: $reaction")
                assertTrue(reaction.contains("bob-7") && reaction.contains("\uD83D\uDC4D"))
                val shown = chat.waitFor { rows(screen).firstOrNull { "Dinner at 8?" in it }?.takeIf { "\uD83D\uDC4D" in it.joinToString() } }
                println("Bob's message shows: $shown")
                assertEquals(listOf("Dinner at 8?", "\uD83D\uDC4D"), shown.filter { it == "Dinner at 8?" || it == "\uD83D\uDC4D" })
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /** Forward, carol picked in the forward list: carol's chat opens and the message goes to carol. */
    @Test
    fun forwardToOneChatDeliversTheMessageThere() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val account = chat.registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            server.addUser("carol", "carol-secret")
            val service = chat.connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                TestXmppClient(server.port, server.domain, "carol", "carol-secret", server.certificate).use { carol ->
                    val conversation = service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid))
                    val carolChat = service.findOrCreateConversation(service.accounts[0], Jid.of(carol.jid))
                    carol.send("<message to='${account.jid.asBareJid()}' type='chat' id='carol-1'><body>Hello</body></message>")
                    chat.waitFor { carolChat.messages.firstOrNull { it.body == "Hello" } }
                    bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-3'><body>Meet at the station</body></message>")
                    chat.waitFor { conversation.messages.firstOrNull { it.body == "Meet at the station" } }
                    val screen = chat.openFromChatsList("bob")

                    tapAction(screen, "Meet at the station", R.id.action_forward_message)
                    val forward = screen.parentFragmentManager.primaryNavigationFragment as NewForwardListFragment
                    val list = forward.viewDataBinding.contactsList
                    val row = chat.waitFor {
                        list.measure(0, 0); list.layout(0, 0, 1080, 1600)
                        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "carol" in chat.texts(it) }
                    }
                    println("The forward list shows: ${(0 until list.childCount).map { chat.texts(list.getChildAt(it)) }}")
                    row.performClick()
                    forward.viewDataBinding.fab.performClick()
                    chat.idle()
                    val intent = shadowOf(screen.requireActivity()).nextStartedActivity
                    println("Opened: ${intent.component?.shortClassName} ${intent.extras?.keySet()?.associateWith { intent.extras?.get(it) }}")
                    assertEquals(carol.jid, intent.getStringExtra(ChatActivity.CONVERSATION_KEY))
                    Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
                    chat.idle()
                    val got = carol.await("<message[^>]*>(?:(?!</message>).)*<body>Meet at the station</body>.*?</message>").value
                    println("Carol got: $got")
                }
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /**
     * The forward list, opened from the group "Team" (made on the server's MUC Light rooms with bob as a member), offers
     * the group (under the name the app holds for it): each of its rows shows the group's members, bob among them.
     */
    @Test
    fun theForwardListsGroupRowsShowTheirMembers() {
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
                val team = chat.waitFor { service.conversations.firstOrNull { it.jid.asBareJid().toString() == room } }
                bob.send("<message to='$room' type='groupchat' id='hello-1'><body>Hello team</body></message>")
                chat.waitFor { team.messages.firstOrNull { it.body == "Hello team" } }
                val screen = chat.openFromChatsList("Team")

                tapAction(screen, "Hello team", R.id.action_forward_message)
                val forward = screen.parentFragmentManager.primaryNavigationFragment as NewForwardListFragment
                val list = forward.viewDataBinding.contactsList
                var seen: List<List<String>> = emptyList()
                val shown = try {
                    chat.waitFor {
                        list.measure(0, 0); list.layout(0, 0, 1080, 1600)
                        seen = (0 until list.childCount).map { chat.texts(list.getChildAt(it)) }
                        seen.takeIf { rows -> rows.any { team.name in it } }
                    }
                } finally {
                    println("The forward list shows: $seen (the group named \"${team.name}\")")
                }
                val groupRows = shown.filter { team.name in it }
                assertTrue(groupRows.all { row -> row.any { "bob" in it } })
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /** Delete for me (the dialog's neutral button): the row goes from alice's chat, the other stays. */
    @Test
    fun deleteForMeTakesTheRowAway() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val account = chat.registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            val service = chat.connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                val conversation = service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid))
                bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-8'><body>Not for you</body></message>")
                bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-9'><body>Still here</body></message>")
                chat.waitFor { conversation.messages.firstOrNull { it.body == "Still here" } }
                val screen = chat.openFromChatsList("bob")

                tapAction(screen, "Not for you", R.id.action_delete_message)
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).run { println("Tapped: $text"); performClick() }
                chat.idle()
                val shown = chat.waitFor { rows(screen).takeIf { r -> r.none { "Not for you" in it } && r.any { "Still here" in it } } }
                println("Alice's chat shows: $shown")
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /**
     * Star shows a star on bob's message in the chat and puts it in the starred messages (opened as
     * ChatUtils2.openStarredChat opens them for the chat); a tap on its row opens the chat at that message, though 40
     * newer ones follow it. Info opens on a message.
     */
    @Test
    fun starredMessageOpensTheChatAtItAndInfoOpensOnAMessage() = failingOnAppThrows<Unit> {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val account = chat.registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            val service = chat.connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                val conversation = service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid))
                bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-5'><body>Keep this</body></message>")
                chat.waitFor { conversation.messages.firstOrNull { it.body == "Keep this" } }
                val screen = chat.openFromChatsList("bob")

                tapAction(screen, "Keep this", R.id.action_message_info)
                val info = screen.parentFragmentManager.primaryNavigationFragment as MessageInfoFragment
                println("The info screen shows: ${chat.texts(info.requireView())}")
                assertEquals("Keep this", info.requireView().findViewById<android.widget.TextView>(R.id.message_info_text).text.toString())
                chat.screenshot(info, "target/message-info.png")
                screen.requireActivity().onBackPressed()
                chat.idle()

                tapAction(screen, "Keep this", R.id.action_star_message)
                // The starred text shows its star in the chat.
                val star = chat.waitFor { chat.rowShowing(screen, "Keep this").findViewById<View>(R.id.message_star).takeIf { it.isShown } }
                println("The starred text's star: ${star.width}x${star.height} px")
                assertTrue(star.width > 0 && star.height > 0)
                chat.screenshot(screen, "target/starred-text.png")
                for (i in 1..40) bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-n$i'><body>Later $i</body></message>")
                chat.waitFor { conversation.messages.firstOrNull { it.body == "Later 40" } }

                ChatUtils2.openStarredChat(screen.requireContext(), conversation.uuid)
                val intent = shadowOf(app).nextStartedActivity
                val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
                chat.idle()
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
                val starred = host.childFragmentManager.primaryNavigationFragment as StarredMessagesFragment
                val list = starred.requireView().findViewById<RecyclerView>(R.id.recycler_view)
                val row = chat.waitFor {
                    list.measure(0, 0); list.layout(0, 0, 1080, 1600)
                    (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Keep this" in chat.texts(it) }
                }
                println("The starred messages: ${(0 until list.childCount).map { chat.texts(list.getChildAt(it)) }}")
                chat.screenshot(starred, "target/starred.png")
                row.performClick()
                chat.idle()
                val opened = host.childFragmentManager.primaryNavigationFragment as NewConversationFragment
                val shown = chat.waitFor { rows(opened, 600).takeIf { r -> r.any { "Keep this" in it } } }
                println("The chat opens on: $shown")
                assertTrue(shown.none { "Later 40" in it })
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /** Bob's reply shows the message it quotes; a tap on the quote scrolls the chat back to that message. */
    @Test
    fun aTapOnAQuoteScrollsToTheOriginal() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val account = chat.registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            val service = chat.connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                val conversation = service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid))
                bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-q'><body>Where shall we meet?</body></message>")
                for (i in 1..30) {
                    bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-m$i'><body>Other $i</body></message>")
                    chat.waitFor { conversation.messages.firstOrNull { it.body == "Other $i" } }
                }
                bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-r'><body>As I asked</body>" +
                    "<reply xmlns='jabber:xmpp:reply' id='bob-q'/></message>")
                chat.waitFor { conversation.messages.firstOrNull { it.body == "As I asked" } }
                val screen = chat.openFromChatsList("bob")
                val opened = chat.waitFor { rows(screen, 600).takeIf { r -> r.any { "As I asked" in it } } }
                println("The chat opens on: $opened")
                val list = screen.binding!!.messageList
                val reply = (0 until list.childCount).map { list.getChildAt(it) }.last { "As I asked" in chat.texts(it) }
                val quote = reply.findViewById<View>(R.id.quote_message_box)
                println("The reply's row: ${chat.texts(reply)}")
                assertTrue(quote.isShown && "Where shall we meet?" in chat.texts(quote))

                quote.performClick()
                // The original's own row (the reply's row shows its text in the quote too).
                val shown = chat.waitFor { rows(screen, 600).takeIf { r -> r.any { "Where shall we meet?" in it && "As I asked" !in it } } }
                println("After the tap on the quote: $shown")
                assertTrue(shown.none { "As I asked" in it })
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /**
     * A voice note bob sends (the link to its file, from a file server here) is downloaded into the app's storage;
     * its long press offers transcribe, not copy; a tap on its row's play button starts the app's player on that file;
     * tapped again, it pauses and its row shows "elapsed / total" under its seek bar.
     */
    @Test
    fun aVoiceNoteFromBobPlaysFromItsRow() {
        val folder = Files.createTempDirectory("bob-files")
        Files.write(folder.resolve("voice-1.m4a"), ByteArray(4096) { it.toByte() })
        val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        files.createContext("/") { exchange ->
            val file = folder.resolve(exchange.requestURI.path.removePrefix("/"))
            val bytes = if (Files.isRegularFile(file)) Files.readAllBytes(file) else null
            exchange.sendResponseHeaders(if (bytes != null) 200 else 404, bytes?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> bytes?.let { out.write(it) } }
        }
        files.start()
        val url = "http://127.0.0.1:${files.address.port}/voice-1.m4a"
        shadowOf(app).grantPermissions(PermissionSettings.getMediaPermission())
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("m4a", "audio/mp4")
        val stored = File(FileBackend.getConversationsDirectory(app, "Images"), "voice-1.m4a").absolutePath
        ShadowMediaMetadataRetriever.addMetadata(stored, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stored), ShadowMediaPlayer.MediaInfo(2000, 0))
        try {
            ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
                val account = chat.registerAs("alice", server)
                server.addUser("bob", "bob-secret")
                val service = chat.connect(account)
                TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                    val conversation = service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid))
                    bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-v'><body>$url</body>" +
                        "<x xmlns='jabber:x:oob'><url>$url</url></x><message_type>53</message_type></message>")
                    val note = chat.waitFor { conversation.messages.firstOrNull { it.body == url && it.isDownloadPending == 209 } }
                    println("Downloaded to ${note.relativeFilePath}, ${note.fileParams.size} bytes, ${note.fileParams.runtime} ms")
                    val screen = chat.openFromChatsList("bob")
                    val play = chat.waitFor {
                        rows(screen)
                        find(screen.binding!!.messageList) { it.id == R.id.imageAudioPlayer && it.isShown }
                    }
                    println("The voice note's row shows: ${chat.texts(play.parent as View)}")
                    val offered = actions(screen, "0:02")
                    assertTrue(R.id.action_transcribe_message in offered && R.id.action_copy_message !in offered)
                    play.performClick()
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
                    val player = VelvilixApp.instance.playbackController as SensorPlaybackController
                    val media = shadowOf(player.mediaPlayer!!)
                    println("The player: ${media.state} on ${note.relativeFilePath}, playing ${player.isPlaying()}; the play button shows playing: ${play.isSelected}")
                    chat.screenshot(screen, "target/voice-note.png")
                    assertEquals(DataSource.toDataSource(stored), media.dataSource)
                    assertTrue(player.isPlaying() && play.isSelected)
                    play.performClick()
                    val paused = rows(screen)
                    println("Paused, the rows laid out again: $paused")
                    chat.screenshot(screen, "target/voice-note-paused.png")
                    assertTrue(paused.any { "0:00 / 0:02" in it })
                }
                service.accounts[0].xmppConnection?.disconnect()
            }
        } finally {
            files.stop(0)
        }
    }

    /** The texts of the rows the chat's list shows, [height] pixels high. */
    private fun rows(screen: NewConversationFragment, height: Int = 1600): List<List<String>> = screen.binding!!.messageList.run {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
        (0 until childCount).map { chat.texts(getChildAt(it)) }
    }

    /** Long-presses the row of the open chat that shows [text], then taps the action [itemId] of the selection; gives the actions shown. */
    private fun tapAction(screen: NewConversationFragment, text: String, itemId: Int): List<Int> {
        val shown = actions(screen, text)
        (find(screen.binding!!.contentLayout) { it is AdaptiveActionsToolbar } as AdaptiveActionsToolbar).menu.performIdentifierAction(itemId, 0)
        chat.idle()
        return shown
    }

    /** Long-presses the row of the open chat that shows [text]: the ids of the actions its selection shows. */
    internal fun actions(screen: NewConversationFragment, text: String): List<Int> {
        longPress(screen, text)
        val toolbar = find(screen.binding!!.contentLayout) { it is AdaptiveActionsToolbar } as AdaptiveActionsToolbar
        assertEquals(View.VISIBLE, toolbar.visibility)
        val shown = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.filter { it.isVisible }
        println("Long-pressed \"$text\": the actions are ${shown.map { it.title }}")
        return shown.map { it.itemId }
    }

    /** Presses the row showing [text] as long as a long press takes. */
    private fun longPress(screen: NewConversationFragment, text: String) {
        val list = screen.binding!!.messageList
        chat.shownIn(screen, text)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1600)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.last { text in chat.texts(it) }
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        chat.idle()
    }

    private fun find(view: View, predicate: (View) -> Boolean): View? = when {
        predicate(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), predicate) }
        else -> null
    }
}
