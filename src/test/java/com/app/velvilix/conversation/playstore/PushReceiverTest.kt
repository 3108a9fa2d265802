package com.app.velvilix.conversation.playstore

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.config3.CommunicationUrlHolder
import app.contactsync.ContactItem
import com.app.velvilix.VelvilixApp
import com.app.velvilix.pointApiAt
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.PushMessageAckWorker
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushMessageReceiver
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.util.workers.PushTokenSyncWorker
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Pushes as Firebase hands them to the app's FCMPushMessageReceiver: chat messages are acknowledged to a local
 * API server and shown in the chat's notification, a contact who joined is marked in the phone book, a push the
 * app cannot use is dropped, and a new token is sent to the API server (one that cannot be sent is left to
 * PushTokenSyncWorker).
 */
@RunWith(RobolectricTestRunner::class)
class PushReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val domain get() = CommunicationUrlHolder.ConversationInfo.domain

    /** What the API server was asked: path and body. */
    private val asked = CopyOnWriteArrayList<String>()
    private lateinit var server: HttpServer

    @Before
    fun start() {
        val instance = WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }
        if ((instance.get(null) as WorkManagerImpl?)?.applicationContext !== app) instance.set(null, null)
        // The message-ack service acknowledges the message id the request names; it holds no further messages.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            asked.add("${exchange.requestURI.path} $body")
            val path = exchange.requestURI.path
            val reply = when {
                path.endsWith("/message/ack") -> JSONObject().put("status", true)
                    .put("message", "acknowledged " + JSONObject(body).optString("messageId"))
                    .put("result", JSONObject().put("data", org.json.JSONArray())).toString()
                // The push token's placeholder path (RecordService.f): a token is taken when the request carries one.
                path == "/f" -> JSONObject(body).optString("deviceToken").let {
                    JSONObject().put("status", it.isNotEmpty()).put("result", "token $it saved").toString()
                }
                else -> JSONObject().put("status", false).put("message", "unknown path").toString()
            }
            exchange.sendResponseHeaders(if (reply.contains("unknown path")) 404 else 200, reply.length.toLong())
            exchange.responseBody.use { it.write(reply.toByteArray()) }
        }
        server.start()
        pointApiAt(server.address)
        registerAsAlice()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun twoChatPushesFromOneSenderShowInOneNotification() {
        val bob = "bob@$domain"
        receive(push("chat", bob, "m1", "Hello Alice"))
        receive(push("chat", bob, "m2", "Dinner at eight?"))
        println("Started for the pushes: ${shadowOf(app).nextStartedService?.action}")
        runQueuedWork(PushMessageAckWorker::class.java)
        println("API server was asked: $asked")
        assertEquals(2, asked.count { it.startsWith("/api/message/ack ") })

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        val lines = shown.map { NotificationCompat.getExtras(it)!! }.map {
            "${it.getCharSequence(NotificationCompat.EXTRA_TITLE)}: ${it.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES)?.toList()}"
        }
        println("Notifications: $lines")
        assertEquals(1, shown.size)
        val extras = NotificationCompat.getExtras(shown[0])!!
        assertEquals(listOf("Hello Alice", "Dinner at eight?"),
            extras.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES)!!.map { it.toString() })
        assertTrue(extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString().contains("bob"))

        // Tapping it opens the chat with bob.
        val tap = shadowOf(shown[0].contentIntent).savedIntent
        println("Tapping opens: ${tap.component?.className} ${tap.extras?.keySet()?.associateWith { tap.extras!!.get(it) }}")
        assertEquals(ChatActivity::class.java.name, tap.component!!.className)
        assertEquals(bob, tap.getStringExtra(ChatActivity.CONVERSATION_KEY))
    }

    @Test
    fun aContactWhoJoinedIsMarkedAndAPushOfNoKnownKindIsDropped() {
        runBlocking { PhoneContactsDataBaseManager.insertPhoneContacts(listOf(ContactItem("Carol", "+971500000003", null)), "+971500000001") }
        receive(RemoteMessage.Builder("velvilix@fcm.googleapis.com")
            .setData(mapOf("type" to "friend_registered", "friend_id" to "carol", "senderMobile" to "+971500000003")).build())
        val number = waitFor { PhoneContactsDataBaseManager.getPhoneNumberForJidJava("carol@$domain", false)?.takeIf { it.isNotEmpty() } }
        println("In the phone book as carol@$domain: $number")
        assertEquals("+971500000003", number)

        receive(RemoteMessage.Builder("velvilix@fcm.googleapis.com").setData(mapOf("type" to "promotion", "title" to "50% off")).build())
        runQueuedWork(PushMessageAckWorker::class.java)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { NotificationCompat.getExtras(it)!!.getCharSequence(NotificationCompat.EXTRA_TEXT).toString() }
        println("Notifications: $shown; API server was asked: $asked")
        assertTrue(asked.isEmpty())
        assertTrue(shown.none { it.contains("50% off") })
    }

    @Test
    fun aNewTokenIsSentToTheServerAndAFailedSendIsLeftToTheSyncWorker() {
        val settings = (app as VelvilixApp).appComponent().preferenceManager.get()
        Robolectric.buildService(FCMPushMessageReceiver::class.java).create().get().onNewToken("token-1")
        waitFor { settings.isFlagSet("new_fcm_token_sync_status").takeIf { it } }
        println("API server was asked: $asked; synced: ${settings.isFlagSet("new_fcm_token_sync_status")}")
        assertEquals(listOf("/f {\"deviceType\":\"ANDROID\",\"deviceToken\":\"token-1\",\"pushServer\":\"default\"}"), asked)

        // The server is gone when the next token comes: the send fails, and the sync worker is queued to retry it.
        server.stop(0)
        Robolectric.buildService(FCMPushMessageReceiver::class.java).create().get().onNewToken("token-2")
        val queued = waitFor {
            // (Work that earlier tests cancelled may stay listed under the tag.)
            WorkManager.getInstance(app).getWorkInfosByTag(PushTokenSyncWorker::class.java.name).get()
                .filter { it.state != WorkInfo.State.CANCELLED }.takeIf { it.isNotEmpty() }
        }
        println("Synced: ${settings.isFlagSet("new_fcm_token_sync_status")}, sync work: ${queued.map { it.state }}")
        assertTrue(!settings.isFlagSet("new_fcm_token_sync_status"))
        assertEquals(WorkInfo.State.ENQUEUED, queued.single().state)
    }

    /**
     * A call's push goes to the call handler: the incoming call's session is made and the call service started, which
     * shows the incoming call (the call screen's notification); the chat service is woken for the call.
     */
    @Test
    fun anIncomingCallPushStartsTheIncomingCall() {
        receive(RemoteMessage.Builder("velvilix@fcm.googleapis.com").setData(mapOf("sessionId" to "s1", "sender" to "bob@$domain",
            "fromName" to "Bob", "callType" to "audio", "callStatus" to "START", "callTime" to System.currentTimeMillis().toString())).build())
        val started = generateSequence { shadowOf(app).nextStartedService }.map { "${it.component?.shortClassName} ${it.action}" }.toList()
        val session = CallService.getInstance().currentCallSession
        println("Started: $started; call session ${session?.currentCallSessionId} from ${session?.peerId}")
        assertEquals("s1", session?.currentCallSessionId)
        assertTrue(started.contains(".conversation.main.calling.CallForeGroundService ACTION_START_FOREGROUND_SERVICE"))
    }

    /**
     * Huawei's push service (HMS) hands its pushes to HuaweiPushMessageReceiver, which takes the Firebase receiver's
     * way: a chat message is acknowledged and shown; a new token is kept, marked unsynced and left to PushTokenSyncWorker.
     */
    @Test
    fun huaweiPushesTakeTheFirebaseReceiversWay() {
        val receiver = Robolectric.buildService(HuaweiPushMessageReceiver::class.java).create().get()
        receiver.onMessageReceived(com.huawei.hms.push.RemoteMessage(pushData("chat", "dave@$domain", "h1", "Sent through HMS")))
        shadowOf(Looper.getMainLooper()).idle()
        runQueuedWork(PushMessageAckWorker::class.java)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { NotificationCompat.getExtras(it)!!.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES)?.toList() }
        println("HMS push: API server was asked: $asked; notifications: $shown")
        assertTrue(asked.single().startsWith("/api/message/ack ") && asked.single().contains("h1"))
        assertEquals(listOf("Sent through HMS"), shown.single()?.map { it.toString() })

        // (The token itself is kept encrypted under the device key, which the host's settings could not make.)
        val settings = (app as VelvilixApp).appComponent().preferenceManager.get()
        settings.putBoolean2("new_huawei_push_token_sync_status", true)
        receiver.onNewToken("hms-token-1")
        val queued = WorkManager.getInstance(app).getWorkInfosByTag(PushTokenSyncWorker::class.java.name).get()
            .filter { it.state != WorkInfo.State.CANCELLED }
        println("HMS token: synced ${settings.isFlagSet("new_huawei_push_token_sync_status")}, sync work: ${queued.map { it.state }}")
        assertTrue(!settings.isFlagSet("new_huawei_push_token_sync_status"))
        assertEquals(WorkInfo.State.ENQUEUED, queued.single().state)
    }

    private fun pushData(type: String, from: String, id: String, text: String) = mapOf("type" to type, "sender" to from,
        "messageId" to id, "packet" to "<message from='$from/phone' to='alice@$domain' type='$type' id='$id'><body>$text</body></message>")

    private fun push(type: String, from: String, id: String, text: String) =
        RemoteMessage.Builder("velvilix@fcm.googleapis.com").setData(pushData(type, from, id, text)).build()

    /** Firebase starts the receiver service and hands it each push. */
    private fun receive(message: RemoteMessage) {
        val receiver = Robolectric.buildService(FCMPushMessageReceiver::class.java).create().get()
        receiver.onMessageReceived(message)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Registered as alice: the session token, the registered flag and the accounts row. */
    private fun registerAsAlice() {
        val settings = (app as VelvilixApp).appComponent().preferenceManager.get()
        settings.memoryCache["token"] = "alice-token"
        settings.putBoolean("user_registration_status", true)
        AccountsDataBaseManager.writableDatabase.delete("accounts", null, null)
        AccountsDataBaseManager.createAccount(Account(Jid.of("alice@$domain").asBareJid(), "alice-token", ""))
        AccountUtils.invalidateAccount()
    }

    /**
     * Robolectric's job scheduler runs no WorkManager work: the queued work of [worker] is run here, through the app's
     * worker factory, each after the work it was appended to.
     */
    private fun runQueuedWork(worker: Class<out ListenableWorker>) {
        val database = WorkManagerImpl.getInstance(app).workDatabase
        val factory = (app as VelvilixApp).workManagerConfiguration.workerFactory
        val pool = Executors.newSingleThreadExecutor()
        val queued = WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get()
            .filter { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.BLOCKED }.toMutableList()
        while (queued.isNotEmpty()) {
            val info = queued.first { pool.submit<Boolean> { database.dependencyDao().hasCompletedAllPrerequisites(it.id.toString()) }.get() }
            val spec = pool.submit<WorkSpec> { database.workSpecDao().getWorkSpec(info.id.toString()) }.get()
            val params = WorkerParameters(info.id, spec.input, info.tags, WorkerParameters.RuntimeExtras(), 0, 0, pool,
                WorkManagerTaskExecutor(pool), factory, { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
            val result = factory.createWorkerWithDefaultFallback(app, spec.workerClassName, params)!!.startWork()
            while (!result.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            println("${worker.simpleName}: ${result.get()}")
            pool.submit { database.workSpecDao().setState(WorkInfo.State.SUCCEEDED, info.id.toString()) }.get()
            queued.remove(info)
        }
        pool.shutdown()
    }

    private fun <T : Any> waitFor(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(50)
        }
    }
}
