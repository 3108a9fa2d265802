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
        val factoryProducer = SecuritySettingFactoryLambda()
        viewModel = ViewModelLazy(
            SecuritySettingViewModel::class,
            SecuritySettingStoreLambda() as () -> ViewModelStore,
            factoryProducer as () -> ViewModelProvider.Factory,
            SecuritySettingExtrasLambda() as () -> CreationExtras,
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
     * Native. Runs on every resume, not only the first.
     */
    public override external fun onResume()

    override external fun initUserInterface()

    override external fun onClick(v: View)

    /**
     * Native. It returns a BiometricHelper, unlike the nullable securityPrefs field.
     */
    external fun w1(): BiometricHelper

    external fun x1()

    external fun y1()

    // Inflater reference for the base activity; the instance is set by native code.
    private class SecuritySettingInvokeRef protected constructor() :
        FunctionReferenceImpl(0, null, null, null, 0),
        Function1<Any?, Any?> {
        companion object {
            @JvmField
            var INSTANCE: SecuritySettingInvokeRef? = null

            init {
                Loader.l(-793742147)
                // INSTANCE stays null until this native call sets it.
                `$velvilix$COI`()
            }

            @JvmStatic private external fun `$velvilix$COI`()
        }

        external override fun invoke(p0: Any?): Any?
    }

    private class SecuritySettingStoreLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(-649448561)
            }
        }

        external override fun invoke(): Any?
    }

    private class SecuritySettingExtrasLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(-2105416107)
            }
        }

        external override fun invoke(): Any?
    }

    private class SecuritySettingFactoryLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(-208407575)
            }
        }

        external override fun invoke(): Any?
    }
}
