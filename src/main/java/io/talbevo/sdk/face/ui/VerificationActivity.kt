package io.talbevo.sdk.face.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import velvilix.Loader
import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification

/**
 * Face verification activity; its methods are implemented in the native velvilix library.
 * */
class VerificationActivity : BaseActivity2() {
    /**
     * These fields are declared here but read and written by native code.
     */
    private var dialog: Dialog? = null
    private var attemptCount: Int = 0
    private var isBusy: Boolean = false
    /**
     * The lifecycle callbacks are implemented in the native velvilix library. The library must be
     * loaded before any of them is called.
     */
    external override fun onCreate(savedInstanceState: Bundle?)
    external override fun onResume()
    external override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    external override fun onWindowFocusChanged(hasFocus: Boolean)
    external override fun onSaveInstanceState(outState: Bundle)

    external fun c()
    external fun d()
    external fun e()
    external fun a(traceEvent: TraceEvent, traceStatus: TraceStatus, statusCode: TraceStatusCode)

    private var traceCategory: TraceCategory = TraceCategory.ENROLLMENT
    private lateinit var specification: FacialRecognitionSpecification

    companion object {
        @JvmStatic
        external fun a(button: Button, activity: VerificationActivity, view: View)

        init {
            // Runs when the class is initialised, before any instance is created, so native
            // methods resolve before onCreate.
            System.loadLibrary("velvilix")
            Loader.l(-321553724)
        }
    }
}
