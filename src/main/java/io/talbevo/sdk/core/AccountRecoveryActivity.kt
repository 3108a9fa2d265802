/*
 * Starts the face capture for an account recovery, forwards its outcome to the caller and
 * finishes. onCreate stores the request's session id through the preferences object from
 * ContainerAccess. It registers a network-loss callback that onDestroy must unregister, then
 * launches the face screen with every extra of its own intent. The companion loads the native
 * library before any native member of the class can run. Its static a copies the capture's result
 * code and data onto this activity and closes it.
 */
package io.talbevo.sdk.core

import android.net.ConnectivityManager
import android.os.Bundle

import androidx.activity.result.ActivityResult as LaunchResult
import androidx.activity.result.contract.ActivityResultContracts

import app.enrollment.AccountRecoveryHandler

import velvilix.Loader

import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.FaceAppIntentFactory
import io.talbevo.sdk.FaceRecognitionRequest
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.NetworkLossListener

class AccountRecoveryActivity : SdkBaseActivity() {
    /**
     * Preferences store obtained in onCreate; it only receives the session id when the intent
     * carries a FaceRecognitionRequest under "data".
     */
    lateinit var controller: SessionPreferences

    /**
     * Registered as the default-network callback in onCreate and unregistered in onDestroy;
     * unregistering without a prior registration makes ConnectivityManager throw
     * IllegalArgumentException.
     */
    lateinit var settings: NetworkLossListener

    companion object {
        init {
            // The library must load before the native method c can be bound, so it is loaded in
            // the companion's static initializer.
            System.loadLibrary("velvilix")
            Loader.l(-2076186889)
        }

        /** The face capture's result goes back to the caller as it came. */
        @JvmStatic
        fun a(activity: AccountRecoveryActivity, result: LaunchResult) {
            activity.setResult(result.resultCode, result.data)
            activity.finish()
        }
    }

    /**
     * Native method that returns a SessionPreferences.
     */
    external fun c(): SessionPreferences

    /**
     * Keeps the session id where the face screens read it, watches the network, and starts the face capture
     * (the builder's extras go with it).
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = ContainerAccess.getCryptoProvider()
        // Without a FaceRecognitionRequest under "data", nothing is stored and the capture still
        // starts.
        intent.getParcelableExtra<FaceRecognitionRequest>("data")?.let { controller.putString(KEY_SESSION_ID, it.sessionId) }
        settings = NetworkLossListener(this)
        getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(settings)
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountRecoveryHandler(this))
        // After recreation the launcher is registered again and receives the pending result, so
        // launching again would start a second capture.
        if (savedInstanceState == null) launcher.launch(FaceAppIntentFactory.createFaceIntent(packageName).putExtras(intent))
    }

    public override fun onDestroy() {
        getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(settings)
        super.onDestroy()
    }
}
