package io.talbevo.sdk.scanner.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import velvilix.Loader
import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.ErrorCallback
import io.talbevo.sdk.ErrorStatus
import io.talbevo.sdk.NfcUtils
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.ScannerModelLoader
import io.talbevo.sdk.core.domain.model.Document
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import io.talbevo.sdk.R
import io.talbevo.sdk.core.KEY_ALLOW_NON_PHYSICAL_DOCUMENTS
import io.talbevo.sdk.core.KEY_DISABLE_TAMPERING_REJECTION
import io.talbevo.sdk.core.KEY_DOCUMENT

/**
 * Implements ErrorCallback so that model loading failures arrive through a(type, throwable).
 */
internal class ScannerActivity : SdkBaseActivity(), ErrorCallback {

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

    /** Back asks whether to quit the scan (quit: [a]; stay: [b]). */
    override fun onBackPressed() {
        dialog = NfcUtils.quitDialog(this, { d, which -> a(this, d, which) }, { d, which -> b(this, d, which) }) as AlertDialog
    }

    /** Opens the camera step for the document the enrollment hands over (its scan options go with it). */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        document = intent.getParcelableExtra(KEY_DOCUMENT)!!
        setContentView(R.layout.uq_scanner_activity_scanner)
        controller = (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController
        controller.setGraph(R.xml.uq_scanner_navigation, bundleOf(
            "document" to document, "error" to null,
            "allowNonPhysicalDocuments" to intent.getBooleanExtra(KEY_ALLOW_NON_PHYSICAL_DOCUMENTS, false),
            "disableTamperingRejection" to intent.getBooleanExtra(KEY_DISABLE_TAMPERING_REJECTION, false),
        ))
    }

    public override fun onResume() {
        super.onResume()
    }

    companion object {
        // Loads the native library backing the external methods
        init {
            // The library must be loaded before any external method below is called.
            System.loadLibrary("velvilix")
            Loader.l(1286311045)
        }

        // Static dialog button handlers receive the activity explicitly, along with the button
        // that was pressed.
        /** Quit: the scan ends and the enrollment gets the cancelled status. */
        @JvmStatic
        fun a(activity: ScannerActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.dialog = null
            activity.onError(ErrorStatus.USER_CANCELLED, null)
        }

        /** Stay: the scan goes on. */
        @JvmStatic
        fun b(activity: ScannerActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.dialog = null
        }
    }
}
