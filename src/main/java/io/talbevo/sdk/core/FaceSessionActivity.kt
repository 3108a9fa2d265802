package io.talbevo.sdk.core

import android.os.Bundle

import androidx.activity.result.ActivityResult as LaunchResult

import velvilix.Loader

import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.NetworkLossListener

class FaceSessionActivity : BaseActivity2() {

    /**
     * Lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var faceCaptureController: SessionPreferences
    lateinit var networkLossListener: NetworkLossListener


    companion object {
        init {
            // The native library loads in the companion initializer, before any external method of
            // this activity is called.
            System.loadLibrary("velvilix")
            Loader.l(205274008)
        }

        @JvmStatic
        external fun a(activity: FaceSessionActivity, result: LaunchResult)
    }

    public override external fun onCreate(savedInstanceState: Bundle?)

    public override external fun onDestroy()
}
