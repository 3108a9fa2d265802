package com.app.velvilix.ui.apptransfer

import android.os.Bundle
import app.call.SecureSettings as ContactValuesUpdater
import app.transfer.Hilt_MigrationProgressActivity
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.databinding.ActivityMigrationProgressBinding
import velvilix.Loader

/**
 * onCreate is implemented natively.
 */
class MigrationProgressActivity :
    Hilt_MigrationProgressActivity<ActivityMigrationProgressBinding>(ActivityMigrationProgressBinding::inflate) {
    lateinit var viewModel: ContactValuesUpdater

    override external fun onCreate(savedInstanceState: Bundle?)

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
