/*
 * A service whose lifecycle callbacks and notification builder are all external methods. The
 * companion loads the velvilix library and calls Loader.l when the class is first initialized,
 * which is before any of those methods can run.
 */
package com.app.velvilix.ui.apptransfer

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import velvilix.Loader

open class BridgeConnectionService : Service() {
    /**
     * Nullable and unset here, so every reader must handle null.
     */
    var notificationManager: NotificationManager? = null

    final override external fun onCreate()

    final override external fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int

    final override external fun onBind(intent: Intent?): IBinder?

    external fun a(): Notification

    companion object {
        init {
            System.loadLibrary("velvilix")
            Loader.l(-204272117)
        }
    }
}
