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

/**
 * Behaviour lives in native methods registered by the companion loader, so Kotlin signatures here
 * must match the native side exactly.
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

        @JvmStatic
        external fun l(type: String, id: String, param: Any?): JSONObject

        @JvmStatic
        external fun r(contacts: JSONArray)

        // Suspend-style native entry points return either a result or the coroutine suspended
        // marker, so callers must pass a live continuation.
        @JvmStatic
        external fun h(service: ContactSyncService, immediate: Boolean, continuation: SuspendLambda, userId: Int): Any?

        @JvmStatic
        external fun a(service: ContactSyncService, batch: JSONArray, continuation: `ContactSyncService$j`): Any?

        @JvmStatic
        external fun d(service: ContactSyncService, contacts: JSONArray, syncType: String, continuation: ContinuationImpl): Any?

        @JvmStatic
        external fun c(service: ContactSyncService, key: String, ids: ArrayList<*>): Unit?

        @JvmStatic
        external fun b(service: ContactSyncService, response: JsonObject)

        @JvmStatic
        external fun o(service: ContactSyncService, e: Exception)
    }

    /**
     * Lifecycle callbacks are native; renaming or changing their parameters breaks native
     * registration.
     */
    override external fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int

    override external fun onTimeout(startId: Int, fgsType: Int)


    external fun e()

    external fun g(pageIndex: Int?, hasMore: Boolean, continuation: ContinuationImpl): Any?

    external fun s(continuation: ContinuationImpl): Any?

    external fun n(contactId: String)

    external fun p(base: JSONObject, sync: JSONObject, patch: String)

    external fun k(key: String, isSync: Boolean)

    external fun m(): Socket

    external fun t()

    override external fun onDestroy()

    external fun q(syncType: String, jsonObject: JSONObject)

    external fun f(contacts: List<*>, pageIdentifier: Int, type: Int, continuation: ContinuationImpl): Any?

    external fun i(jwtToken: String, contacts: List<*>)

    external fun j(contacts: List<*>, continuation: ContinuationImpl): Any?

    external fun getIoDispatcher(): CoroutineDispatcher

    external fun getPreferenceManager(): SecureSettings

    /**
     * Second timeout overload takes the service explicitly; both overloads must stay declared for
     * the listener contract.
     */
    override external fun onTimeout(service: Service, startId: Int, fgsType: Int)

}
