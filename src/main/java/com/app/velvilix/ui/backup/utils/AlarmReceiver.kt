package com.app.velvilix.ui.backup.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.call.bridge.ServiceUtil
import com.app.velvilix.ui.backup.services.ExportBackupService

/**
 * Fired by the repeating alarm the chat backup settings schedule: starts the backup export, as the
 * settings screen's "back up now" does.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val exportIntent = Intent(context, ExportBackupService::class.java)
        exportIntent.putExtra("retry_backup_export_on_failure", false)
        ServiceUtil.startServiceSafely(exportIntent)
    }
}
