package io.talbevo.sdk.face.ui

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import velvilix.Loader
import io.talbevo.sdk.CameraPermissions
import io.talbevo.sdk.ErrorStatus
import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.R
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification

/**
 * Face verification activity: it asks for the camera and starts the capture (c); d, e and the button and
 * trace members are still in the native velvilix library.
 * */
class VerificationActivity : SdkBaseActivity() {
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
    /** The capture needs the camera: without its permission the screen asks for it (c() starts the capture). */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) c()
        else if (savedInstanceState == null) ActivityCompat.requestPermissions(this, CameraPermissions.permissions, 0)
    }
    override fun onResume() {
        super.onResume()
    }
    /** A refused camera ends the session with the code's camera-permission status. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) c()
        else onError(ErrorStatus.SESSION_INVALIDATED_CAMERA_PERMISSION_NOT_GRANTED, null)
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /** Starts the capture: the capture screen in this screen's holder, given this screen's extras (the session's "data"). */
    fun c() {
        setContentView(R.layout.uq_face_activity_verification)
        if (supportFragmentManager.findFragmentById(R.id.fragment_holder) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_holder, FacialRecognitionFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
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
