package com.app.velvilix.util.contactsync

import android.app.AlarmManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.util.Base64
import android.view.View
import android.widget.TextView
import com.app.velvilix.R
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.main.fragment.contacts.ContactsFragment
import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment
import app.explore2.ExploreSectionDataRedirectionModel
import app.call.SecureSettings
import app.contacts.model.ContactAdapter
import app.contacts.model.ContactItemType
import app.contacts2.ContactListKind
import app.contacts2.ContactListLoader
import app.contactsync.ContactItem
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.config3.CommunicationUrlHolder
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.pointApiAt
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

/**
 * The contact sync as the app starts it (the contact sync scheduler that every screen's BaseActivity runs): the
 * local worker reads the phone's contacts from the contacts provider into the phone book table, the server worker
 * starts ContactSyncService, which sends them on the sync socket to a local socket server; the server answers from
 * the numbers the request carries (and the token its handshake carries) which of them are users.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSyncServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /** The app's settings, which the scheduler and the service read. */
    private val settings: SecureSettings by lazy { (app as VelvilixApp).appComponent().preferenceManager.get() }

    /** Users the server knows, by number (friend id), and the token it accepts. */
    private val users = ConcurrentHashMap(mapOf("+911111111111" to "alice01", "+912222222222" to "bob02"))
    private val validToken = jwt("+919999999999")
    private val requests = LinkedBlockingQueue<Map<*, *>>()
    /** Whether the server answers the sync's batches (a server that doesn't keeps the sync waiting). */
    @Volatile private var answering = true
    private val port = ServerSocket(0).use { it.localPort }
    private val server = SocketIOServer(Configuration().apply { hostname = "127.0.0.1"; port = this@ContactSyncServiceTest.port }).apply {
        addEventListener("contact_sync", Map::class.java) { client, request, _ ->
            requests.add(request)
            if (!answering) return@addEventListener
            val accepted = client.handshakeData.getSingleUrlParam("token") == validToken
            val found = (request["data"] as List<*>).map { it as Map<*, *> }
                .mapNotNull { c -> users[c["mobile"] as String]?.let { mapOf("mobile" to c["mobile"], "friend_id" to it) } }
            client.sendEvent("contact_sync", mapOf("requestId" to request["requestId"], "type" to request["type"],
                "status" to if (accepted) "success" else "failed", "message" to if (accepted) "" else "token expired",
                "result" to if (accepted) found else emptyList()))
        }
        // The numbers deleted from the phone book: acknowledged to a valid session.
        addEventListener("action_delete_contacts", Map::class.java) { client, request, _ ->
            requests.add(request)
            val accepted = client.handshakeData.getSingleUrlParam("token") == validToken
            client.sendEvent("action_delete_contacts", mapOf("requestId" to request["requestId"], "type" to request["type"],
                "status" to if (accepted) "success" else "failed"))
        }
        start()
    }

    /** WorkManager keeps its instance in a static: a test's application gets its own, as a fresh start would. */
    @Before
    fun freshWorkManager() {
        val instance = WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }
        if ((instance.get(null) as WorkManagerImpl?)?.applicationContext !== app) instance.set(null, null)
        // The app's database stays open across the suite's tests: each starts with an empty phone book table.
        PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun phoneContactsAreMatchedAgainstTheServer() {
        phoneBook("Alice" to "+911111111111", "Bob" to "+912222222222", "Carol" to "+913333333333")
        signIn(validToken)
        sync()
        val sent = requests.poll()!!
        println("Sync request carried: $sent")
        assertEquals(setOf("+911111111111", "+912222222222", "+913333333333"), (sent["data"] as List<*>).map { (it as Map<*, *>)["mobile"] }.toSet())
        val shown = contactsList()
        println("Contacts list: $shown")
        assertEquals(listOf("Alice +911111111111 alice01@", "Bob +912222222222 bob02@", "Carol +913333333333 invite"), shown)
    }

    @Test
    fun resyncAfterANumberChangeUpdatesThatContact() {
        val xmpp = bindXmppService(app)
        phoneBook("Alice" to "+911111111111", "Bob" to "+912222222222", "Carol" to "+913333333333")
        signIn(validToken)
        sync()
        requests.clear()
        // Bob takes a new number: his account moves with it, and his phone book entry is edited.
        users.remove("+912222222222"); users["+914444444444"] = "bob02"
        xmpp.startContactObserver()
        phoneBook("Alice" to "+911111111111", "Bob" to "+914444444444", "Carol" to "+913333333333")
        app.contentResolver.notifyChange(ContactsContract.Contacts.CONTENT_URI, null)
        shadowOf(Looper.getMainLooper()).idle()
        sync()
        println("Re-sync request carried: ${requests.poll()}")
        val shown = contactsList()
        println("Contacts list after the re-sync: $shown")
        assertEquals(listOf("Alice +911111111111 alice01@", "Bob +914444444444 bob02@", "Carol +913333333333 invite"), shown)
    }

    @Test
    fun aFailedSyncLeavesTheStoredContactsAsTheyWere() {
        phoneBook("Alice" to "+911111111111", "Bob" to "+912222222222", "Carol" to "+913333333333")
        signIn(validToken)
        sync()
        val before = contactsList()
        // Dave joins the phone book while the session's token has run out: the server refuses the request.
        users["+915555555555"] = "dave05"
        phoneBook("Alice" to "+911111111111", "Bob" to "+912222222222", "Carol" to "+913333333333", "Dave" to "+915555555555")
        signIn(jwt("+919999999999", "expired"))
        sync()
        println("Refused request carried: ${requests.last()}")
        val after = contactsList()
        println("Contacts list after the refused sync: $after")
        assertEquals(before, after)
        val dave = runBlocking { PhoneContactsDataBaseManager.getContactsInBatches(0) }.map { it.phoneNumber }
        assertEquals("Dave stays to be synced", listOf("+915555555555"), dave)
    }

    /**
     * A sync still waiting for the server when the OS ends the foreground service at its time limit (dataSync):
     * the service leaves the foreground and stops itself, nothing is stored, and the next sync the app schedules
     * sends the contacts again.
     */
    @Test
    fun aSyncThatReachesTheTimeLimitStopsAndTheNextSyncSendsItsContacts() {
        phoneBook("Alice" to "+911111111111", "Bob" to "+912222222222", "Carol" to "+913333333333")
        signIn(validToken)
        answering = false
        sync { service ->
            waitFor { requests.poll() }
            service.onTimeout(1, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            println("At the time limit: stopped by itself ${shadowOf(service).isStoppedBySelf}, foreground removed ${shadowOf(service).isForegroundStopped}")
            assertTrue(shadowOf(service).isStoppedBySelf)
        }
        val unsynced = runBlocking { PhoneContactsDataBaseManager.getContactsInBatches(0) }.map { it.phoneNumber }
        println("Still to be synced: $unsynced")
        assertEquals(3, unsynced.size)
        answering = true
        sync()
        assertEquals(listOf("Alice +911111111111 alice01@", "Bob +912222222222 bob02@", "Carol +913333333333 invite"), contactsList())
    }

    @Test
    fun aSyncedContactsPictureIsFetchedAndStored() {
        phoneBook("Alice" to "+911111111111", "Bob" to "+912222222222", "Carol" to "+913333333333")
        // Signed in before the service starts, so it restores the account whose roster the Contacts tab's rows read.
        signIn(validToken)
        val api = pictureServer()
        sync()
        val alice = "alice01@" + CommunicationUrlHolder.ConversationInfo.domain
        val stored = waitFor {
            ContactsDataBaseManager.readableDatabase.query("contacts", arrayOf("photouri"), "jid = ?", arrayOf(alice), null, null, null)
                .use { c -> if (c.moveToNext()) c.getString(0) else null }
        }
        println("Alice's stored picture: $stored")
        assertEquals("http://127.0.0.1:${api.address.port}/pictures/alice01.png", stored)
        // The roster contact, whose picture every avatar of Alice shows, has it too.
        val shown = waitFor { AccountUtils.getAccount().roster.getContact(Jid.of(alice)).profilePhoto?.takeIf { it.isNotEmpty() } }
        println("Alice's contact shows: $shown")
        assertEquals(stored, shown)
        // Her row in the Contacts tab shows the picture, downloaded from that address and kept in the image cache.
        val list = contactsTab()
        val position = (list.adapter as ContactAdapter).getItems().indexOfFirst { it.name == "Alice" }
        list.scrollToPosition(position)
        val picture = waitFor { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ImageView>(R.id.avatar_image_view)?.drawable }
        api.stop(0)
        val cached = Executors.newSingleThreadExecutor().submit<File> {
            Glide.with(app).downloadOnly().load(stored).onlyRetrieveFromCache(true).submit().get()
        }.get()
        println("Alice's row shows $picture; the image cache holds ${cached.length()} bytes of the ${pictures.keys} sent")
        assertArrayEquals(pictures["/pictures/alice01.png"], cached.readBytes())
    }

    @Test
    fun theContactsScreenShowsTheMatchedUsers() {
        phoneBook("Alice" to "+911111111111", "Bob" to "+912222222222", "Carol" to "+913333333333")
        // Signed in before the service starts, so it restores the account the screen's rows look contacts up in.
        signIn(validToken)
        val api = pictureServer(withPictures = false)
        sync()
        val list = contactsTab()
        val items = (list.adapter as ContactAdapter).getItems()
        println("Contacts screen rows: ${items.map { it.name }}")
        // Each user's row, scrolled to: its name and the avatar of the contact the row finds by its jid.
        val rows = items.indices.filter { items[it].contactType == ContactItemType.VELVILIX_CONTACT.ordinal }.map { position ->
            list.scrollToPosition(position)
            waitFor {
                list.findViewHolderForAdapterPosition(position)?.itemView?.let { row ->
                    row.findViewById<TextView>(R.id.primary_text).text.toString() + " " + row.findViewById<TextView>(R.id.tv_background).text
                }
            }
        }
        println("Contacts screen: $rows; offered as invite: ${contactsList().filter { it.endsWith("invite") }}")
        assertEquals(listOf("A", "Alice", "B", "Bob"), items.map { it.name })
        assertEquals(listOf("Alice A", "Bob B"), rows)
        api.stop(0)
    }

    @Test
    fun theExploreInviteLinkOffersThePhoneContactNotOnTheApp() {
        phoneBook("Alice" to "+911111111111", "Bob" to "+912222222222", "Carol" to "+913333333333")
        signIn(validToken)
        val api = pictureServer(withPictures = false)
        sync()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        screen.viewDataBinding.navBar.bottomNavigation.selectedItemId = R.id.exploreSettingsFragment
        val host = screen.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager
        val explore = waitFor { host.primaryNavigationFragment as? ExploreSettingsFragment }
        // An explore item whose link names the invite screen.
        explore.exploreItemClickHandler.handleRedirection(ExploreSectionDataRedirectionModel(url = "https://example.com/comeraapp/invitecontact"), "")
        val picker = waitFor { host.primaryNavigationFragment as? IndependentContactsFragment }
        val list = waitFor { picker.getRecyclerView()?.takeIf { it.visibility == View.VISIBLE && it.adapter!!.itemCount > 0 } }
        val items = (list.adapter as ContactAdapter).getItems()
        val rows = items.indices.filter { items[it].contactType == ContactItemType.NON_VELVILIX_CONTACT.ordinal }.map { position ->
            list.scrollToPosition(position)
            waitFor {
                list.findViewHolderForAdapterPosition(position)?.itemView?.let { row ->
                    row.findViewById<TextView>(R.id.primary_text).text.toString() + " " + row.findViewById<TextView>(R.id.secondary_text).text
                }
            }
        }
        println("Invite screen '${picker.viewDataBinding.toolbarBinding.titleView?.text}': rows ${items.map { it.name }}; offered as invite: $rows")
        assertEquals(listOf("Carol +913333333333"), rows)
        api.stop(0)
    }

    /** The main screen's contacts entry opens the contacts screen, the phone's contacts allowed: its list, once loaded. */
    private fun contactsTab(): RecyclerView {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        screen.viewDataBinding.navBar.bottomNavigation.selectedItemId = R.id.contactsFragment
        return waitFor {
            val shown = screen.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
            (shown as? ContactsFragment)?.getRecyclerView()?.takeIf { it.visibility == View.VISIBLE && it.adapter!!.itemCount > 0 }
        }
    }

    /** The pictures the API server sent, by path. */
    private val pictures = ConcurrentHashMap<String, ByteArray>()

    /**
     * The API server: answers the profile details (PEP nodes) of the ids asked, each with a picture address on it,
     * (none when [withPictures] is off), and each picture asked, coloured after its path; the app's account is set up to
     * ask it.
     */
    private fun pictureServer(withPictures: Boolean = true): HttpServer {
        val api = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        api.createContext("/") { exchange ->
            println("API server: ${exchange.requestMethod} ${exchange.requestURI.path}")
            val path = exchange.requestURI.path
            val body = if (path.startsWith("/pictures/")) {
                ByteArrayOutputStream().also { out ->
                    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(path.hashCode() or 0xFF000000.toInt()) }
                        .compress(Bitmap.CompressFormat.PNG, 100, out)
                }.toByteArray().also { pictures[path] = it }
            } else run {
                val ids = JSONObject(exchange.requestBody.reader().readText()).getJSONArray("ids")
                val result = JSONArray((0 until ids.length()).map { i ->
                    JSONObject().put("jid", ids.getString(i) + "@" + CommunicationUrlHolder.ConversationInfo.domain).put("items",
                        if (!withPictures) JSONArray() else JSONArray().put("<item id='current'><url xmlns='urn:xmpp:image-url'>http://127.0.0.1:${api.address.port}/pictures/${ids.getString(i)}.png</url></item>"))
                })
                JSONObject().put("status", true).put("result", result).toString().toByteArray()
            }
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        api.start()
        pointApiAt(api.address)
        AccountsDataBaseManager.writableDatabase.delete("accounts", null, null)
        AccountsDataBaseManager.createAccount(Account(Jid.of("me@" + CommunicationUrlHolder.ConversationInfo.domain).asBareJid(), "me-token", ""))
        AccountUtils.invalidateAccount()
        bindXmppService(app)
        return api
    }

    @Test
    fun aContactDeletedFromThePhoneBookIsRemovedOnceTheServerHasIt() {
        phoneBook("Alice" to "+911111111111", "Bob" to "+912222222222", "Carol" to "+913333333333")
        signIn(validToken)
        sync()
        requests.clear()
        phoneBook("Alice" to "+911111111111", "Bob" to "+912222222222")
        // The local worker sees Carol gone: it marks her deleted and starts ContactReSyncService.
        val resync = sync().single { it.component?.className == ContactReSyncService::class.java.name }
        println("Started: ${resync.component?.className} ${resync.action}")
        val controller = Robolectric.buildService(ContactReSyncService::class.java, resync).create().startCommand(0, 1)
        waitFor { shadowOf(controller.get()).isStoppedBySelf.takeIf { it } }
        controller.destroy()
        val sent = requests.first { it["type"] == "action_delete_contacts" }
        println("Deletion sent: $sent")
        assertEquals(listOf("+913333333333"), (sent["data"] as List<*>).map { (it as Map<*, *>)["mobile"] })
        val numbers = PhoneContactsDataBaseManager.readableDatabase.query("phone_contacts", arrayOf("number"), null, null, null, null, "number")
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        println("Phone book table after: $numbers")
        assertEquals(listOf("+911111111111", "+912222222222"), numbers)
    }

    /** Runs the main looper until [probe] gives a value. */
    private fun <T : Any> waitFor(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(50)
        }
    }

    /**
     * Runs the sync as BaseActivity's sync runnable does, then the service the server worker starts, to its end;
     * gives the other services started on the way.
     */
    private fun sync(during: (ContactSyncService) -> Unit = {}): List<Intent> {
        val workManager = WorkManager.getInstance(app)
        val before = workManager.getWorkInfosForUniqueWork("ContactLocalSyncWorker").get().map { it.id }
        (app as VelvilixApp).appComponent().appInfo.get().enqueueSync()
        var started: Intent? = null
        val others = ArrayList<Intent>()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (i == 40) runQueuedWork(workManager.getWorkInfosForUniqueWork("ContactLocalSyncWorker").get().filter { it.id !in before })
            // In the foreground the worker starts the service; in the background it has an alarm start it.
            started = shadowOf(app).nextStartedService
                ?: shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm?.let { shadowOf(it.operation).savedIntent }
            if (started?.component?.className == ContactSyncService::class.java.name) break
            started?.let { others.add(it) }
            Thread.sleep(50)
        }
        assertEquals(ContactSyncService::class.java.name, started?.component?.className)
        val controller = Robolectric.buildService(ContactSyncService::class.java, started).create().startCommand(0, 1)
        during(controller.get())
        for (i in 0 until 200) {
            if (shadowOf(controller.get()).isStoppedBySelf) break
            Thread.sleep(50)
        }
        controller.destroy()
        return others
    }

    /**
     * WorkManager hands work on through the job scheduler, which Robolectric does not run: work still queued is run
     * here as its scheduler would, each worker with its request's input, the local sync before the server sync.
     */
    private fun runQueuedWork(work: List<WorkInfo>) {
        println("Contact sync work: " + work.map { "${it.tags.first { t -> t.contains("Worker") }.substringAfterLast('.')} ${it.state}" })
        val specs = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
        for (info in work.filter { !it.state.isFinished && it.state != WorkInfo.State.RUNNING }
            .sortedBy { !it.tags.contains(ContactLocalSyncWorker::class.java.name) }) {
            val pool = Executors.newSingleThreadExecutor()
            val spec = pool.submit<WorkSpec> { specs.getWorkSpec(info.id.toString()) }.get()
            val params = WorkerParameters(info.id, spec.input, info.tags, WorkerParameters.RuntimeExtras(), 0, 0, pool,
                WorkManagerTaskExecutor(pool), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() },
                { _, _, _ -> SettableFuture.create() })
            val worker = Class.forName(spec.workerClassName).getConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(app, params)
            val result = runBlocking { if (worker is CoroutineWorker) worker.doWork() else (worker as Worker).doWork() }
            println("${spec.workerClassName.substringAfterLast('.')}: $result")
        }
    }

    /** The contacts list (users, with their jid) and the phone contacts offered as invite, as the lists' loader gives them. */
    private fun contactsList(): List<String> = runBlocking {
        val loader = ContactListLoader().apply { ioDispatcher = Dispatchers.IO }
        loader.loadContactItems(ContactListKind.VELVILIX_AND_NON_VELVILIX_CONTACTS).map { c: ContactItem ->
            "${c.name} ${c.phoneNumber} " +
                if (c.contactType == ContactItemType.NON_VELVILIX_CONTACT.ordinal) "invite" else c.jId!!.substringBefore("@") + "@"
        }
    }

    private fun signIn(token: String) {
        settings.putBoolean("user_registration_status", true)
        // As signing in leaves them (the settings encrypt through the AndroidKeyStore, which Robolectric lacks).
        settings.memoryCache["token"] = token
        settings.memoryCache["user_mobile_country_code"] = "+91"
        // The debug screen's server address points the sync socket at the local server.
        settings.customCommunicationUrl = "http://127.0.0.1:$port"
    }

    private fun jwt(mobile: String, signature: String = "sig"): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("{\"alg\":\"none\"}") + "." + part("{\"mobile\":\"$mobile\"}") + "." + signature
    }

    /** Fills the contacts provider (Robolectric has none) with the phone's contacts. */
    private fun phoneBook(vararg contacts: Pair<String, String>) {
        PhoneBook.rows = contacts.map { arrayOf<Any?>(it.first, it.second, "1", System.currentTimeMillis().toString()) }
        app.contentResolver.acquireContentProviderClient(ContactsContract.AUTHORITY)?.close()
            ?: Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
    }

    class PhoneBook : ContentProvider() {
        companion object {
            @Volatile
            var rows: List<Array<Any?>> = emptyList()
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.HAS_PHONE_NUMBER, Phone.CONTACT_LAST_UPDATED_TIMESTAMP))
                .apply { rows.forEach { addRow(it) } }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
