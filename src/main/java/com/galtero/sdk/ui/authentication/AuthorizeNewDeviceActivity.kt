/*
 * Authorizes a new device: the PIN view fills otpCode, and coroutine objects built with this
 * activity or its KycStatusUseCase view model (handed out by w1) run on its lifecycle scope.
 * Results of activities started through resultLauncher go to an AuthResultCallback built with this
 * activity. The token, otpCode and deviceReference fields are public JVM fields, open to those
 * helpers.
 */
package com.galtero.sdk.ui.authentication

import androidx.activity.viewModels
import auth.AuthResultCallback
import auth.AuthorizeDeviceBaseActivity
import app.auth.KycStatusUseCase
import com.galtero.sdk.databinding.ActivityAuthorizeNewDeviceBinding
import velvilix.Loader
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.ui3.ensureReceiver
import androidx.lifecycle.lifecycleScope
import app.auth.AuthorizeDeviceCoroutine
import app.auth.ChangeTrustDeviceCoroutine
import app.auth.DeviceTrustCoroutine
import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AuthorizeNewDeviceActivity : AuthorizeDeviceBaseActivity(ActivityAuthorizeNewDeviceBinding::inflate) {

    /**
     * The code entered (the wallet PIN) authorizes this device: a trust session is opened for it, and the
     * coroutines follow the session (AuthorizeDeviceCoroutine, which sends the code) and the trust
     * (DeviceTrustCoroutine) while the screen is started.
     */
    override fun initUserInterface() {
        (binding as ActivityAuthorizeNewDeviceBinding).authorizeDevicePinView.setPinViewEventListener(object : CustomOtpView.OtpListener {
            override fun onPinEntered(view: CustomOtpView) {
                // otpCode is set before the coroutine is launched, so anything reading the field
                // during that run sees the entered code.
                otpCode = view.value
                lifecycleScope.launch { ChangeTrustDeviceCoroutine(w1()).run() }
            }
        })
        // The casts let the coroutine objects, built with this activity, serve directly as the
        // launch block.
        lifecycleScope.launch(block = AuthorizeDeviceCoroutine(this) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch(block = DeviceTrustCoroutine(this) as suspend CoroutineScope.() -> Unit)
    }

    private val viewModel: KycStatusUseCase by viewModels()

    init {
        String.ensureReceiver()
    }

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
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    @JvmField
    val resultLauncher =
        registerForActivityResult(StartForResultContract(), AuthResultCallback(this))

    fun w1(): KycStatusUseCase = viewModel
}
