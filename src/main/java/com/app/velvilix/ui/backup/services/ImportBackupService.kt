package com.app.velvilix.ui.backup.services

import android.content.Intent
import android.os.IBinder
import app.backup2.BackupService
import app.backup2.ImportBackupServiceBase
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.ImportStickersUserCase
import com.google.gson.Gson

/**
 * The service that restores a chat backup into this device. While it runs, the chat lists keep a
 * restore notice at their top and listen for its restore events.
 */
class ImportBackupService : ImportBackupServiceBase() {

    lateinit var gson: Gson

    lateinit var importStickersUseCase: ImportStickersUserCase

    /** Started, not bound. */
    override fun onBind(intent: Intent?): IBinder? = null
}
