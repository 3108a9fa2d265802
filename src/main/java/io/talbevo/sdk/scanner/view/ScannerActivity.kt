package io.talbevo.sdk.scanner.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import velvilix.Loader
import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.ErrorCallback
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.ScannerModelLoader
import io.talbevo.sdk.core.domain.model.Document
import androidx.navigation.NavController

/**
 * Implements ErrorCallback so that model loading failures arrive through a(type, throwable).
 */
internal class ScannerActivity : BaseActivity2(), ErrorCallback {

    @JvmField
    var active = true
    /**
     * This must be assigned before it is read, or the read throws.
     */
    lateinit var document: Document
    @JvmField
    var resultHandler: SessionPreferences? = null
    lateinit var controller: NavController
    @JvmField
    var progressDialog: SessionPreferences? = null
    @JvmField
    var dialog: AlertDialog? = null

    external override fun onError(error: ScannerModelLoader.ScannerStatus, throwable: Throwable?)

    external fun c(): String

    external fun d()

    external fun e()

    external override fun onBackPressed()

    public external override fun onCreate(savedInstanceState: Bundle?)

    public external override fun onResume()

    companion object {
        // Loads the native library backing the external methods
        init {
            // The library must be loaded before any external method below is called.
            System.loadLibrary("velvilix")
            Loader.l(1286311045)
        }

        // Static dialog button handlers receive the activity explicitly, along with the button
        // that was pressed.
        @JvmStatic
        external fun a(activity: ScannerActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: ScannerActivity, dialog: DialogInterface, which: Int)
    }
}
