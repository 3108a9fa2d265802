package com.app.velvilix.conversation.main.xmpp

import android.content.Intent
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.handBackPickedAndCropped
import com.app.velvilix.pictureApiServer
import com.app.velvilix.ui.settings.fragment.profile.ProfilePhotoBottomSheetFragment
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsOutGoingMessage
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.ui.groups.fragments.creategroup.CreateGroupFragment
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment
import com.app.velvilix.ui.chat.fragments.broadcast.name.BroadcastNameFragment
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import androidx.recyclerview.widget.RecyclerView
import android.content.ContentValues
import com.app.velvilix.ui.main.activity.MainActivity
import androidx.fragment.app.Fragment
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment
import app.ui.binding.EditorScreenBinding
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import java.io.File
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import java.time.Duration
import java.net.InetAddress
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The chat link against a local chat server (Vysper, [ChatServer]): the app, registered as alice,
 * connects when its screens start the service, sends the texts typed in a chat to bob (a plain
 * socket client), takes bob's answer into the chat, the database and the chats screen, and
 * carries a group made from the new-item menu to the server and its texts to bob.
 */
@RunWith(RobolectricTestRunner::class)
class ChatLinkTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Bob's text reaches alice's chat, the database and the chats list (last message, one unread), and bob gets
     * its delivery marker; the chat opened from its row tells bob it was read, and the list's unread goes. Texts
     * typed there and sent with the send button reach bob (a blank one sends nothing) and show, also in the chat
     * opened again.
     */
    @Test
    fun textsTypedInAChatReachBobAndHisAnswerComesBack() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val account = registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            val service = connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                val chat = service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid))
                bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-1'><body>Hi Alice</body>" +
                    "<markable xmlns='urn:xmpp:chat-markers:0'/></message>")
                waitFor { chat.messages.firstOrNull { it.body == "Hi Alice" } }
                // The parser adds the message to the chat before it writes it to the database.
                val stored = waitFor { MessageDataBaseManager.getMessages(chat, 30, -1L).map { it.body }.takeIf { "Hi Alice" in it } }
                println("Stored for the chat: $stored")
                assertTrue(stored.contains("Hi Alice"))
                val receipt = bob.await("<message[^>]*>(?:(?!</message>).)*id=.bob-1.*?</message>").value
                println("Bob got back: $receipt")
                assertTrue(receipt.contains("urn:xmpp:chat-markers:0"))
                val rows = chatsListRows(chatsList()) { r -> r.any { "Hi Alice" in it } }
                println("The chats screen lists: $rows")
                assertTrue("last message and one unread", rows.single { "Hi Alice" in it }.containsAll(listOf("bob", "1")))

                // Opened from its row, the chat is read: bob gets the read marker, the chats list no unread.
                val screen = openFromChatsList("bob")
                val read = bob.await("<message[^>]*>(?:(?!</message>).)*<displayed[^>]*id=.bob-1.*?</message>").value
                println("Bob got the read marker: $read")
                val after = chatsListRows(chatsList()) { r -> r.any { "Hi Alice" in it } }
                println("The chats screen lists once read: $after")
                assertEquals(0, chat.unreadCount)
                assertTrue("no unread", "1" !in after.single { "Hi Alice" in it })

                for (text in listOf("Hello Bob", "Are you there?", "   ")) {
                    screen.binding!!.messageInput.setText(text)
                    screen.binding!!.searchImage.performClick()
                    idle()
                }
                val bodies = (1..2).map { bob.await("<body>(.*?)</body>").groupValues[1] }
                println("Bob received: $bodies")
                assertEquals(listOf("Hello Bob", "Are you there?"), bodies)
                assertEquals("an empty text sends nothing", 2, chat.messages.count { it.isMessageConsiderAsOutGoingMessage() })
                val texts = listOf("Hi Alice", "Hello Bob", "Are you there?")
                val open = shownIn(screen, "Are you there?")
                println("Alice's open chat shows: $open")
                val reopened = shownIn(openFromChatsList("bob"), "Are you there?")
                println("Alice's chat opened again shows: $reopened")
                for (shown in listOf(open, reopened)) assertEquals(texts, shown.flatten().filter { it in texts })
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /**
     * The open chat's header shows the contact's name; typing in the text field sends bob "composing"; bob's
     * "composing" shows "typing…" under the name until his "paused"; a tap on the name opens the contact's details.
     * Saves the screen as target/chat.png.
     */
    @Test
    fun headerShowsTheContactAndTypingGoesBothWays() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val account = registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            val service = connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                val chat = service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid))
                bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-2'><body>Lunch?</body></message>")
                waitFor { chat.messages.firstOrNull { it.body == "Lunch?" } }
                val screen = openFromChatsList("bob")
                val header = screen.binding!!
                println("Header: ${header.titleText.text} / ${header.subtitleText.text}")
                assertEquals("bob", header.titleText.text.toString())

                header.messageInput.setText("S")
                val composing = bob.await("<message[^>]*>(?:(?!</message>).)*<composing xmlns=.http://jabber.org/protocol/chatstates.*?</message>").value
                println("Bob got: $composing")

                bob.send("<message to='${account.jid.asBareJid()}' type='chat'><composing xmlns='http://jabber.org/protocol/chatstates'/></message>")
                val typing = waitFor { refreshed(); header.subtitleText.text.toString().takeIf { it == app.getString(R.string.typing) } }
                println("Header while bob types: ${header.titleText.text} / $typing")
                header.messageInput.setText("Sure, at noon")
                shownIn(screen, "Lunch?")
                screenshot(screen, "target/chat.png")
                bob.send("<message to='${account.jid.asBareJid()}' type='chat'><paused xmlns='http://jabber.org/protocol/chatstates'/></message>")
                val after = waitFor { refreshed(); header.subtitleText.text.toString().takeIf { it != typing } }
                println("Header once bob paused: $after")
                // The header's name opens the contact's details.
                header.titleLayout.performClick()
                idle()
                assertEquals(NewContactDetailsActivity::class.java.name, shadowOf(screen.requireActivity()).nextStartedActivity.component?.className)
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /** Bob's presence says he is idle, without since when: his chat, opened from its row, shows him last seen. */
    @Test
    fun bobIdleWithoutASinceShowsLastSeenInHisChat() {
        withPeer("bob") { account, service, bob ->
            val chat = service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid))
            bob.send("<presence to='${account.jid.asBareJid()}'><idle xmlns='urn:xmpp:idle:1'/></presence>")
            bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-3'><body>Back soon</body></message>")
            waitFor { chat.messages.firstOrNull { it.body == "Back soon" } }
            val header = openFromChatsList("bob").binding!!
            val subtitle = waitFor { refreshed(); header.subtitleText.text.toString().takeIf { it.isNotEmpty() } }
            println("Header: ${header.titleText.text} / $subtitle")
            assertTrue(subtitle, subtitle.startsWith(app.getString(R.string.last_seen_at, "")))
        }
    }

    /** A chat with 45 stored messages opens on its newest; scrolled to the top, the older ones load and show. */
    @Test
    fun olderMessagesShowWhenScrolledBack() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val account = registerAs("alice", server)
            // The chat with carol as a fresh start finds it stored: 45 messages, one a minute.
            val chat = Conversation("carol", account, Jid.of("carol-${System.nanoTime()}@${server.domain}"), 0)
            ConversationDataBaseManager.createConversation(chat)
            val start = System.currentTimeMillis() - 60 * 60_000L
            for (i in 1..45) MessageDataBaseManager.createMessage(Message(chat, "Message $i", 0, 0).apply { time = start + i * 60_000L })
            val service = connect(account)
            val restored = waitFor { service.conversations.firstOrNull { it.uuid == chat.uuid }?.takeIf { it.messages.isNotEmpty() } }
            println("Restored: ${restored.messages.size} of 45")
            val screen = openFromChatsList(chat.jid.local!!)
            val list = screen.binding!!.messageList
            fun shown(): List<String> = list.run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 600)
                (0 until childCount).flatMap { texts(getChildAt(it)) }.filter { it.startsWith("Message ") }
            }
            val first = waitFor { shown().takeIf { "Message 45" in it } }
            println("The chat opens on: $first (${restored.messages.size} held)")
            assertEquals(30, restored.messages.size)
            val top = waitFor {
                list.scrollToPosition(0)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                shown().takeIf { "Message 1" in it }
            }
            println("Scrolled to the top: $top")
            assertEquals(45, restored.messages.size)
        }
    }

    /**
     * A new group from the chats screen's new-item menu: bob and carol picked, Next; on the group's screen carol is taken
     * out again, a picture picked (the picture's photo source sheet, its gallery row), the name typed and create tapped:
     * the room is made on the server (MUC Light, the queries the app's group code sends) with bob, the picture goes to
     * the API server as the new group's and the room takes its link, the app takes its announcement into a group chat,
     * and a text sent there reaches bob. A new
     * broadcast list the same way: bob and carol picked, Next, its name saved: the list is made on the server.
     */
    @Test
    fun aGroupCreatedWithBobCarriesTextsToHim() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val groups = MucLightRooms(server.runtimeContext, "muclight")
            server.runtimeContext.registerComponent(groups)
            val lists = MucLightRooms(server.runtimeContext, "multicast")
            server.runtimeContext.registerComponent(lists)
            val account = registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            server.addUser("carol", "carol-secret")
            val service = connect(account)
            val asked = java.util.concurrent.LinkedBlockingQueue<String>()
            val api = pictureApiServer(asked)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                // The device is online (the create button checks the active network's internet capability); bob and
                // carol are in the phone's contacts.
                val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
                shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                    ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
                val carol = "carol@${server.domain}"
                PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
                for ((name, number, jid) in listOf(Triple("Bob", "+971500000002", bob.jid), Triple("Carol", "+971500000003", carol))) {
                    PhoneContactsDataBaseManager.writableDatabase.insert("phone_contacts", null, ContentValues().apply {
                        put("name", name); put("number", number); put("j_id", jid)
                    })
                }
                val (groupHost, picker) = pickerFromNewItemMenu(app.getString(R.string.new_chat), R.id.newGroup)
                pick(picker, "Bob", "Carol")
                com.galtero.sdk.ui.fragments.profile.saveScreen(groupHost, "target/new-group-picker.png")
                picker.viewDataBinding.fabNext.performClick()
                idle()
                val (form, carolRow) = newGroupsFormAndCarolsRow(groupHost)
                carolRow.binding.avatarIcon.performClick()
                println("The group's screen: ${form.labelOne.text}")
                form.footerLayout.performClick()
                idle()
                val sheet = waitFor { groupHost.navHostFragment.childFragmentManager.fragments.filterIsInstance<ProfilePhotoBottomSheetFragment>().firstOrNull() }.viewDataBinding
                println("The picture's sheet: \"${sheet.titleText.text}\", rows ${listOf(sheet.galleryRow, sheet.cameraRow, sheet.avatarRow, sheet.deleteRow).filter { it.visibility == View.VISIBLE }.map { it.text }}")
                sheet.galleryRow.performClick()
                idle()
                handBackPickedAndCropped(groupHost, "weekend.png")
                form.secondTextInput.setText("Weekend")
                form.fab.performClick()
                val (roomJid, room) = waitFor { groups.rooms.entries.firstOrNull() }.toPair()
                println("Room on the server: $roomJid \"${room.name}\" owner ${room.owner} members ${room.members}")
                assertEquals("Weekend", room.name)
                assertEquals(listOf(bob.jid), room.members)
                val picture = waitFor { room.configuration["image_url"] }
                println("The API server got ${asked.toList()}; the room's picture: $picture")
                assertTrue(asked.single().startsWith("POST /uploadGroupImage?podcastId=") && picture.endsWith("/images/weekend.png"))
                println("Bob was told: " + bob.await("<message[^>]*roomname=[^>]*>.*?</message>").value)

                val group = waitFor { service.getConversation(Jid.of(roomJid))?.takeIf { it.mode == 1 } }
                waitFor { GroupMembersDataBaseManager.getGroupMemberByJID(roomJid, bob.jid) }
                println("Alice's group: ${group.jid} mode ${group.mode} subject ${group.mucOptions.subject}")
                val chat = openFromChatsList("Weekend")
                chat.binding!!.messageInput.setText("See you Saturday")
                chat.binding!!.searchImage.performClick()
                idle()
                val message = bob.await("<message[^>]*>(?:(?!</message>).)*See you Saturday.*?</message>").value
                println("Bob received in the group: $message")
                assertTrue(message.contains("See you Saturday") && message.contains(roomJid))

                val (listHost, recipients) = pickerFromNewItemMenu(app.getString(R.string.new_broad_cast))
                pick(recipients, "Bob", "Carol")
                recipients.viewDataBinding.fabNext.performClick()
                idle()
                val naming = waitFor { listHost.navHostFragment.childFragmentManager.fragments.filterIsInstance<BroadcastNameFragment>().firstOrNull() }
                naming.viewDataBinding.etBroadcastName.setText("Neighbours")
                naming.viewDataBinding.btnSave.performClick()
                val (listJid, list) = waitFor { lists.rooms.entries.firstOrNull() }.toPair()
                println("Broadcast list on the server: $listJid \"${list.name}\" owner ${list.owner} members ${list.members}")
                assertEquals("Neighbours", list.name)
                assertEquals(listOf(bob.jid, carol), list.members)
                // The suite's tests share the database: the phone's contacts are left as found.
                PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
            }
            api.stop(0)
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /** On the new group's screen, a participant's remove icon tapped twice quickly takes out only that participant. */
    @Test
    fun aParticipantsRemoveTappedTwiceTakesOutOnlyThem() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val service = connect(registerAs("alice", server))
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
            for ((name, number) in listOf("Bob" to "+971500000002", "Carol" to "+971500000003")) {
                PhoneContactsDataBaseManager.writableDatabase.insert("phone_contacts", null, ContentValues().apply {
                    put("name", name); put("number", number); put("j_id", "${name.lowercase()}@${server.domain}")
                })
            }
            val (groupHost, picker) = pickerFromNewItemMenu(app.getString(R.string.new_chat), R.id.newGroup)
            pick(picker, "Bob", "Carol")
            tap(picker.viewDataBinding.fabNext)
            idle()
            val (form, carolRow) = newGroupsFormAndCarolsRow(groupHost)
            tap(carolRow.binding.avatarIcon)
            tap(carolRow.binding.avatarIcon)
            refreshed()
            val left = (0 until form.recyclerView.childCount).map {
                (form.recyclerView.findContainingViewHolder(form.recyclerView.getChildAt(it)) as creategroup.ParticipantViewHolder).binding.nameText.text.toString()
            }
            println("After two taps on Carol's remove: ${form.labelOne.text}, rows $left")
            assertEquals(listOf("Bob"), left)
            assertEquals(app.getString(R.string.number_of_participant, "1"), form.labelOne.text.toString())
            PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /** The new group's screen the picker of [groupHost] leads to: its form, and its row of Carol once it shows. */
    private fun newGroupsFormAndCarolsRow(groupHost: IndependentActivity): Pair<EditorScreenBinding, creategroup.ParticipantViewHolder> {
        val screen = waitFor { groupHost.navHostFragment.childFragmentManager.primaryNavigationFragment as? CreateGroupFragment }
        val form = screen.viewDataBinding as EditorScreenBinding
        val carolRow = waitFor {
            (0 until form.recyclerView.childCount).map { form.recyclerView.findContainingViewHolder(form.recyclerView.getChildAt(it)) as creategroup.ParticipantViewHolder }
                .firstOrNull { it.binding.nameText.text == "Carol" }
        }
        return form to carolRow
    }

    /** Taps [view] as a finger does: it is shown, with a size. */
    private fun tap(view: View) {
        assertTrue("the tapped view is shown with a size", view.isShown && view.width > 0 && view.height > 0)
        view.performClick()
    }

    /**
     * The chats screen's new-item menu's row [item] tapped, then the shown [option] of the screen it opens
     * (IndependentActivity), if any: the participants picker it leads to.
     */
    private fun pickerFromNewItemMenu(item: String, option: Int? = null): Pair<IndependentActivity, NewAddParticipantsFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<View>(R.id.new_item_button).performClick()
        val menu = (shadowOf(app).latestPopupWindow.contentView as RecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        (0 until menu.childCount).map { menu.getChildAt(it) }.single { item in texts(it) }.performClick()
        val host = Robolectric.buildActivity(IndependentActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        option?.let { host.findViewById<View>(it) }?.let {
            assertTrue("the option is shown with a size", it.isShown && it.width > 0 && it.height > 0)
            it.performClick()
            idle()
        }
        return host to host.navHostFragment.childFragmentManager.primaryNavigationFragment as NewAddParticipantsFragment
    }

    /** Taps the picker's rows of the contacts [names], as its screen lays them out. */
    private fun pick(picker: NewAddParticipantsFragment, vararg names: String) {
        val list = picker.viewDataBinding.recyclerViewContacts
        for (name in names) {
            waitFor {
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) }
            }.performClick()
            idle()
        }
    }

    /**
     * Stores the account as registration leaves it (the session token, whose userId claim names
     * the user (held decrypted, see below), the registered flag, the accounts row with the token as password), pointed at the
     * local server; the server knows the user with that password and its certificate is one the
     * app remembers.
     */
    internal fun registerAs(user: String, server: ChatServer): Account {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val token = encoder.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." +
            encoder.encodeToString("{\"userId\":\"$user\"}".toByteArray()) + "." +
            encoder.encodeToString("signature".toByteArray())
        // The app's settings (one instance, the app component's) encrypt through the AndroidKeyStore,
        // which the host lacks: the token is put where a read finds it first, the decrypted cache.
        val settings = ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get()
        settings.memoryCache["token"] = token
        settings.putBoolean("user_registration_status", true)
        val account = Account(Jid.of(settings.getUserId() + "@" + server.domain).asBareJid(), settings.token, "")
        account.hostname = InetAddress.getLoopbackAddress().hostAddress
        account.port = server.port
        // A fresh install's table (the suite's tests share one database).
        AccountsDataBaseManager.writableDatabase.delete("accounts", null, null)
        AccountsDataBaseManager.createAccount(account)
        server.addUser(user, token)
        remember(server.certificate)
        return account
    }

    /** Puts [certificate] in the app's store of remembered server certificates (MemorizingTrustManager's). */
    private fun remember(certificate: Certificate) {
        val store = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        store.setCertificateEntry("chat-server", certificate)
        File(app.filesDir, "KeyStore.bks").outputStream().use { store.store(it, "MTM".toCharArray()) }
    }

    /** The service as the screens bind and start it (XmppActivity.connectToBackend); waits until the account is bound. */
    internal fun connect(account: Account): XmppConnectionService {
        AccountUtils.invalidateAccount()
        val service = bindXmppService(app)
        service.onStartCommand(Intent(app, XmppConnectionService::class.java).setAction("ui"), 0, 1)
        val bound = waitFor { service.accounts.firstOrNull()?.takeIf { it.status == Account.State.ONLINE } }
        println("Alice is online as ${bound.jid} (stored as ${account.jid})")
        return service
    }

    /** Alice registered and connected to a local chat server, [peer] a plain client there, for [block]. */
    internal fun withPeer(peer: String, block: (account: Account, service: XmppConnectionService, client: TestXmppClient) -> Unit) {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val account = registerAs("alice", server)
            server.addUser(peer, "$peer-secret")
            val service = connect(account)
            TestXmppClient(server.port, server.domain, peer, "$peer-secret", server.certificate).use { block(account, service, it) }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /** The chats screen (MainActivity's chats tab) as a user finds it. */
    internal fun chatsList(): ConversationOverviewBaseFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return generateSequence(listOf<Fragment>(main.supportFragmentManager.primaryNavigationFragment!!)) {
            it.flatMap { f -> f.childFragmentManager.fragments }.takeIf { f -> f.isNotEmpty() }
        }.flatten().filterIsInstance<ConversationOverviewBaseFragment>().first()
    }

    /** The texts of the chats screen's rows, once [until] holds for them. */
    internal fun chatsListRows(list: ConversationOverviewBaseFragment, until: (List<List<String>>) -> Boolean): List<List<String>> = waitFor {
        list.fragmentBinding!!.recyclerViewConversationOverview.run {
            measure(0, 0); layout(0, 0, 1080, 1920)
            (0 until childCount).map { texts(getChildAt(it)) }.takeIf(until)
        }
    }

    /** Taps the chats screen's row of the chat with [name]: the chat screen it opens (ChatActivity's nav host). */
    internal fun openFromChatsList(name: String) = openChatFromChatsList(name) as NewConversationFragment

    /** Taps the chats screen's row of the chat with [name]: the screen it opens in ChatActivity's nav host. */
    internal fun openChatFromChatsList(name: String): Fragment {
        val list = chatsList()
        val rows = list.fragmentBinding!!.recyclerViewConversationOverview
        chatsListRows(list) { r -> r.any { name in it } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in texts(it) }.performClick()
        idle()
        val intent = shadowOf(list.requireActivity()).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Saves [screen]'s window as a PNG at [png] (blank unless run with -Drobolectric.graphicsMode=NATIVE). */
    internal fun screenshot(screen: Fragment, png: String) {
        val root = screen.requireActivity().window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(png).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The texts of the chat screen's message rows, once one shows [text] (the screen refreshes at most every 500 ms). */
    internal fun shownIn(screen: NewConversationFragment, text: String): List<List<String>> = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        screen.binding!!.messageList.run {
            measure(0, 0); layout(0, 0, 1080, 4000)
            (0 until childCount).map { texts(getChildAt(it)) }.takeIf { rows -> rows.any { text in it } }
        }
    }

    /** The texts a row shows, in view order. */
    internal fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.visibility == android.view.View.VISIBLE }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of the chat [screen]'s list that shows [text], with the list laid out as a 1080 x 1920 screen draws it. */
    internal fun rowShowing(screen: Fragment, text: String): View = waitFor {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.message_list)
        refreshed()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
    }

    /** [view]'s left and top edge in the list that holds its row. */
    internal fun placeInList(view: View): Pair<Int, Int> {
        var left = 0
        var top = 0
        var at = view
        while (at !is RecyclerView) {
            left += at.left
            top += at.top
            at = at.parent as View
        }
        return left to top
    }

    internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the chat screen refresh (it does at most every 500 ms). */
    internal fun refreshed() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Runs the main looper until [probe] gives a value (20 s at most). */
    internal fun <T : Any> waitFor(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(50)
        }
    }
}

/** A finger's touch on [list] at ([x], [y]): DOWN, then UP 50 ms later (the caller lets the main looper run). */
internal fun touchAt(list: View, x: Float, y: Float) {
    val down = SystemClock.uptimeMillis()
    list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
}
