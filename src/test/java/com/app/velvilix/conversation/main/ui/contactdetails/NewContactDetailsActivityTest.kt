package com.app.velvilix.conversation.main.ui.contactdetails

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.tasks.ChatListMode
import app.di.AppComponent
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.awaitMain
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.GroupMembers
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.contactdetails.links.FragmentLinks
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragment
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.ChatLinkTest
import com.app.velvilix.conversation.main.xmpp.ChatServer
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.TestXmppClient
import com.app.velvilix.pointApiAt
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.util.dialog.HideChatDialogManager
import com.mukeshsolanki.OtpView
import com.sun.net.httpserver.HttpServer
import storage.AppDirectories
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The contact details (NewContactDetailsActivity) of a one-to-one chat with the chat link up (ChatLinkTest's
 * server and account, bob a plain client), opened as the user opens them: the chat's header tapped, or the info
 * button of the profile card of the chats list's picture. The app's API server is a local one that answers each
 * request from what it carries.
 */
@RunWith(RobolectricTestRunner::class)
class NewContactDetailsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as VelvilixApp

    /** The API server's requests, as "path body". */
    private val requests = LinkedBlockingQueue<String>()

    private fun withChatLink(block: (XmppConnectionService, TestXmppClient) -> Unit) {
        val api = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val body = exchange.requestBody.readBytes().decodeToString()
                requests.add("${exchange.requestURI.path} $body")
                // The answer names what the request was about (a report's item, a block's user).
                val about = Regex("\"(?:item|receiver)\":\"([^\"]*)\"").find(body)?.groupValues?.get(1).orEmpty()
                val reply = "{\"status\":true,\"message\":\"${exchange.requestURI.path.substringAfterLast('/')} $about\"}".toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, reply.size.toLong())
                exchange.responseBody.use { it.write(reply) }
            }
            start()
        }
        pointApiAt(api.address)
        try {
            ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
                val link = ChatLinkTest()
                val account = link.registerAs("alice", server)
                ConversationDataBaseManager.writableDatabase.delete("conversations", null, null)
                server.addUser("bob", "bob-secret")
                val service = link.connect(account)
                TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob -> block(service, bob) }
                service.accounts[0].xmppConnection?.disconnect()
            }
        } finally {
            api.stop(0)
        }
    }

    /** Bob writes [text] to alice; her chat with him, once it holds it. */
    private fun texts(service: XmppConnectionService, bob: TestXmppClient, text: String, type: String? = null): Conversation {
        val alice = service.accounts[0].jid.asBareJid()
        bob.send("<message to='$alice' type='chat' id='${text.hashCode()}'><body>${text.replace("\"", "&quot;")}</body>" +
            (type?.let { "<message_type>$it</message_type>" } ?: "") + "</message>")
        return awaitMain("bob's text in a chat") { service.getConversation(Jid.of(bob.jid))?.takeIf { c -> c.messages.any { it.body == text || type != null } } }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun chatsList(): ConversationOverviewBaseFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return generateSequence(listOf<Fragment>(main.supportFragmentManager.primaryNavigationFragment!!)) {
            it.flatMap { f -> f.childFragmentManager.fragments }.takeIf { f -> f.isNotEmpty() }
        }.flatten().filterIsInstance<ConversationOverviewBaseFragment>().first()
    }

    /** The texts of the chats list's rows, as it shows them after 3 s. */
    private fun listedChats(): List<List<String>> {
        val list = chatsList().fragmentBinding!!.recyclerViewConversationOverview
        repeat(30) { idle(); Thread.sleep(100) }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /** The laid-out rows of [list], once one shows [text]. */
    private fun rows(list: RecyclerView, text: String): List<View> = awaitMain("a row with $text") {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }.takeIf { r -> r.any { text in texts(it) } }
    }

    /** The chats list's row of the chat with [name]. */
    private fun chatRow(name: String): Pair<ConversationOverviewBaseFragment, View> {
        val list = chatsList()
        return list to rows(list.fragmentBinding!!.recyclerViewConversationOverview, name).first { name in texts(it) }
    }

    /** The chat with [name] opened from its row (ChatActivity's chat screen). */
    private fun openChat(name: String): NewConversationFragment {
        val (list, row) = chatRow(name)
        row.performClick()
        idle()
        val activity = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(list.requireActivity()).nextStartedActivity).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as NewConversationFragment
    }

    /** The chat's header tapped: the contact details it opens. */
    private fun detailsFromHeader(chat: NewConversationFragment): NewContactDetailsActivity {
        chat.binding!!.titleLayout.performClick()
        idle()
        val intent = shadowOf(chat.requireActivity()).nextStartedActivity
        assertEquals(NewContactDetailsActivity::class.java.name, intent.component?.className)
        detailsScreen = Robolectric.buildActivity(NewContactDetailsActivity::class.java, intent).setup()
        return detailsScreen.get().also { idle() }
    }

    /** The contact details [detailsFromHeader] opened last. */
    private lateinit var detailsScreen: ActivityController<NewContactDetailsActivity>

    private fun rowsOf(details: NewContactDetailsActivity, text: String) = rows(details.viewDataBinding.recyclerView, text)

    /** The view of the details' rows that shows [text]. */
    private fun viewWithText(details: NewContactDetailsActivity, text: String): View =
        rowsOf(details, text).firstNotNullOf { find(it) { v -> v is TextView && v.text.toString() == text } }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** The switch in the row whose label is [label]. */
    private fun switchOf(details: NewContactDetailsActivity, label: String): SwitchCompat =
        find(viewWithText(details, label).parent as View) { it is SwitchCompat } as SwitchCompat

    /** The texts a view shows, in view order. */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nextRequest(what: String): String = requests.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no $what request")

    /**
     * From the chat's header: the details show bob's name, about and number, his rows, the tabs and his link in the
     * links tab. Block sends the block request and the chat then sends bob nothing (the unblock dialog shows);
     * unblock undoes it. Mute for 8 hours stores the mute, and bob's next text posts no notification; unmute undoes it.
     * Saves the screen as target/contact-details.png.
     */
    @Test
    fun theHeaderOpensTheContactWhoseBlockAndMuteWork() = withChatLink { service, bob ->
        texts(service, bob, "Hi Alice")
        val chat = texts(service, bob, "{\"link\":\"https://example.com/menu\",\"title\":\"Menu\",\"messageBody\":\"Lunch menu https://example.com/menu\"}", "55")
        // Bob's about and number, as contact sync stores them.
        chat.contact.bioStatus = "At the gym"
        chat.contact.phoneNumber = "+971500000002"
        val screen = openChat("bob")
        val details = detailsFromHeader(screen)
        val toolbar = details.viewDataBinding.toolbar
        val shown = rowsOf(details, "Block").flatMap { texts(it) }
        println("The details show: ${toolbar.title} / ${toolbar.subtitle}; rows $shown; tabs " +
            texts(details.viewDataBinding.tabMedia.parent as View))
        assertEquals("bob", toolbar.title.toString())
        assertEquals("At the gym", toolbar.subtitle.toString())
        assertTrue(shown.containsAll(listOf("Media, links and docs", "Starred messages", "Mute", "Hide chat", "Export chat", "Clear chat", "Block", "Report")))
        assertTrue(shown.any { "971500000002" in it.filter(Char::isDigit) })
        details.viewDataBinding.tabLinks.performClick()
        val links = awaitMain("the links tab") {
            (details.supportFragmentManager.fragments.firstOrNull { it is FragmentLinks && it.view != null } as FragmentLinks?)
                ?.let { rows(it.viewDataBinding.recyclerView, "https://example.com/menu").flatMap { r -> texts(r) } }
        }
        println("The links tab shows: $links")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screenshot(details, "target/contact-details.png")

        viewWithText(details, "Block").performClick()
        val block = nextRequest("block")
        println("Block sent: $block")
        assertTrue(block.startsWith("/api/users/block-unblock-user") && block.contains("\"action\":\"BLOCK\"") && block.contains("bob"))
        awaitMain("bob blocked") { AccountUtils.checkIfContactIsBlocked(bob.jid).takeIf { it } }
        println("The row now reads: ${viewWithText(details, "Unblock").let { (it as TextView).text }}")
        screen.binding!!.messageInput.setText("Still there?")
        screen.binding!!.searchImage.performClick()
        idle()
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        println("Sending to bob while blocked shows: ${texts(refusal.window!!.decorView)}")
        refusal.dismiss()
        viewWithText(details, "Unblock").performClick()
        val unblock = nextRequest("unblock")
        println("Unblock sent: $unblock")
        assertTrue(unblock.contains("UNBLOCK") && unblock.contains("bob"))
        awaitMain("bob unblocked") { (!AccountUtils.checkIfContactIsBlocked(bob.jid)).takeIf { it } }
        screen.binding!!.messageInput.setText("Back again")
        screen.binding!!.searchImage.performClick()
        idle()
        val received = bob.await("<body>(.*?)</body>").groupValues[1]
        println("Bob's first text from alice: $received")
        assertEquals("Back again", received)

        switchOf(details, "Mute").performClick()
        val muteDialog = ShadowDialog.getLatestDialog() as AlertDialog
        val options = muteDialog.listView
        println("Mute offers: ${(0 until options.adapter.count).map { options.adapter.getItem(it) }}")
        options.performItemClick(options.getChildAt(1) ?: options, 1, 1)
        muteDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val stored = ConversationDataBaseManager.getConversationByUUID(chat.uuid)!!
        val hours = (stored.mutedTill - System.currentTimeMillis()) / 3_600_000.0
        println("Muted till ${stored.mutedTill} (in ${"%.2f".format(hours)} h); the row shows ${texts(viewWithText(details, "Mute").parent as View)}")
        assertTrue(hours in 7.9..8.0)
        val notifications = app.getSystemService(NotificationManager::class.java)
        bob.send("<message to='${service.accounts[0].jid.asBareJid()}' type='chat' id='m1'><body>Psst</body></message>")
        awaitMain("Psst") { chat.messages.firstOrNull { it.body == "Psst" } }
        println("Notifications while muted: ${shadowOf(notifications).allNotifications.size}")
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())

        switchOf(details, "Mute").performClick()
        idle()
        println("Unmuted: stored muted till ${ConversationDataBaseManager.getConversationByUUID(chat.uuid)!!.mutedTill}")
        assertFalse(ConversationDataBaseManager.getConversationByUUID(chat.uuid)!!.isMuted)
        bob.send("<message to='${service.accounts[0].jid.asBareJid()}' type='chat' id='m2'><body>Hello?</body></message>")
        val notification = awaitMain("a notification") { shadowOf(notifications).allNotifications.firstOrNull() }
        println("Bob's next text notifies: ${notification.extras.getCharSequence("android.text")}")
    }

    /**
     * From the chat's header: report sends the contact and the reason to the API server; export writes the chat's
     * file; hide (after the hidden chats' PIN) locks the chat: stored hidden, off the chats list; clear empties the
     * chat.
     */
    @Test
    fun theHeadersDetailsReportExportHideAndClearTheChat() = withChatLink { service, bob ->
        val settings = (app.generatedComponent() as AppComponent).preferenceManager.get()
        settings.memoryCache["contact_report_reasons"] = "[{\"reason\":\"Spam\",\"reasonArabic\":\"Spam\"}]"
        settings.memoryCache["hide_chat_pin"] = "1234"
        val chat = texts(service, bob, "Buy cheap watches")
        var details = detailsFromHeader(openChat("bob"))

        viewWithText(details, "Report").performClick()
        idle()
        val report = details.supportFragmentManager.findFragmentByTag(ReportContactDialogFragment.TAG) as ReportContactDialogFragment
        report.viewDataBinding.spinnerReport.setSelection(1)
        idle()
        report.viewDataBinding.tvSubmit.performClick()
        val sent = nextRequest("report")
        println("Report sent: $sent")
        assertTrue(sent.startsWith("/reportConversation") && sent.contains("\"item\":\"${bob.jid}\"") &&
            sent.contains("\"reason\":\"Spam\"") && sent.contains("\"type\":\"CONTACT\""))

        viewWithText(details, "Export chat").performClick()
        val file = awaitMain("the exported chat") {
            File(AppDirectories.getAppDirectoryPath(), AppDirectories.EXPORTED_CHATS_FOLDER).listFiles()
                ?.firstOrNull { it.name.startsWith("Chat with bob") && it.length() > 0 }
        }
        println("Exported ${file.name}: ${file.readText().trim()}")
        assertTrue(file.readText().contains("Buy cheap watches"))

        val before = listedChats()
        assertTrue(before.any { "bob" in it })
        switchOf(details, "Hide chat").performClick()
        idle()
        // Turned while the PIN dialog shows, the details come back with it, its title and text as they were; its
        // listener was the old screen, so it is closed there and the switch is tapped again.
        detailsScreen.recreate()
        idle()
        details = detailsScreen.get()
        val turned = details.supportFragmentManager.fragments.filterIsInstance<HideChatDialogManager>().single()
        val turnedTexts = listOf(R.id.tvDialogPinTitle, R.id.tvDialogPinContent).map { turned.requireView().findViewById<TextView>(it).text.toString() }
        println("Turned, the PIN dialog shows $turnedTexts")
        assertEquals(listOf(app.getString(R.string.hide_chat), app.getString(R.string.hide_chat_content)), turnedTexts)
        turned.requireView().findViewById<View>(R.id.dismiss).performClick()
        idle()
        switchOf(details, "Hide chat").performClick()
        idle()
        val pin = details.supportFragmentManager.fragments.filterIsInstance<HideChatDialogManager>().single()
        (pin.dialog!!.findViewById<View>(R.id.otpPinView) as OtpView).setText("1234")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        awaitMain("the chat hidden") { ConversationDataBaseManager.getConversationByUUID(chat.uuid)?.getAttribute("hidden_chat")?.takeIf { it == "1" } }
        val after = listedChats()
        println("Hidden: attribute hidden_chat=1; the chats list showed $before, now $after")
        assertTrue(after.none { "bob" in it })

        viewWithText(details, "Clear chat").performClick()
        awaitMain("the chat cleared") { chat.messages.isEmpty().takeIf { it } }
        println("Cleared: the chat holds ${chat.messages.size}, the database ${MessageDataBaseManager.getMessages(chat, 30, -1L).size}")
        assertTrue(MessageDataBaseManager.getMessages(chat, 30, -1L).isEmpty())
    }

    /**
     * From the profile card's info button (the chats list's picture): the details list a group both are in (its tap
     * opens that group's chat) and count the chat's starred message, whose row opens this chat's starred messages.
     */
    @Test
    fun theProfileCardsInfoShowsGroupsInCommonAndStarred() = withChatLink { service, bob ->
        val chat = texts(service, bob, "Remember the milk")
        MessageDataBaseManager.updateStarUnStarMessageByUuid(listOf(chat.messages.first { it.body == "Remember the milk" }.uuid), true)
        // A group alice and bob are in, as the group's join stores it.
        val account = service.accounts[0]
        val group = Conversation("Weekend", account, Jid.of("weekend@muclight.${account.jid.domain}"), 1)
        ConversationDataBaseManager.createConversation(group)
        for ((jid, name) in listOf(account.jid.asBareJid().toString() to "alice", bob.jid to "bob")) {
            GroupMembersDataBaseManager.addGroupMemberDetails(GroupMembers(group.uuid, group.jid.asBareJid().toString(), jid, name, "member", null))
        }

        val (list, row) = chatRow("bob")
        row.findViewById<View>(R.id.placed_view).performClick()
        val card = Robolectric.buildActivity(ProfileDialogActivity::class.java, shadowOf(list.requireActivity()).nextStartedActivity).setup().get()
        card.findViewById<View>(R.id.imageViewProfileInfo).performClick()
        val details = Robolectric.buildActivity(NewContactDetailsActivity::class.java, shadowOf(card).nextStartedActivity).setup().get()
        val starred = awaitMain("the starred count") { (viewWithText(details, "Starred messages").parent as View).let { texts(it) }.takeIf { "1" in it } }
        val groups = rowsOf(details, "Weekend").flatMap { texts(it) }
        println("The details show: starred $starred; groups in common $groups")
        assertTrue(groups.containsAll(listOf("Weekend")))

        viewWithText(details, "Starred messages").performClick()
        val starredOpened = shadowOf(details).nextStartedActivity
        println("The starred row opens ${starredOpened.component?.shortClassName} ${starredOpened.extras?.keySet()?.associateWith { starredOpened.extras?.get(it) }}")
        assertEquals(ChatListMode.SHOW_STARRED_CHAT, starredOpened.getSerializableExtra("isChatWindowRequest"))
        assertEquals(chat.uuid, starredOpened.getStringExtra("conversationUUID"))

        // The group's row (GroupsInCommonAdapter's item view).
        (viewWithText(details, "Weekend").parent.parent as View).performClick()
        idle()
        val groupOpened = shadowOf(details).nextStartedActivity
        println("The group's row opens ${groupOpened.component?.shortClassName} on ${VelvilixApp.getInstance().currentConversation?.name}")
        assertEquals(ChatActivity::class.java.name, groupOpened.component?.className)
        assertEquals(group.uuid, VelvilixApp.getInstance().currentConversation?.uuid)
    }

    /** Saves [details]' window as a PNG at [png] (blank unless run with -Drobolectric.graphicsMode=NATIVE). */
    private fun screenshot(details: NewContactDetailsActivity, png: String) {
        val root = details.window.decorView
        // At the display's size, the size the screen was laid out at (the pager keeps its pages' offsets).
        val (width, height) = details.resources.displayMetrics.let { it.widthPixels to it.heightPixels }
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File(png).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }
}
