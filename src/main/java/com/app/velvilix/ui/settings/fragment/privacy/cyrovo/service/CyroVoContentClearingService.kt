package com.app.velvilix.ui.settings.fragment.privacy.cyrovo.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import velvilix.Loader
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.cyrovo.CyroVoClearingLambda
import dagger.hilt.android.internal.managers.ServiceComponentManager

@AndroidEntryPoint
class CyroVoContentClearingService : Service() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched on this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Started only, never bound. */
    override fun onBind(intent: Intent?): IBinder? = null

    /** The service's members come from the app's service component. */
    override fun onCreate() {
        super.onCreate()
        (ServiceComponentManager(this).generatedComponent() as CyroVoContentClearingService_GeneratedInjector)
            .injectCyroVoContentClearingService(this)
    }

    /** A clearing still running ends with the service. */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /** Clears the hidden chats' content on the IO scope ([CyroVoClearingLambda]), which stops the service when done. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = CyroVoClearingLambda(this, null) as suspend CoroutineScope.() -> Unit)
        return START_NOT_STICKY
    }

    companion object {
        @JvmField
        var state: Int = 0

        /**
         * The library must be loaded before any external callback runs, so it is done when the
         * companion object is first initialised.
         */
        init {
            // The service callbacks are implemented in the native "velvilix" library
            System.loadLibrary("velvilix")
            // Runs right after the library load, so the native side is already available when this
            // call is made.
            Loader.l(595644942)
        }
    }
}
