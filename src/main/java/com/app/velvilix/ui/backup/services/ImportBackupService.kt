package com.app.velvilix.ui.backup.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The service that restores a chat backup into this device. While it runs, the chat lists keep a
 * restore notice at their top and listen for its restore events.
 */
class ImportBackupService : Service() {

    /** Started, not bound. */
    override fun onBind(intent: Intent?): IBinder? = null
}
