package io.talbevo.sdk.core

import android.os.Bundle

import androidx.activity.result.ActivityResult as LaunchResult

import velvilix.Loader

import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.NetworkLossListener

class AccountRecoveryActivity : BaseActivity2() {
    /**
     * Lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var controller: SessionPreferences

    lateinit var settings: NetworkLossListener

    companion object {
        init {
            // The native library loads in the companion's static initializer, so it is in place
            // before any of this class's external methods run.
            System.loadLibrary("velvilix")
            Loader.l(-2076186889)
        }

        @JvmStatic
        external fun a(activity: AccountRecoveryActivity, result: LaunchResult)
    }

    external fun c(): SessionPreferences

    public override external fun onCreate(savedInstanceState: Bundle?)

    public override external fun onDestroy()
}
