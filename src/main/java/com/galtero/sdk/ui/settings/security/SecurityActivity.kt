/*
 * Declares a security screen whose behaviour sits in external methods: initUserInterface, onClick,
 * w1, the inflater reference's invoke and its instance setup. The base activity receives
 * SecurityInvokeRef.INSTANCE. A PinVerifyUseCase view model is built lazily through ViewModelLazy
 * from three producer lambdas, whose invoke is also external. securityPrefs, verifyLauncher and
 * pin are mutable fields left for those methods.
 */
package com.galtero.sdk.ui.settings.security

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
import app.security.PinVerifyUseCase
import security.SecurityBaseActivity

/**
 * Security overview screen.
 */
class SecurityActivity :
    SecurityBaseActivity(SecurityInvokeRef.INSTANCE),
    View.OnClickListener {

    companion object {
        @JvmField var requestCode: Int = 0

        init {
            System.loadLibrary("velvilix")
            // The library load above must come first, or every external method in this class fails
            // with UnsatisfiedLinkError.
            Loader.l(-1194502183)
        }
    }

    @JvmField
    var securityPrefs: BiometricHelper? = null

    /**
     * Not registered at construction; any registration must happen before the activity is started,
     * as registerForActivityResult requires.
     */
    @JvmField
    var verifyLauncher: ActivityResultLauncher<Intent>? = null

    @JvmField
    val viewModel: ViewModelLazy<PinVerifyUseCase>

    init {
        // These producers take no activity, so what they supply is decided by their external
        // invoke; ViewModelLazy calls them on the first value read.
        val factoryProducer = SecurityFactoryLambda()
        viewModel = ViewModelLazy(
            PinVerifyUseCase::class,
            SecurityStoreLambda() as () -> ViewModelStore,
            factoryProducer as () -> ViewModelProvider.Factory,
            SecurityExtrasLambda() as () -> CreationExtras,
        )
        String.empty()
    }

    @JvmField
    var pin: String = ""

    override external fun initUserInterface()

    override external fun onClick(v: View)

    external fun w1()

    // Inflater reference for the base activity; the instance is set by native code.
    private class SecurityInvokeRef protected constructor() :
        FunctionReferenceImpl(0, null, null, null, 0),
        Function1<Any?, Any?> {
        companion object {
            @JvmField
            var INSTANCE: SecurityInvokeRef? = null

            init {
                Loader.l(-1512635728)
                // INSTANCE stays null until this external call sets it; the activity's constructor
                // passes whatever INSTANCE holds to the base class.
                `$velvilix$COI`()
            }

            @JvmStatic private external fun `$velvilix$COI`()
        }

        external override fun invoke(p0: Any?): Any?
    }

    private class SecurityStoreLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(1436869147)
            }
        }

        external override fun invoke(): Any?
    }

    private class SecurityExtrasLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(2017502308)
            }
        }

        external override fun invoke(): Any?
    }

    private class SecurityFactoryLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(1213946907)
            }
        }

        external override fun invoke(): Any?
    }
}
