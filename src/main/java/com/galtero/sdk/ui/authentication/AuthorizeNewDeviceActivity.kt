package com.galtero.sdk.ui.authentication

import androidx.activity.viewModels
import auth.AuthResultCallback
import auth.AuthorizeDeviceBaseActivity
import app.auth.KycStatusUseCase
import com.galtero.sdk.databinding.ActivityAuthorizeNewDeviceBinding
import velvilix.Loader
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.ui3.ensureReceiver

class AuthorizeNewDeviceActivity : AuthorizeDeviceBaseActivity(ActivityAuthorizeNewDeviceBinding::inflate) {

    external override fun initUserInterface()

    private val viewModel: KycStatusUseCase by viewModels()

    /**
     * Runs at construction, before the companion's native registration is needed by instance
     * methods.
     */
    init {
        String.ensureReceiver()
    }

    /**
     * Fields are public and mutable so native code can read and write them directly; each starts
     * empty.
     */
    @JvmField
    var token: String = ""

    @JvmField
    var otpCode: String = ""

    @JvmField
    var deviceReference: String = ""

    companion object {
        init {
            System.loadLibrary("velvilix")
            Loader.l(1012428971)
        }
    }

    /**
     * Registered at construction, as activity result launchers must be registered before the
     * activity starts.
     */
    @JvmField
    val resultLauncher =
        registerForActivityResult(StartForResultContract(), AuthResultCallback(this))

    /**
     * Exposes the lazily created view model to native code.
     */
    external fun w1(): KycStatusUseCase
}
