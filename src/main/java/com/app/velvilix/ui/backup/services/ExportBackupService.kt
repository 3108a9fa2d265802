package com.app.velvilix.ui.backup.services

import android.content.Intent
import android.os.IBinder
import app.backup2.BackupService
import app.backup2.ExportBackupServiceBase
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.ExportFavoriteStickersUseCase

/**
 * The service that writes a chat backup from this device. Logout stops it together with the
 * other background services.
 */
class ExportBackupService : ExportBackupServiceBase() {

    lateinit var stickersExportUseCase: ExportFavoriteStickersUseCase

    /** Started, not bound. */
    override fun onBind(intent: Intent?): IBinder? = null
}
