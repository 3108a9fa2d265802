package com.app.velvilix.util.contactsync

import kotlinx.coroutines.CoroutineDispatcher
import android.app.Service
import android.content.Intent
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

        @JvmStatic
        external fun reportError(service: ContactReSyncService, error: Exception)
    }

    external suspend fun startSync(requestCount: Int?, startId: Int): Any?

    external suspend fun innitLocalstateRequest(): Any?

    external fun getEmitter(): Socket

    private external fun setToken(value: String)

    external fun getPreferenceManager(): SecureSettings

    external override fun onDestroy()

    external override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int

    external override fun onTimeout(startId: Int, fgsType: Int)

    external override fun onTimeout(service: Service, startId: Int, fgsType: Int)

    /**
     * Each listener holds a strong reference to the service and forwards socket callbacks to
     * native code.
     */
    class ResyncEventListener(private val serviceRef: ContactReSyncService) : Emitter.Listener {
        external override fun call(vararg args: Any?)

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
