package com.app.velvilix.ui.settings.fragment.privacy.cyrovo.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import velvilix.Loader
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@AndroidEntryPoint
class CyroVoContentClearingService : Service() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched on this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    external override fun onBind(intent: Intent?): IBinder?

    external override fun onCreate()

    external override fun onDestroy()

    external override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int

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
