package com.app.velvilix.ui.settings.fragment.explore

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.awaitMain
import com.app.velvilix.bindXmppService
import com.app.velvilix.pointApiAt
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.search.VelvilixSearchActivity
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.xmpp.Jid
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import app.cache4.ConversationAdapter
import app.contacts.model.ContactAdapter
import android.content.ContentValues
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexActivity
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.call.bridge.DebouncedClickListener
import app.media3.MediaListAdapter
import app.search.results.SearchResultsAdapter
import app.search.adapter.ChannelSearchViewHolderFactory
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.LinksMetadata
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.persistance.LinkMetadataDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The Explore tab, opened from the bottom bar: its sections come from the API server (a local one, [ExploreServer]),
 * and its rows open what their links name.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    private val server = ExploreServer()

    @After
    fun stop() = server.close()

    @Test
    fun theExploreTabListsTheServersSections() {
        server.sections = listOf(
            section("MENU_VIEW", "Services", 2, item("Shop", "https://app.example.com/comeraapp/souqCategories?id=food&x=1", 2),
                item("Velvilix AI", "https://app.example.com/comeraai", 1)),
            section("MENU_VIEW", "Calls", 1, item("New group call", "https://app.example.com/comeraapp/newgroupcall", 1)),
            section("MENU_VIEW", "Nothing yet", 3))
        val explore = openExplore()
        val rows = awaitMain("the sections") { sectionTitles(explore).takeIf { it.isNotEmpty() } }
        println("Explore asked ${server.paths} and lists $rows")
        // Sorted by the server's order, each section's items by position; a section with no items is left out.
        assertEquals(listOf(listOf("New group call"), listOf("Velvilix AI", "Shop")), rows)
        assertEquals(View.GONE, explore.viewDataBinding!!.emptyState.root.visibility)
        com.galtero.sdk.ui.fragments.profile.saveScreen(main, "target/explore.png")
    }

    @Test
    fun theGroupCallLinkRowOpensTheCallLinkScreen() {
        server.sections = listOf(section("MENU_VIEW", "Calls", 1,
            item("New group call link", "https://app.example.com/comeraapp/newgroupcalllink", 1)))
        val explore = openExplore()
        awaitMain("the sections") { sectionTitles(explore).takeIf { it.isNotEmpty() } }
        explore.viewDataBinding!!.recycler.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val opened = awaitMain("the call link screen") { shadowOf(main).nextStartedActivity }
        println("The group call link row opens ${opened.component!!.className}")
        assertEquals(CreateNorneDexActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun aServerErrorShowsTheEmptyState() {
        server.failing = true
        val explore = openExplore()
        awaitMain("the empty state") { explore.viewDataBinding!!.emptyState.root.takeIf { it.visibility == View.VISIBLE } }
        println("Explore asked ${server.paths}; the server failed and the empty state shows")
        assertEquals(0, explore.viewDataBinding!!.recycler.adapter!!.itemCount)
    }

    @Test
    fun aShopCategoryListsItsServicesAndItsSearchFindsTheMatchingOnes() {
        server.sections = listOf(section("MENU_VIEW", "Shop", 1, item("Food", "https://app.example.com/comeraapp/souqCategories?id=food", 1)))
        server.services = listOf(service("food", "Pizza Place"), service("food", "Burger Town"), service("food", "Pita House"),
            service("travel", "Pine Air"))
        val explore = openExplore()
        awaitMain("the sections") { sectionTitles(explore).takeIf { it.isNotEmpty() } }
        val card = explore.viewDataBinding!!.recycler.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        card.performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager
        val details = awaitMain("the category's screen") { host.primaryNavigationFragment as? SouqDetailsFragment }
        val services = awaitMain("the category's services") { serviceTitles(details).takeIf { it.isNotEmpty() } }
        println("The category opens ${details.viewDataBinding!!.titleTextView.text} with $services")
        assertEquals(listOf("Burger Town", "Pita House", "Pizza Place"), services.sorted())
        com.galtero.sdk.ui.fragments.profile.saveScreen(main, "target/explore-shop.png")

        // The category's search bar opens the search, and a query typed there finds the category's matching services,
        // page after page (the server gives one to a page).
        val bar = details.viewDataBinding!!.carouselRecyclerView.getChildAt(0).findViewById<View>(R.id.secondarySearch)
        bar.performClick()
        val search = awaitMain("the search screen") { (host.primaryNavigationFragment as? SouqDetailsFragment)?.takeIf { it !== details } }
        assertEquals(View.VISIBLE, search.viewDataBinding!!.searchView.visibility)
        search.viewDataBinding!!.searchView.editText.setText("pi")
        val found = awaitMain("the search's results") { serviceTitles(search).takeIf { it.size >= 2 } }
        println("Searching \"pi\" finds $found")
        assertEquals(listOf("Pita House", "Pizza Place"), found.sorted())
        com.galtero.sdk.ui.fragments.profile.saveScreen(main, "target/explore-shop-search.png")
    }

    /**
     * Explore's search row opens the search screen; a query typed in its field finds the chats whose name holds it,
     * under a chats header, and the contacts whose name holds it; a chat found opens when tapped; a query that matches nothing shows the empty result.
     */
    @Test
    fun theSearchRowOpensTheSearchAndATypedQueryFindsTheChats() {
        server.sections = listOf(section("MENU_VIEW", "Find", 1, item("Search", "https://app.example.com/comeraapp/search", 1)))
        val explore = openExplore()
        val me = Account(Jid.of("alice@chat.example"), "pw", null)
        service.accounts.add(me)
        for (name in listOf("pizzaclub", "pita", "bob")) service.findOrCreateConversation(me, Jid.of("$name@chat.example"))
        // Phone contacts of the app's users (as contact sync stores them): Pia and Ben.
        PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
        for ((name, number) in listOf("Pia" to "+971500000011", "Ben" to "+971500000012")) {
            PhoneContactsDataBaseManager.writableDatabase.insert("phone_contacts", null, ContentValues().apply {
                put("name", name); put("number", number); put("j_id", "${name.lowercase()}@chat.example")
            })
        }
        val (search, results) = openSearch(explore)

        search.viewDataBinding.searchField.setText("pi")
        val list = results.viewDataBinding.recyclerviewSearchAll
        // The merged list's first section: the chats.
        val chats = (list.adapter as ConcatAdapter).adapters[0] as ConversationAdapter
        // Before the query, the empty keyword's search lists every chat; the typed query's result replaces it.
        val found = awaitMain("the chats found") { chats.currentList.takeIf { it.none { c -> c.name.toString() == "bob" } } }
        println("Searching \"pi\" shows ${found.map { it.mode to it.name }} (${list.childCount} rows)")
        // The chats' header (mode 4) first, then the chats whose name holds the query.
        assertEquals(4, found[0].mode)
        assertEquals(listOf("pita", "pizzaclub"), found.drop(1).map { it.name.toString() }.sorted())
        // Then the contacts whose name holds it.
        val contacts = (list.adapter as ConcatAdapter).adapters[1] as ContactAdapter
        val people = awaitMain("the contacts found") { contacts.getItems().map { it.name }.takeIf { it == listOf("Pia") } }
        println("... and the contacts $people")
        assertEquals(View.VISIBLE, list.visibility)
        com.galtero.sdk.ui.fragments.profile.saveScreen(search, "target/search.png")

        // A chat found, tapped, opens that chat.
        list.getChildAt(1).performClick()
        val chat = awaitMain("the chat") { shadowOf(search).nextStartedActivity }
        println("Tapping ${found[1].name} opens ${chat.component!!.className} on ${VelvilixApp.getInstance().currentConversation?.name}")
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(found[1].uuid, VelvilixApp.getInstance().currentConversation!!.uuid)

        search.viewDataBinding.searchField.setText("xq")
        awaitMain("the empty result") { results.viewDataBinding.textViewEmptyResult.takeIf { it.visibility == View.VISIBLE } }
        println("Searching \"xq\" shows: ${results.viewDataBinding.textViewEmptyResult.text}")
        assertEquals(View.GONE, list.visibility)
    }

    /**
     * Messages stored in two chats (a text, a link with its preview, a document, a photo, a voice note): a word of the
     * text lists it under the messages, and a tap on it opens its chat at it; the link's word lists the link under the
     * links; the document's name lists it under the documents; a word nothing holds shows the empty result; the filter
     * chips show, and Photos shows the photos alone.
     */
    @Test
    fun aTypedWordFindsTheMessagesLinksAndDocumentsThatHoldItAndAChipFilters() {
        server.sections = listOf(section("MENU_VIEW", "Find", 1, item("Search", "https://app.example.com/comeraapp/search", 1)))
        val explore = openExplore()
        val me = Account(Jid.of("alice@chat.example"), "pw", null)
        service.accounts.add(me)
        AccountsDataBaseManager.createAccount(me)
        val dana = service.findOrCreateConversation(me, Jid.of("dana@search.example"))
        val eli = service.findOrCreateConversation(me, Jid.of("eli@search.example"))
        val text = store(dana, 0, "Dinner at the harbour tonight?")
        store(eli, 55, "The menu https://example.com/harbour-menu")
        LinkMetadataDataBaseManager.createLinksMetaData(LinksMetadata("https://example.com/harbour-menu", "Harbour menu", dataPosition = 0))
        val document = store(dana, 2, "https://files.example.com/quarterly-report.pdf")
        val photo = store(eli, 50, "https://files.example.com/sunset.jpg")
        store(dana, 53, "https://files.example.com/voice-note.m4a")
        val (search, results) = openSearch(explore)
        val list = results.viewDataBinding.recyclerviewSearchAll

        search.viewDataBinding.searchField.setText("harbour")
        val rows = awaitMain("the messages and links found") {
            // The link's message also holds the word, so wait for the links section, which loads apart from the messages.
            shown(list).map { row(it) }.takeIf { r -> r.any { "Dinner at the harbour tonight?" in it } && "Links" in r && r.drop(r.indexOf("Links")).any { "https://example.com/harbour-menu" in it } }
        }
        println("Searching \"harbour\" shows $rows")
        list.requestLayout()
        search.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(0, 0, width, height)
        }
        com.galtero.sdk.ui.fragments.profile.saveScreen(search, "target/search-messages.png")
        val messages = rows.indexOf("Messages")
        val links = rows.indexOf("Links")
        assertTrue(messages >= 0 && links > messages)
        assertTrue(rows.subList(messages, links).any { "Dinner at the harbour tonight?" in it })
        assertTrue(rows.drop(links).any { "https://example.com/harbour-menu" in it })
        Thread.sleep(DebouncedClickListener.DEBOUNCE_DELAY) // the Explore row's tap was the last; a fast search comes within the window
        shown(list).first { "Dinner at the harbour tonight?" in row(it) }.performClick()
        val chat = awaitMain("the chat") { shadowOf(search).nextStartedActivity }
        println("Tapping it opens ${chat.component!!.className} on ${VelvilixApp.getInstance().currentConversation?.name} at ${chat.getLongExtra("auto_move_time", 0)}")
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(dana.uuid, VelvilixApp.getInstance().currentConversation!!.uuid)
        assertEquals(text.timeSent, chat.getLongExtra("auto_move_time", 0))

        search.viewDataBinding.searchField.setText("quarterly-report")
        // Only the documents section is left: its header, then the document.
        val found = awaitMain("the document found") {
            shown(list).map { row(it) }.takeIf { r -> r.firstOrNull() == "Documents" && r.drop(1).any { "quarterly-report.pdf" in it } }
        }
        println("Searching \"quarterly-report\" shows $found")
        assertTrue(((list.adapter as ConcatAdapter).adapters[5] as SearchResultsAdapter).getItems().any { it is Message && it.uuid == document.uuid })
        // A document whose stored path is relative to the app's media folder opens from there when tapped.
        Message(dana, "minutes.txt", 0, 0).apply { type = 2; relativeFilePath = "Files/minutes.txt"; isDownloadPending = 209; MessageDataBaseManager.createMessage(this) }
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        search.viewDataBinding.searchField.setText("minutes")
        val minutes = awaitMain("the relative document") { shown(list).firstOrNull { "minutes.txt" in row(it) } }
        Thread.sleep(DebouncedClickListener.DEBOUNCE_DELAY)
        minutes.findViewById<View>(R.id.clickArea).performClick()
        val viewer = awaitMain("the document's viewer") { shadowOf(search).nextStartedActivity }
        println("Tapping minutes.txt opens ${viewer.action} ${viewer.data}")
        assertTrue(viewer.data!!.path!!.endsWith("/Media/Files/minutes.txt"))

        search.viewDataBinding.searchField.setText("zzq")
        awaitMain("the empty result") { results.viewDataBinding.textViewEmptyResult.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, list.visibility)

        val chips = results.viewDataBinding.recyclerviewFilter
        val titles = awaitMain("the filter chips") { shown(chips).map { row(it) }.takeIf { it.isNotEmpty() } }
        println("The filter chips: $titles")
        assertTrue(titles.containsAll(listOf("Photos", "Links", "Audio", "Documents")))
        // A tap within the debounce of the last one is ignored.
        Thread.sleep(DebouncedClickListener.DEBOUNCE_DELAY)
        shown(chips).first { row(it) == "Photos" }.performClick()
        val media = awaitMain("the photos") {
            (list.adapter as? MediaListAdapter)?.takeIf { m -> list.visibility == View.VISIBLE && m.getItems().any { it is Message && it.uuid == photo.uuid } }
        }
        println("Photos shows ${media.getItems().map { if (it is Message) "${it.type} ${it.body}" else it }}")
        assertTrue(media.getItems().filterIsInstance<Message>().all { it.type in listOf(1, 50, 202) })

        // The suite's tests share one database: what this test stored goes.
        MessageDataBaseManager.writableDatabase.delete("messages", "conversationUuid IN (?, ?)", arrayOf(dana.uuid, eli.uuid))
        MessageDataBaseManager.writableDatabase.delete("conversations", "uuid IN (?, ?)", arrayOf(dana.uuid, eli.uuid))
        AccountsDataBaseManager.writableDatabase.delete("accounts", "uuid = ?", arrayOf(me.uuid))
    }

    /**
     * With channels on, the Channels chip lists the first page (50) of the channels the server finds; the list dragged
     * to its end asks for the next page and shows it under the first; a page whose request failed is asked for again
     * when the list next scrolls; a query typed then lists its own channels alone.
     */
    @Test
    fun theChannelsChipListsTheChannelsPageByPage() {
        server.sections = listOf(section("MENU_VIEW", "Find", 1, item("Search", "https://app.example.com/comeraapp/search", 1)))
        server.channels = (1..53).map { "Channel $it" }
        SecureSettings(RuntimeEnvironment.getApplication()).putBoolean("enable_channels", true)
        val (search, results) = openSearch(openExplore())
        val list = results.viewDataBinding.recyclerviewSearchAll
        val chips = results.viewDataBinding.recyclerviewFilter
        awaitMain("the Channels chip") { shown(chips).takeIf { c -> c.any { row(it) == "Channels" } } }
        Thread.sleep(DebouncedClickListener.DEBOUNCE_DELAY)
        shown(chips).first { row(it) == "Channels" }.performClick()
        val channels = (list.adapter as ConcatAdapter).adapters[2] as ChannelSearchViewHolderFactory
        awaitMain("the first page") { channels.itemCount.takeIf { it == 50 } }
        println("The Channels chip lists ${channels.itemCount} channels; the list (${list.width}x${list.height}) shows ${rows(list)}")

        server.failing = true
        drag(list, 100_000f)
        // The failed page is given back: the progress goes, and the page is asked for again when the list next scrolls.
        awaitMain("the failed second page") { server.channelPages.takeIf { ":2" in it && results.viewDataBinding.progressChannel.visibility == View.GONE } }
        server.failing = false
        drag(list, -300f)
        drag(list, 100_000f)
        awaitMain("the second page") { channels.itemCount.takeIf { it == 53 } }
        drag(list, 100_000f)
        println("Dragged to the end, asked ${server.channelPages}: ${channels.itemCount} channels; the list shows ${rows(list)}")
        assertEquals(":1", server.channelPages.first())
        assertTrue(server.channelPages.size > 2 && server.channelPages.drop(1).all { it == ":2" })
        assertEquals((1..53).map { "Channel $it" }, channels.getItems().map { it!!.getName() })
        assertTrue(rows(list).any { it.endsWith("Channel 53") })

        search.viewDataBinding.searchField.setText("Channel 5")
        val found = awaitMain("the query's channels") { channels.getItems().map { it!!.getName() }.takeIf { server.channelPages.last() == "Channel 5:1" && it.size < 53 } }
        println("Searching \"Channel 5\" (asked ${server.channelPages}) lists $found")
        assertEquals(listOf("Channel 5", "Channel 50", "Channel 51", "Channel 52", "Channel 53"), found)
    }

    /** The user drags [list] by [by] pixels towards its end (a negative [by] back towards its start). */
    private fun drag(list: RecyclerView, by: Float) {
        val t = SystemClock.uptimeMillis()
        val x = list.width / 2f
        val y = list.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - by, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - by, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The rows [list] shows as it is laid out on the screen. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { row(list.getChildAt(it)) }

    /** A message of [chat] as the app stores it: a file's message carries its link, and its file is downloaded (209). */
    private fun store(chat: Conversation, type: Int, body: String) = Message(chat, body, 0, 0).apply {
        this.type = type
        messageDirection = 1
        if (type != 0 && type != 55) {
            relativeFilePath = File(RuntimeEnvironment.getApplication().filesDir, body.substringAfterLast('/')).path
            isDownloadPending = 209
        }
        MessageDataBaseManager.createMessage(this)
    }

    /** The rows of [list], laid out on a tall screen. */
    private fun shown(list: RecyclerView) = list.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        (0 until childCount).map { getChildAt(it) }
    }

    /** What a row shows, its texts joined. */
    private fun row(view: View) = texts(view).joinToString(" | ")

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.visibility == View.VISIBLE }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Explore's search card (the first section's first) opens the search screen; its results. */
    private fun openSearch(explore: ExploreSettingsFragment): Pair<VelvilixSearchActivity, SearchAllFragment> {
        awaitMain("the sections") { sectionTitles(explore).takeIf { it.isNotEmpty() } }
        explore.viewDataBinding!!.recycler.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val opened = awaitMain("the search screen") { shadowOf(main).nextStartedActivity }
        assertEquals(VelvilixSearchActivity::class.java.name, opened.component!!.className)
        val search = Robolectric.buildActivity(VelvilixSearchActivity::class.java, opened).setup().get()
        val host = search.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        return search to awaitMain("the results") { host.childFragmentManager.primaryNavigationFragment as? SearchAllFragment }
    }

    private fun serviceTitles(details: SouqDetailsFragment): List<String> {
        val list = details.viewDataBinding!!.itemsRecyclerView
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    /** Opens the main screen of a registered user, online, and taps the bottom bar's Explore tab. */
    private fun openExplore(): ExploreSettingsFragment {
        val app = RuntimeEnvironment.getApplication() as VelvilixApp
        val settings = SecureSettings(app)
        settings.putBoolean("user_registration_status", true)
        settings.putBoolean("is_first_time_explore_opened", true)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        service = bindXmppService(app)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.viewDataBinding.navBar.bottomNavigation.findViewById<View>(R.id.exploreSettingsFragment).performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager
        return awaitMain("the Explore tab") { host.primaryNavigationFragment as? ExploreSettingsFragment }
    }

    lateinit var main: MainActivity
    lateinit var service: XmppConnectionService

    /** The titles the Explore list shows, per section (each a row of cards). */
    private fun sectionTitles(explore: ExploreSettingsFragment): List<List<String>> {
        val recycler = explore.viewDataBinding!!.recycler
        return (0 until recycler.childCount).map { i ->
            val cards = recycler.getChildAt(i).findViewById<RecyclerView>(R.id.recyclerView)
            (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(R.id.menuTitle).text.toString() }
        }
    }

    companion object {
        fun item(title: String, url: String, position: Int) = mapOf("id" to title, "title" to title, "enabled" to true,
            "position" to position, "footer" to mapOf("title" to title, "bgColor" to "#FFFFFF", "textColor" to "#000000"),
            "redirection" to mapOf("isDeeplink" to true, "url" to url, "title" to title))

        fun service(category: String, name: String) = mapOf("id" to name, "categoryId" to category, "name" to name,
            "title" to name, "enabled" to true)

        fun section(type: String, title: String, order: Int, vararg items: Map<String, Any?>) =
            mapOf("type" to type, "title" to title, "order" to order, "data" to items.toList())
    }
}

/**
 * Explore's API on loopback: the sections it holds ([sections]; while [failing], an error), and the shop's services it
 * holds ([services], each a map with its "categoryId" and "name"), looked up by the request's category and query.
 * The app's API client is pointed at it.
 */
class ExploreServer : AutoCloseable {
    @Volatile var sections: List<Map<String, Any?>> = emptyList()
    @Volatile var failing = false
    @Volatile var services: List<Map<String, Any?>> = emptyList()
    /** The channels it finds, 50 to a page. */
    @Volatile var channels: List<String> = emptyList()
    val paths = CopyOnWriteArrayList<String>()
    /** Each channel search's term and page, as "term:page". */
    val channelPages = CopyOnWriteArrayList<String>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            paths += path
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            if (path.endsWith("/api/users/channels/search")) channelPages += "${query["term"]}:${query["page"]}"
            val (code, reply) = when {
                failing -> 500 to mapOf("status" to false, "message" to "Service unavailable")
                // A channel search: the page asked for of the channels whose name holds the term.
                path.endsWith("/api/users/channels/search") -> 200 to mapOf("status" to true, "result" to channels
                    .filter { it.contains(query["term"].orEmpty(), ignoreCase = true) }
                    .drop((query["page"]!!.toInt() - 1) * 50).take(50)
                    .map { mapOf("channelId" to it.replace(" ", "").lowercase(), "type" to "channel", "name" to it) })
                path == "/getBillerOptions" -> 200 to mapOf("status" to true, "result" to sections)
                // A category's services, under its search bar.
                path == "/startNewBill" -> 200 to mapOf("status" to true, "result" to listOf(
                    mapOf("type" to "SEARCH_VIEW", "title" to "Search", "order" to 0),
                    mapOf("type" to "LIST_VIEW", "title" to query["categoryId"], "order" to 1,
                        "data" to services.filter { it["categoryId"] == query["categoryId"] })))
                // A search: the services of the category asked for whose name holds the query, one to a page (its
                // pageState the page's offset).
                path == "/searchServices" -> services.filter {
                    (query["categoryId"] == null || it["categoryId"] == query["categoryId"]) &&
                        (it["name"] as String).contains(query["query"].orEmpty(), ignoreCase = true)
                }.let { found ->
                    val at = query["pageState"]?.toInt() ?: 0
                    200 to mapOf("status" to true, "pagination" to mapOf("hasMore" to (at + 1 < found.size), "pageState" to "${at + 1}"),
                        "result" to listOf(mapOf("type" to "LIST_VIEW", "title" to "Results", "order" to 1, "data" to found.drop(at).take(1))))
                }
                else -> 404 to mapOf("status" to false, "message" to "Unknown $path")
            }
            println("Server: $path $query -> $code $reply")
            val bytes = gson.toJson(reply).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        pointApiAt(server.address)
    }

    override fun close() = server.stop(0)
}
