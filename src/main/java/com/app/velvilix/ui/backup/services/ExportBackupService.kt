package com.app.velvilix.ui.backup.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The service that writes a chat backup from this device. Logout stops it together with the
 * other background services.
 */
class ExportBackupService : Service() {

    /** Started, not bound. */
    override fun onBind(intent: Intent?): IBinder? = null
}
