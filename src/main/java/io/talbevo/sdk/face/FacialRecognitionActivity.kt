package io.talbevo.sdk.face

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import velvilix.Loader
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification

/**
 * Lifecycle and dialog handling are implemented in the native library loaded by the companion
 * object.
 */
class FacialRecognitionActivity : BaseActivity2() {

    private var specification: FacialRecognitionSpecification? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionDialog: AlertDialog? = null

    private var traceCategory: TraceCategory? = null

    private var faceCaptureController: SessionPreferences? = null


    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onResume()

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

        @JvmStatic
        external fun a(activity: FacialRecognitionActivity, result: ActivityResult)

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
