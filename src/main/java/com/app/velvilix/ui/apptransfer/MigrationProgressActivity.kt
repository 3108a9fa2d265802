package com.app.velvilix.ui.apptransfer

import android.os.Bundle
import app.call.SecureSettings as ContactValuesUpdater
import com.app.velvilix.base.BaseActivity
import velvilix.Loader

/**
 * onCreate is implemented natively.
 */
class MigrationProgressActivity : BaseActivity() {
    lateinit var viewModel: ContactValuesUpdater

    override external fun onCreate(savedInstanceState: Bundle?)

    companion object {
        init {
            // The library has to be loaded before onCreate runs natively.
            System.loadLibrary("velvilix")
            Loader.l(552854601)
        }
    }
}
