@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.app.velvilix.util.contactsync

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.CoroutineScope

import android.app.Service
import android.content.Intent

import app.account.AccountSelection
import app.call.GradleUtil
import app.call.SecureSettings
import app.velvilix.voicenote.ForegroundTimeoutHandler
import app.velvilix.voicenote.ServiceTimeoutListener
import app.contactsync.ConnectionProvider
import app.contactsync.ContactSyncServiceBase
import app.presence.RosterRemoveAdapter
import io.socket.client.Socket
import app.util4.ignoreStringCompanion

import com.app.velvilix.conversation.main.services.SelectedServiceFunction0
import com.app.velvilix.conversation.playstore.NewContactPushJoinedUtil
import com.google.gson.JsonObject
import com.newrelic.agent.android.instrumentation.Instrumented

import velvilix.Loader

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda

import org.json.JSONArray
import org.json.JSONObject

import app.contactsync.ContactItem
import app.contactsync.ContactSyncCallback
import app.contactsync.PepNodesSyncCallback
import com.google.gson.JsonArray
import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Sends the phone contacts to the server over the sync socket and stores which of them use the
 * app. Members no sync reaches are native methods registered by the companion loader, so their
 * Kotlin signatures must match the native side exactly.
 */
@Instrumented
class ContactSyncService : ContactSyncServiceBase(), ServiceTimeoutListener {

    // Public field; its getter is native.
    @JvmField
    var preferenceManager: SecureSettings? = null

    lateinit var gradleUtil: GradleUtil

    lateinit var contactStore: RosterRemoveAdapter

    // Public field; its getter is native.
    @JvmField
    var ioDispatcher: CoroutineDispatcher? = null

    lateinit var pushJoinedUtil: NewContactPushJoinedUtil
    @JvmField
    var contactsJob: CoroutineScope? = null
    @JvmField
    var updateJob: CoroutineScope? = null
    @JvmField
    var retryJob: CoroutineScope? = null


    /**
     * Batch and retry counters are plain mutable fields read and written from native code and
     * coroutine blocks without locking.
     */
    @JvmField
    var batchIndex = 0
    @JvmField
    var retryCount = 0
    /**
     * Holds the ConnectionProvider object itself, not an instance.
     */
    @JvmField
    val scope = ConnectionProvider
    @JvmField
    val stateHolder = ForegroundTimeoutHandler()

    private val apiService by lazy(SelectedServiceFunction0(1))

    /**
     * Runs before the field initializers below it, in declaration order.
     */
    init {
        String.ignoreStringCompanion()
    }

    @JvmField
    var lastSyncCursor: String = ""
    @JvmField
    var nextPageToken: String = ""
    private val fetcher by lazy(AccountSelection(this, 1))


    /**
     * LinkedHashMap keeps insertion order, so iterating these maps replays contacts in the order
     * they were added.
     */
    @JvmField
    val pendingContacts = LinkedHashMap<String, Any>()
    @JvmField
    val syncedContacts = LinkedHashMap<String, Any>()
    @JvmField
    val failedContacts = LinkedHashMap<String, Any>()
    @JvmField
    val contactIndex = LinkedHashMap<String, Any>()


    companion object {
        // The library must be loaded before any native member here is called; the loader call
        // binds this class's natives after loading.
        init {
            // Load the native library and register this class's native methods.
            System.loadLibrary("velvilix")
            Loader.l(-760947163)
        }
        @JvmField
        var instanceCount = 0

        /** One socket message: its type, the id its reply carries back, and its data. */
        @JvmStatic
        fun l(type: String, id: String, param: Any?): JSONObject =
            JSONObject().put("type", type).put("requestId", id).put("data", param)

        @JvmStatic
        external fun r(contacts: JSONArray)

        // Suspend-style native entry points return either a result or the coroutine suspended
        // marker, so callers must pass a live continuation.
        @JvmStatic
        external fun h(service: ContactSyncService, immediate: Boolean, continuation: SuspendLambda, userId: Int): Any?

        @JvmStatic
        external fun a(service: ContactSyncService, batch: JSONArray, continuation: `ContactSyncService$j`): Any?

        /**
         * Stores what the server reported as users among the sent contacts: each gets its jid
         * (friend_id at the chat domain) on its stored number.
         */
        @JvmStatic
        suspend fun d(service: ContactSyncService, contacts: JSONArray, syncType: String): Any? =
            PhoneContactsDataBaseManager.assignJidToPhoneContacts(contacts)

        /**
         * Asks the server for the profile details (nick, status, picture: their PEP nodes) of the users [ids]
         * (friend ids, sent under [key] without their domain); PepNodesSyncCallback stores them on the contacts.
         * It runs in the update scope, which outlives the sync.
         */
        @JvmStatic
        fun c(service: ContactSyncService, key: String, ids: ArrayList<*>): Unit? {
            if (ids.isEmpty()) return null
            val request = JsonObject()
            request.add(key, JsonArray().apply { ids.forEach { add(it.toString()) } })
            request.addProperty("idsWithOutDomain", "true")
            val scope = service.updateJob ?: CoroutineScope(service.getIoDispatcher()).also { service.updateJob = it }
            service.contactStore.execute(PepNodesSyncCallback(scope, service.getPreferenceManager()) {},
                RosterRemoveAdapter.RosterRemoveParams(request), scope, service.getIoDispatcher())
            return Unit
        }

        @JvmStatic
        external fun b(service: ContactSyncService, response: JsonObject)

        /** A failed sync is only logged: nothing of the stored contacts is changed. */
        @JvmStatic
        fun o(service: ContactSyncService, e: Exception) {
            Logger2.error(service.simpleTagName(), "contact sync failed: ${e.message}")
        }
    }

    /**
     * Starts the sync job (ContactSyncService${'$'}c) on the IO dispatcher.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        syncAction = intent?.action ?: "contact_sync"
        // One sync at a time: a start while one runs is dropped.
        if (contactsJob == null) {
            contactsJob = CoroutineScope(getIoDispatcher())
            @Suppress("UNCHECKED_CAST")
            contactsJob!!.launch(block = `ContactSyncService$c`(null, this) as suspend CoroutineScope.() -> Unit)
        }
        return START_NOT_STICKY
    }

    /** The intent action the sync was started for; it goes out as the type of its messages. */
    @JvmField
    var syncAction = "contact_sync"

    /** The OS ends the foreground sync at its time limit (dataSync): the timeout handler takes it. */
    override fun onTimeout(startId: Int, fgsType: Int) {
        onTimeout(this, startId, fgsType)
    }


    external fun e()

    external fun g(pageIndex: Int?, hasMore: Boolean, continuation: ContinuationImpl): Any?

    /**
     * Sends the phone contacts not yet synced in batches of the server's batch size, one batch
     * after the other, and stores each answer; the first failure ends the sync.
     */
    suspend fun s(): Any? {
        val batchSize = getPreferenceManager().getInt(100, "contact_sync_batch_size")
        try {
            while (true) {
                val batch = PhoneContactsDataBaseManager.getContactsInBatches(0, false, batchSize)
                if (batch.isEmpty()) break
                f(batch, batchIndex++, 0)
            }
        } catch (e: Exception) {
            o(this, e)
        }
        XmppConnectionService.xmppConnectionServiceRef?.postPhoneBookUpdateEvent(PhoneBookUpdateEvent())
        stopSelf()
        return Unit
    }

    external fun n(contactId: String)

    external fun p(base: JSONObject, sync: JSONObject, patch: String)

    external fun k(key: String, isSync: Boolean)

    /** The sync socket (the debug screen's server address, else the socket server), connected. */
    fun m(): Socket {
        val url = getPreferenceManager().customCommunicationUrl.ifEmpty { gradleUtil.config().socketUrl }
        val socket = scope.getConnection(getPreferenceManager().token, url)!!
        if (!socket.connected()) socket.connect()
        return socket
    }

    external fun t()

    override fun onDestroy() {
        contactsJob?.cancel()
        contactsJob = null
        // The socket lives as long as the sync: the next sync connects anew.
        scope.connection?.close()
        scope.connection = null
        super.onDestroy()
    }

    external fun q(syncType: String, jsonObject: JSONObject)

    /**
     * Sends one batch (name and number of each contact) on the sync socket and waits for the
     * server's answer to it, which comes back as an event of the same type carrying the request
     * id; an answer whose status is not "success" fails the batch.
     */
    suspend fun f(contacts: List<*>, pageIdentifier: Int, type: Int): Any? {
        val array = JSONArray()
        for (contact in contacts) {
            contact as ContactItem
            array.put(JSONObject().put("name", contact.name).put("mobile", contact.phoneNumber))
        }
        val requestId = UUID.randomUUID().toString()
        val socket = m()
        val holder = Ref.ObjectRef<Any?>()
        val listener = ContactSyncCallback(this, holder)
        val reply = try {
            withTimeout(30000L) {
                suspendCancellableCoroutine<Any?> { continuation ->
                    holder.element = continuation
                    socket.on(syncAction, listener)
                    socket.emit(syncAction, l(syncAction, requestId, array))
                }
            }
        } finally {
            socket.off(syncAction, listener)
        }
        reply as JSONObject
        if (reply.optString("status") != "success" || reply.optString("requestId") != requestId) {
            throw IllegalStateException("batch $pageIdentifier refused: ${reply.optString("message")}")
        }
        val users = reply.optJSONArray("result") ?: JSONArray()
        d(this, users, syncAction)
        c(this, "ids", ArrayList((0 until users.length()).map { users.getJSONObject(it).getString("friend_id") }))
        @Suppress("UNCHECKED_CAST")
        return PhoneContactsDataBaseManager.updatePhoneContactSyncStatus(contacts as List<ContactItem>)
    }

    external fun i(jwtToken: String, contacts: List<*>)

    external fun j(contacts: List<*>, continuation: ContinuationImpl): Any?

    fun getIoDispatcher(): CoroutineDispatcher = ioDispatcher!!

    fun getPreferenceManager(): SecureSettings = preferenceManager!!

    /**
     * Second timeout overload takes the service explicitly; both overloads must stay declared for
     * the listener contract.
     */
    override fun onTimeout(service: Service, startId: Int, fgsType: Int) {
        stateHolder.onTimeout(service, startId, fgsType)
    }

}
