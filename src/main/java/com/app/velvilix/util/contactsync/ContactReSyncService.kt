package com.app.velvilix.util.contactsync

import kotlinx.coroutines.CoroutineDispatcher
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader
import app.contactsync.ContactReSyncServiceBase
import app.contactsync.ConnectionProvider
import app.call.GradleUtil
import app.call.SecureSettings
import io.socket.emitter.Emitter
import io.socket.client.Socket
import app.velvilix.voicenote.ForegroundTimeoutHandler
import app.velvilix.voicenote.ServiceTimeoutListener
import app.util4.ignoreStringCompanion
import app.contactsync.ContactItem
import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
// Every contact page by page (with its resynced flag), and the deleted ones (the manager's own members of these
// names read the unsynced only, and the deleted users only)
import com.app.velvilix.conversation.main.persistance.getContactsInBatches as getContactsPage
import com.app.velvilix.conversation.main.persistance.getMarkedDeletedContactsInBatches as getDeletedPage
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject

/**
 * Most behaviour of this service is in native code registered through Loader; only its fields and
 * listener wrappers are declared here.
 */
@Instrumented
class ContactReSyncService : ContactReSyncServiceBase(), ServiceTimeoutListener {
    @JvmField var preferenceManager: SecureSettings? = null
    @JvmField var gradleSdk: GradleUtil? = null
    @JvmField var socketIO: CoroutineDispatcher? = null
    private var retryAttempts = 0
    private var previousTimeKey = 0L
    private val syncManager = ConnectionProvider
    private val timeOutBasedQueue = ForegroundTimeoutHandler()
    private var token: String = String.ignoreStringCompanion()
    private var deviceName: String = ""
    /**
     * The listeners are created lazily, so each holds this service once first used.
     */
    private val eventListener by lazy { ResyncEventListener(this) }
    private val statusListener by lazy { ResyncStatusListener(this) }
    /**
     * Insertion order is kept for request and update payloads.
     */
    private val requestMap = LinkedHashMap<String, Any>()
    private val updateMap = LinkedHashMap<String, Any>()

    companion object {
        @JvmField
        var ONGOING_SYNC_COUNT = 0

        // The library must load before any external member is called, so it is loaded when the
        // companion is first initialised.
        init {
            // Loads the native library that backs the external members of this class
            System.loadLibrary("velvilix")
            Loader.l(1297141934)
        }

        /** A failed run is only logged: the contacts stay as they were, to be sent on the next start. */
        @JvmStatic
        fun reportError(service: ContactReSyncService, error: Exception) {
            Logger2.error(service.simpleTagName(), "contact re-sync failed: ${error.message}")
        }
    }

    /** The intent action the service was started for; it goes out as the type of its messages. */
    private var syncAction = "action_delete_contacts"
    private var job: Job? = null
    private var lastStartId = 0

    /**
     * Sends the contacts of the start's action in batches on the sync socket, each answered by the server before
     * the next: the contacts deleted from the phone book (action_delete_contacts), removed here once the server
     * has them, or the contacts not yet re-synced (action_resync_contacts), marked re-synced. The first failure
     * ends the run.
     */
    suspend fun startSync(requestCount: Int?, startId: Int): Any? {
        val batchSize = getPreferenceManager().getInt(100, "contact_resync_batch_size")
        try {
            if (syncAction == "action_resync_contacts") {
                var page = 0
                while (true) {
                    val contacts = PhoneContactsDataBaseManager.getContactsPage(false, batchSize, page++)
                    if (contacts.isEmpty()) break
                    val batch = contacts.filter { !it.resynced }
                    if (batch.isEmpty()) continue
                    send(batch)
                    PhoneContactsDataBaseManager.updatePhoneContactReSyncStatus(batch)
                }
                PhoneContactsDataBaseManager.resetReSyncFlagIfNoContactsToReSync()
            } else {
                while (true) {
                    val batch = PhoneContactsDataBaseManager.getDeletedPage(batchSize, 0)
                    if (batch.isEmpty()) break
                    send(batch)
                    PhoneContactsDataBaseManager.deletePhoneContacts(batch)
                }
            }
        } catch (e: Exception) {
            reportError(this, e)
        }
        Handler(Looper.getMainLooper()).post {
            job = null
            stopSelf(lastStartId)
        }
        return Unit
    }

    /**
     * Sends one batch (name and number of each contact) and waits for the server's answer to it, an event of the
     * same type carrying the request id (ResyncEventListener hands it over); an answer whose status is not
     * "success" fails the batch.
     */
    private suspend fun send(contacts: List<ContactItem>) {
        val array = JSONArray()
        contacts.forEach { array.put(JSONObject().put("name", it.name).put("mobile", it.phoneNumber)) }
        val requestId = UUID.randomUUID().toString()
        val socket = getEmitter()
        val reply = try {
            withTimeout(30000L) {
                suspendCancellableCoroutine<Any?> { continuation ->
                    requestMap[requestId] = continuation
                    socket.on(syncAction, eventListener)
                    socket.emit(syncAction, ContactSyncService.l(syncAction, requestId, array))
                }
            }
        } finally {
            requestMap.remove(requestId)
            socket.off(syncAction, eventListener)
        }
        reply as JSONObject
        if (reply.optString("status") != "success") {
            throw IllegalStateException("re-sync refused: ${reply.optString("message")}")
        }
    }

    /** The sync socket (the debug screen's server address, else the socket server), connected. */
    fun getEmitter(): Socket {
        val url = getPreferenceManager().customCommunicationUrl.ifEmpty { gradleSdk!!.config().socketUrl }
        val socket = syncManager.getConnection(token, url)!!
        if (!socket.connected()) socket.connect()
        return socket
    }

    private fun setToken(value: String) {
        token = value
    }

    fun getPreferenceManager(): SecureSettings = preferenceManager!!

    override fun onDestroy() {
        job?.cancel()
        // The socket lives as long as the run: the next start connects anew.
        syncManager.connection?.close()
        syncManager.connection = null
        super.onDestroy()
    }

    /** One run at a time: a start while one runs is dropped. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        lastStartId = startId
        if (job == null) {
            syncAction = intent?.action ?: syncAction
            setToken(getPreferenceManager().token)
            job = CoroutineScope(socketIO!!).launch { startSync(null, startId) }
        }
        return START_NOT_STICKY
    }

    /** The OS ends the foreground run at its time limit (dataSync): the timeout handler takes it. */
    override fun onTimeout(startId: Int, fgsType: Int) {
        onTimeout(this, startId, fgsType)
    }

    override fun onTimeout(service: Service, startId: Int, fgsType: Int) {
        timeOutBasedQueue.onTimeout(service, startId, fgsType)
    }

    /**
     * Each listener holds a strong reference to the service and forwards socket callbacks to
     * native code.
     */
    class ResyncEventListener(private val serviceRef: ContactReSyncService) : Emitter.Listener {
        /** The server's answer (its first argument) resumes the batch waiting for its request id, once. */
        override fun call(vararg args: Any?) {
            val reply = args.firstOrNull() as? JSONObject ?: return
            @Suppress("UNCHECKED_CAST")
            val waiting = serviceRef.requestMap.remove(reply.optString("requestId")) as? CancellableContinuation<Any?> ?: return
            if (waiting.isActive) waiting.resume(reply)
        }

        companion object {
            // Each nested listener registers its own native methods when its companion object is
            // initialised.
            init {
                Loader.l(883221110)
            }
        }
    }

    class ResyncStatusListener(private val serviceRef: ContactReSyncService) : Emitter.Listener {
        external override fun call(vararg args: Any?)

        companion object {
            init {
                Loader.l(1761606295)
            }
        }
    }

    class ResyncErrorListener(private val serviceRef: ContactReSyncService) : Emitter.Listener {
        external override fun call(vararg args: Any?)

        companion object {
            init {
                Loader.l(805712033)
            }
        }
    }
}
