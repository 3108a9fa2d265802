package io.talbevo.sdk.face

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import velvilix.Loader
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import io.talbevo.sdk.face.ui.VerificationActivity

/**
 * Hosts the face capture: it starts the capture screen and passes its result on. Its dialogs and
 * back handling are still native.
 */
class FacialRecognitionActivity : BaseActivity2() {

    private var specification: FacialRecognitionSpecification? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionDialog: AlertDialog? = null

    private var traceCategory: TraceCategory? = null

    private var faceCaptureController: SessionPreferences? = null


    /** Starts the capture screen (the camera and its permission), with the extras this screen was given. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FaceCaptureResultHandler(this))
        if (savedInstanceState == null) resultLauncher?.launch(Intent(this, VerificationActivity::class.java).putExtras(intent))
    }

    override fun onResume() {
        super.onResume()
    }

    external override fun onBackPressed()

    external fun a(state: Int)

    external fun c()

    companion object {
        // The native library must be loaded before any external method on this class is called, so
        // it is done when the class is first initialised.
        init {
            System.loadLibrary("velvilix")
            Loader.l(-252259980)
        }

        /** The capture screen's result (its status) is this screen's result. */
        @JvmStatic
        fun a(activity: FacialRecognitionActivity, result: ActivityResult) {
            activity.setResult(result.resultCode, result.data)
            activity.finish()
        }

        @JvmStatic
        external fun a(activity: FacialRecognitionActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: FacialRecognitionActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun c(activity: FacialRecognitionActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun d(activity: FacialRecognitionActivity, dialog: DialogInterface, which: Int)
    }
}
