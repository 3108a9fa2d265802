package io.talbevo.sdk.face

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import velvilix.Loader
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.ErrorStatus
import io.talbevo.sdk.NfcUtils
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import io.talbevo.sdk.face.ui.VerificationActivity

/**
 * Hosts the face capture: it starts the capture screen and passes its result on; Back asks whether to quit.
 */
class FacialRecognitionActivity : SdkBaseActivity() {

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

    /** Back asks whether to quit the face capture (quit: [a]; stay: [b]). */
    override fun onBackPressed() {
        NfcUtils.quitDialog(this, { d, which -> a(this, d, which) }, { d, which -> b(this, d, which) })
    }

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

        /** Quit: the capture ends and its caller gets the cancelled status. */
        @JvmStatic
        fun a(activity: FacialRecognitionActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.onError(ErrorStatus.USER_CANCELLED, null)
        }

        /** Stay: the capture goes on. */
        @JvmStatic
        fun b(activity: FacialRecognitionActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        external fun c(activity: FacialRecognitionActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun d(activity: FacialRecognitionActivity, dialog: DialogInterface, which: Int)
    }
}
