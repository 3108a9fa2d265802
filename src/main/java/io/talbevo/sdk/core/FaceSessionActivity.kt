/*
 * Starts the face capture for a session and forwards its outcome to the caller unchanged. onCreate
 * stores the session id from the FacialRecognitionParams in the intent's "data" extra through the
 * preferences object from ContainerAccess. It registers a network-loss callback that onDestroy
 * unregisters, then launches the face screen with all of its own intent's extras. The companion
 * loads the native library. Its static a sets this activity's result from the capture and
 * finishes.
 */
package io.talbevo.sdk.core

import android.net.ConnectivityManager
import android.os.Bundle

import androidx.activity.result.ActivityResult as LaunchResult
import androidx.activity.result.contract.ActivityResultContracts

import app.enrollment.FaceSessionHandler

import velvilix.Loader

import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.FaceAppIntentFactory
import io.talbevo.sdk.FacialRecognitionParams
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.NetworkLossListener

class FaceSessionActivity : SdkBaseActivity() {

    /**
     * Preferences store obtained in onCreate; it receives the session id only when "data" holds
     * FacialRecognitionParams.
     */
    lateinit var faceCaptureController: SessionPreferences
    /**
     * Registered in onCreate and unregistered in onDestroy; ConnectivityManager throws
     * IllegalArgumentException when an unregistered callback is removed.
     */
    lateinit var networkLossListener: NetworkLossListener


    companion object {
        init {
            System.loadLibrary("velvilix")
            Loader.l(205274008)
        }

        /** The face capture's result goes back to the caller as it came. */
        @JvmStatic
        fun a(activity: FaceSessionActivity, result: LaunchResult) {
            activity.setResult(result.resultCode, result.data)
            activity.finish()
        }
    }

    /**
     * Keeps the session id where the face screens read it, watches the network, and starts the face capture
     * (the builder's extras go with it).
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        faceCaptureController = ContainerAccess.getCryptoProvider()
        // When the extra is missing or has another type, no session id is stored and the capture
        // still starts.
        intent.getParcelableExtra<FacialRecognitionParams>("data")?.let { faceCaptureController.putString(KEY_SESSION_ID, it.sessionId) }
        networkLossListener = NetworkLossListener(this)
        getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(networkLossListener)
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FaceSessionHandler(this))
        // A recreated activity does not launch again, because the re-registered launcher receives
        // the pending result.
        if (savedInstanceState == null) launcher.launch(FaceAppIntentFactory.createFaceIntent(packageName).putExtras(intent))
    }

    public override fun onDestroy() {
        // Unregistered before super.onDestroy so the system stops holding this activity through
        // the callback.
        getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkLossListener)
        super.onDestroy()
    }
}
