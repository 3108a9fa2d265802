package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.failingOnAppThrows
import android.os.Looper
import android.view.View
import android.content.Intent
import androidx.navigation.findNavController
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.app.velvilix.util.recorderview.AudioRecordView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerTabStrip
import androidx.viewpager.widget.ViewPager
import com.app.velvilix.conversation.main.ui.contactdetails.links.FragmentLinks
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.invitelink.InviteByLinkFragment
import org.robolectric.shadows.ShadowDialog
import app.ui.binding.ReportContactLayoutBinding
import com.app.velvilix.pointApiAt
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONArray
import org.json.JSONObject
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import app.config3.CommunicationUrlHolder
import com.app.velvilix.R
import com.app.velvilix.conversation.main.xmpp.ChatLinkTest
import com.app.velvilix.conversation.main.xmpp.ChatServer
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.MucLightRooms
import com.app.velvilix.conversation.main.xmpp.TestXmppClient
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment
import com.galtero.sdk.ui.fragments.profile.saveScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A channel against the local chat server (ChatServer, its rooms MucLightRooms): the server tells alice she owns the
 * channel "News" and bob that he follows it; alice opens it from its row on the chats screen.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Opened from its row on the chats screen, the owner's channel screen shows the channel's name and picture in its
     * header and the input bar; a post reaches bob.
     */
    @Test
    fun theOwnerPostsAndTheFollowerReceivesIt() = withChannel { screen, room, bob ->
        val bar = screen.binding!!
        val picture = bar.userAvatar.findViewById<android.widget.ImageView>(R.id.avatar_image_view)
        println("The channel's header: \"${bar.titleText.text}\", picture ${picture.drawable}")
        assertEquals("News", bar.titleText.text.toString())
        assertTrue(picture.isVisible && picture.drawable != null)
        waitFor { bar.typingLayout.takeIf { it.visibility == View.VISIBLE } }
        println("The owner's channel screen: input bar shown, owner=${screen.isAdminPrivilage}")
        bar.messageInput.setText("First post")
        bar.searchImage.performClick()
        idle()
        val post = bob.await("<message[^>]*>(?:(?!</message>).)*First post.*?</message>").value
        println("Bob received in the channel: $post")
        assertTrue(post.contains("First post") && post.contains(room))
    }

    /**
     * The owner types a text with a link: the card above the input shows the linked page's title (a local server
     * titles each page after its path), with send shown and the recorder hidden; the post sent while the card shows
     * reaches bob as the send path builds it (its text; the path reads no link metadata). Typed again, the card's
     * cancel closes it; the cleared text hides send and brings the recorder back.
     */
    @Test
    fun theOwnersLinkShowsItsPreview() {
        val pages = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val page = "<html><head><title>Page ${exchange.requestURI.path.trim('/')}</title></head></html>".toByteArray()
                exchange.responseHeaders.add("Content-Type", "text/html")
                exchange.sendResponseHeaders(200, page.size.toLong())
                exchange.responseBody.use { it.write(page) }
            }
            start()
        }
        try {
            withChannel { screen, room, bob ->
                val bar = screen.binding!!
                val recorder = waitFor { bar.typingLayout.children.filterIsInstance<AudioRecordView>().firstOrNull() }
                val link = "http://${pages.address.address.hostAddress}:${pages.address.port}/news"
                bar.messageInput.setText("Read $link")
                val card = waitFor { bar.root.findViewById<View>(R.id.linkPreviewContainer)?.takeIf { it.visibility == View.VISIBLE } }
                val title = card.findViewById<TextView>(R.id.title).text.toString()
                println("Typed \"${bar.messageInput.text}\": preview \"$title\" (${card.findViewById<TextView>(R.id.linkTextView).text}), send ${bar.searchImage.isVisible}, recorder ${recorder.isVisible}")
                assertEquals("Page news", title)
                assertTrue(bar.searchImage.isVisible && !recorder.isVisible)

                bar.searchImage.performClick()
                idle()
                val post = bob.await("<message[^>]*>(?:(?!</message>).)*Read http.*?</message>").value
                println("Bob received in the channel: $post")
                assertTrue(post.contains("Read $link") && post.contains(room))

                bar.messageInput.setText("Again $link")
                waitFor { card.takeIf { it.visibility == View.VISIBLE } }
                card.findViewById<View>(R.id.cancel).performClick()
                println("Cancel tapped: preview shown ${card.isVisible}")
                assertEquals(View.GONE, card.visibility)

                bar.messageInput.setText("")
                idle()
                println("Text cleared: send ${bar.searchImage.isVisible}, recorder ${recorder.isVisible}")
                assertTrue(!bar.searchImage.isVisible && recorder.isVisible)
            }
        } finally {
            pages.stop(0)
        }
    }

    /**
     * The header opens the channel's info; its link row (after the one-time caution, confirmed) opens the invite
     * link screen, which shows the channel's link (the channel code base and the server's link id) and shares it.
     */
    @Test
    fun channelInfoShowsAndSharesTheLink() = withChannel { screen, _, _ ->
        val settings = ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get()
        settings.memoryCache["addToChannelQRCodeBaseUrl"] = "https://join.example/channel"
        screen.binding!!.titleLayout.performClick()
        idle()
        val info = shown<ChannelInfoFragment>(screen)
        println("The header opened: ${info.javaClass.simpleName} for ${info.conversation?.jid}")
        assertEquals(screen.conversation, info.conversation)

        info.viewDataBinding.groupLinkLayout.groupLinkContainer.scrolledOnScreen().performClick()
        val caution = ShadowDialog.getLatestDialog() as AlertDialog
        println("Caution: ${caution.findViewById<TextView>(android.R.id.message)?.text}")
        caution.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val invite = shown<InviteByLinkFragment>(screen)
        val linkText = invite.view!!.findViewById<TextView>(R.id.linkText).text.toString()
        println("The invite link screen shows: $linkText")
        assertEquals("https://join.example/channel?resourceId=Ch42", linkText)
        val rows = waitFor { invite.view!!.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.adapter!!.itemCount > 0 } }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        val share = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { row -> texts(row).contains(app.getString(R.string.share_link)) }
        share.performClick()
        idle()
        val chooser = shadowOf(screen.requireActivity()).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        println("Shared: ${sent.action} \"${sent.getStringExtra(Intent.EXTRA_TEXT)}\"")
        assertEquals(linkText, sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * The channel's info shows its media, links and documents as tabs; the Links title tapped turns to the links page
     * (the pager resumes the page it shows).
     */
    @Test
    fun channelInfoShowsTheMediaLinksAndDocumentsTabs() = withChannel { screen, _, _ ->
        screen.binding!!.titleLayout.performClick()
        idle()
        val info = shown<ChannelInfoFragment>(screen)
        val pager = waitFor { info.view!!.findViewById<ViewPager>(R.id.pager) }.scrolledOnScreen() as ViewPager
        val strip = pager.children.filterIsInstance<PagerTabStrip>().single()
        println("The info's tabs: ${texts(strip)} (${strip.width}x${strip.height}), pages ${(0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) }}")
        assertEquals(listOf("", "Media", "Links"), texts(strip))
        assertTrue(strip.isShown && strip.height > 0)
        val links = strip.children.filterIsInstance<TextView>().first { it.text == "Links" }
        links.performClick()
        idle()
        val page = waitFor { info.childFragmentManager.fragments.filterIsInstance<FragmentLinks>().singleOrNull()?.takeIf { it.isResumed } }
        println("Links tapped: page ${pager.currentItem}, ${page.javaClass.simpleName} resumed, shown ${page.view!!.isShown}")
        assertEquals(1, pager.currentItem)
        assertTrue(page.view!!.isShown)
    }

    /**
     * A follower reports the channel from its info: the report row opens the report dialog; with a reason picked, its
     * submit sends the report (the channel, type CHANNEL, the reason) to the API server, a local server that answers
     * from what the report carries.
     */
    @Test
    fun aFollowerReportsTheChannel() {
        val reports = LinkedBlockingQueue<JSONObject>()
        val api = apiServer { path, _, body ->
            val report = JSONObject(body)
            reports.add(report.put("path", path))
            val taken = report.optString("item").isNotEmpty() && report.optString("reason").isNotEmpty()
            JSONObject().put("status", taken).put("message", "${report.optString("type")} ${report.optString("item")} reported")
        }
        val settings = ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get()
        // The remote config's report reasons, where the settings' reads find them first (the decrypted cache).
        settings.memoryCache["contact_report_reasons"] = """[{"reason":"Spam","reasonArabic":"Spam"}]"""
        try {
            withChannel(owner = false) { screen, room, _ ->
                screen.binding!!.titleLayout.performClick()
                idle()
                val info = shown<ChannelInfoFragment>(screen)
                val row = info.viewDataBinding.reportLayout
                waitFor { row.takeIf { it.visibility == View.VISIBLE } }
                row.scrolledOnScreen().performClick()
                idle()
                val host = screen.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_chat)!!
                val dialog = waitFor { host.childFragmentManager.fragments.filterIsInstance<ReportContactDialogFragment>().firstOrNull() }
                val form = dialog.viewDataBinding as ReportContactLayoutBinding
                println("Report dialog: \"${form.tvReportHeading.text}\", reasons ${(0 until form.spinnerReport.adapter.count).map { form.spinnerReport.adapter.getItem(it) }}")
                form.spinnerReport.setSelection(1)
                dialog.dialog!!.window!!.decorView.run {
                    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                    layout(0, 0, 1080, measuredHeight)
                }
                idle()
                form.tvSubmit.performClick()
                val report = waitFor { idle(); reports.poll() }
                println("The API server got: $report")
                assertEquals("/reportConversation", report.getString("path"))
                assertEquals(room, report.getString("item"))
                assertEquals("CHANNEL", report.getString("type"))
                assertEquals("Spam", report.getString("reason"))
                val closed = waitFor { dialog.takeIf { !it.isAdded } }
                println("The report dialog closed: ${!closed.isAdded}")
            }
        } finally {
            api.stop(0)
        }
    }

    /**
     * The owner's channel info lists the subscribers (its subscribers row) and the administrators (its administrators
     * row) as the API server, a local server answering from the chat server's rooms, gives them for the channel.
     */
    @Test
    fun theOwnerListsSubscribersAndAdministrators() {
        val api = apiServer { path, query, _ ->
            val room = rooms.rooms[query["channelId"] + "@" + CommunicationUrlHolder.ConversationInfo.channelDomain]
            val role = query["role"]?.toInt()
            val users = when (role) { 1 -> listOfNotNull(room?.owner); else -> room?.members.orEmpty() }
            println("API: $path $query")
            JSONObject().put("status", room != null).put("result", JSONArray(users.map {
                JSONObject().put("jid", it.substringBefore("@")).put("displayName", it.substringBefore("@")).put("role", role)
            }))
        }
        try {
            withChannel { screen, _, _ ->
                screen.binding!!.titleLayout.performClick()
                idle()
                // Each row of the info screen as it shows now (back from a list, the screen's view is made anew).
                for ((row, expected) in listOf<Pair<(ChannelInfoFragment) -> View, String>>(
                    { info: ChannelInfoFragment -> info.viewDataBinding.subscriberRequestsLayout } to "bob",
                    { info: ChannelInfoFragment -> info.viewDataBinding.administratorsLayout.administratorsContainer } to "alice")) {
                    // The subscribers row shows once the owner's affiliation is read (SearchQueryHandler).
                    val tapped = waitFor { row(shown<ChannelInfoFragment>(screen)).takeIf { it.isShown } }
                    saveScreen(screen.requireActivity(), "target/channel-info.png")
                    tapped.scrolledOnScreen().performClick()
                    idle()
                    val list = shown<SubscribersFragment>(screen)
                    val rows = waitFor {
                        list.viewDataBinding.contactList.run {
                            measure(0, 0); layout(0, 0, 1080, 1920)
                            (0 until childCount).map { texts(getChildAt(it)) }.takeIf { r -> r.any { expected in it } }
                        }
                    }
                    println("${list.requestType.let { if (it == 1) "Administrators" else "Subscribers" }} shown: $rows")
                    assertTrue(rows.single().contains(expected))
                    screen.requireActivity().findNavController(R.id.nav_host_chat).navigateUp()
                    idle()
                }
            }
        } finally {
            api.stop(0)
        }
    }

    /** The app's API server: a local server whose [answer] makes each reply from the request's path, query and body. */
    private fun apiServer(answer: (String, Map<String, String>, String) -> JSONObject): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
                    .associate { java.net.URLDecoder.decode(it.substringBefore("="), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                val reply = answer(exchange.requestURI.path, query, exchange.requestBody.readBytes().decodeToString())
                    .toString().toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, reply.size.toLong())
                exchange.responseBody.use { it.write(reply) }
            }
            start()
            pointApiAt(address)
        }

    /** The chat server's rooms, for the API server's answers. */
    private lateinit var rooms: MucLightRooms

    /**
     * Alice (the app) owns the channel "News" on the chat server and bob follows it (with [owner] false, the other way
     * round); the server tells both. [job] gets the channel screen opened from its row on the chats screen, the
     * channel's jid and bob.
     */
    private fun withChannel(owner: Boolean = true, job: (ChannelFragment, String, TestXmppClient) -> Unit) = failingOnAppThrows<Unit> {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            rooms = MucLightRooms(server.runtimeContext, "muclight")
            server.runtimeContext.registerComponent(rooms)
            val link = ChatLinkTest()
            val account = link.registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            val service = link.connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                val room = "news@" + CommunicationUrlHolder.ConversationInfo.channelDomain
                val alice = account.jid.asBareJid().toString()
                rooms.rooms[room] = if (owner) MucLightRooms.Room("News", alice, listOf(bob.jid))
                else MucLightRooms.Room("News", bob.jid, listOf(alice))
                rooms.links["Ch42"] = room
                rooms.announceChannel(room)
                val channel = waitFor { service.getConversation(Jid.of(room))?.takeIf { it.mode == 2 } }
                println("Alice's channel: ${channel.jid} mode ${channel.mode} \"${channel.name}\"")
                job(link.openChatFromChatsList("News") as ChannelFragment, room, bob)
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /** The screen shown in the chat's nav host once it is a [T]. */
    private inline fun <reified T : Fragment> shown(screen: Fragment): T = waitFor {
        screen.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_chat)!!
            .childFragmentManager.primaryNavigationFragment as? T
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The info screen scrolls [this] row onto the screen, as the user does before touching it. */
    private fun View.scrolledOnScreen(): View = apply {
        requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true)
        idle()
    }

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
