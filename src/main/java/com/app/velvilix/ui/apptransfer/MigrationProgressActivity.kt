package com.app.velvilix.ui.apptransfer

import android.os.Bundle
import app.call.SecureSettings as ContactValuesUpdater
import app.transfer.Hilt_MigrationProgressActivity
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.databinding.ActivityMigrationProgressBinding
import com.app.velvilix.ui.apptransfer.migrationUpdate.MigrationUpdateFragment
import velvilix.Loader

/**
 * The migration progress screen: the receiving device's side of an app transfer (and the sending
 * device's, after the QR code is scanned).
 */
class MigrationProgressActivity :
    Hilt_MigrationProgressActivity<ActivityMigrationProgressBinding>(ActivityMigrationProgressBinding::inflate) {
    lateinit var viewModel: ContactValuesUpdater

    /** Shows the migration progress screen (MigrationUpdateFragment) in the activity's frame. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, MigrationUpdateFragment()).commit()
        }
    }

    /** The screen is set up by its own onCreate. */
    override fun initUserInterface() {
    }

    /** The migration progress screen opens no xmpp: links, so there is nothing to verify. */
    override fun processFingerprintVerification(uri: XmppUri) {
    }

    companion object {
        init {
            // The library has to be loaded before onCreate runs natively.
            System.loadLibrary("velvilix")
            Loader.l(552854601)
        }
    }
}
