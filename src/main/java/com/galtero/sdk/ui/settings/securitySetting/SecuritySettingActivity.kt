package com.galtero.sdk.ui.settings.securitySetting

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.biometric.BiometricHelper
import velvilix.Loader
import app.util4.empty
import androidx.activity.result.ActivityResultLauncher
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Lambda
import app.security2.SecuritySettingBaseActivity
import app.security.PinVerifyUseCase as SecuritySettingViewModel
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.security2.SecuritySettingLambda
import app.security2.SecuritySettingLambda2
import app.ui2.AppUiUtils
import com.app.velvilix.R
import com.galtero.sdk.databinding.ActivitySecuritySettingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/* Security Setting Activity */
class SecuritySettingActivity :
    SecuritySettingBaseActivity(SecuritySettingInvokeRef.INSTANCE),
    View.OnClickListener {

    companion object {
        @JvmField var requestCode: Int = 0

        /**
         * The library must load before Loader.l and before any native method such as onResume
         * runs.
         */
        init {
            System.loadLibrary("velvilix")
            Loader.l(771832173)
        }
    }

    @JvmField
    val viewModel: ViewModelLazy<SecuritySettingViewModel>

    /**
     * Nothing is created yet. SecuritySettingViewModel is built on the first viewModel.value read,
     * using these producers.
     */
    init {
        val factoryProducer = SecuritySettingFactoryLambda(this)
        viewModel = ViewModelLazy(
            SecuritySettingViewModel::class,
            SecuritySettingStoreLambda(this) as () -> ViewModelStore,
            factoryProducer as () -> ViewModelProvider.Factory,
            SecuritySettingExtrasLambda(this) as () -> CreationExtras,
        )
        // The result is discarded. The call only evaluates the extension.
        String.empty()
    }

    @JvmField
    var verifyLauncher: ActivityResultLauncher<Intent>? = null

    @JvmField
    var pin: String = ""

    /**
     * Defaults to false until native code updates it.
     */
    @JvmField
    var pinEnabled: Boolean = false

    @JvmField
    var securityPrefs: BiometricHelper? = null

    /**
     * Runs on every resume, not only the first: whether a wallet PIN is set may have changed meanwhile.
     */
    public override fun onResume() {
        super.onResume()
        pinEnabled = sdkPreferenceManager.isPinVerified()
    }

    /** The change-PIN row answers taps; the old PIN's checks are followed while the screen lives. */
    override fun initUserInterface() {
        (binding as ActivitySecuritySettingBinding).tvSecurityChangePin.setOnClickListener(this)
        lifecycleScope.launch(block = SecuritySettingLambda2(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Change PIN asks for the current PIN first (the PIN dialog), which SecuritySettingLambda sends to be checked. */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_security_change_pin) {
            AppUiUtils.showPinDialog(this, callback = SecuritySettingLambda(this) as (Boolean, String) -> Unit)
        }
    }

    /**
     * Native. It returns a BiometricHelper, unlike the nullable securityPrefs field.
     */
    external fun w1(): BiometricHelper

    external fun x1()

    external fun y1()

    // Inflater reference for the base activity; the instance is set by its companion's initialiser.
    private class SecuritySettingInvokeRef protected constructor() :
        FunctionReferenceImpl(0, null, null, null, 0),
        Function1<Any?, Any?> {
        companion object {
            @JvmField
            var INSTANCE: SecuritySettingInvokeRef? = null

            init {
                Loader.l(-793742147)
                // INSTANCE is set here; the base constructor reads it.
                `$velvilix$COI`()
            }

            /** The one instance the base constructor reads. */
            @JvmStatic private fun `$velvilix$COI`() {
                INSTANCE = SecuritySettingInvokeRef()
            }
        }

        /** The screen's binding inflated with the activity's inflater. */
        override fun invoke(p0: Any?): Any? = ActivitySecuritySettingBinding.inflate(p0 as LayoutInflater)
    }

    // The view model's producers (by viewModels()) read the activity they were made for.
    private class SecuritySettingStoreLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(-649448561)
            }
        }

        override fun invoke(): Any? = activity.viewModelStore
    }

    private class SecuritySettingExtrasLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(-2105416107)
            }
        }

        override fun invoke(): Any? = activity.defaultViewModelCreationExtras
    }

    private class SecuritySettingFactoryLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(-208407575)
            }
        }

        override fun invoke(): Any? = activity.defaultViewModelProviderFactory
    }
}
