package com.galtero.sdk.ui.settings.setupPin

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.bootstrap.AppContext
import velvilix.Loader
import app.util4.empty
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Lambda
import app.paypassword.flow.BaseSetupPinActivity
import app.paypassword.flow.ErrorEventListener
import app.paypassword.flow.PinViewModel
import app.paypassword.flow.SetupPinResultListener

/**
 * Sets up the payment password.
 */
class SetupPaymentPasswordActivity :
    BaseSetupPinActivity(SetupPinInvokeRef.INSTANCE),
    View.OnClickListener {

    /**
     * The five state fields below begin as false or null, so the first pass treats the entry as
     * not confirming, not matched and not valid.
     */
    @JvmField
    var isConfirming: Boolean = false

    @JvmField
    var confirmPin: String? = null

    @JvmField
    var isMatched: Boolean = false

    @JvmField
    var isValid: Boolean = false

    @JvmField
    var newPin: String? = null

    @JvmField
    var pinStore: AppContext? = null

    @JvmField
    val viewModel: ViewModelLazy<PinViewModel>

    /**
     * ViewModelLazy builds PinViewModel only on the first viewModel.value read.
     */
    init {
        val factoryProducer = SetupPinFactoryLambda()
        viewModel = ViewModelLazy(
            PinViewModel::class,
            SetupPinStoreLambda() as () -> ViewModelStore,
            factoryProducer as () -> ViewModelProvider.Factory,
            SetupPinExtrasLambda() as () -> CreationExtras,
        )
        // The result is discarded. The call only evaluates the extension.
        String.empty()
    }

    /**
     * These three strings start empty, not null, unlike newPin and confirmPin.
     */
    @JvmField
    var password: String = ""

    @JvmField
    var passwordConfirm: String = ""

    @JvmField
    var passwordHint: String = ""

    /**
     * Both launchers register during construction, as AndroidX requires before STARTED. They are
     * declared in this order, so firstLauncher registers before secondLauncher.
     */
    @JvmField
    val firstLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), SetupPinResultListener(this))

    /**
     * Results from this launcher go to ErrorEventListener rather than SetupPinResultListener.
     */
    @JvmField
    val secondLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), ErrorEventListener(this))

    /**
     * Native. Runs on every resume.
     */
    public override external fun onResume()

    override external fun initUserInterface()

    override external fun onClick(v: View)

    external fun x1(): PinViewModel

    external fun y1()

    external fun z1(value: String)

    // Inflater reference for the base activity; the instance is set by native code.
    private class SetupPinInvokeRef protected constructor() :
        FunctionReferenceImpl(0, null, null, null, 0),
        Function1<Any?, Any?> {
        companion object {
            @JvmField
            var INSTANCE: SetupPinInvokeRef? = null

            init {
                Loader.l(-922306542)
                // INSTANCE stays null until this native call sets it. The base constructor reads
                // it.
                `$velvilix$COI`()
            }

            @JvmStatic private external fun `$velvilix$COI`()
        }

        external override fun invoke(p0: Any?): Any?
    }

    private class SetupPinStoreLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(-1798083492)
            }
        }

        external override fun invoke(): Any?
    }

    private class SetupPinExtrasLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(2089938228)
            }
        }

        external override fun invoke(): Any?
    }

    private class SetupPinFactoryLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(74091304)
            }
        }

        external override fun invoke(): Any?
    }

    /**
     * This companion is declared last, but it is still initialised when the class loads. Loading
     * the library here makes the nested natives and w1 callable.
     */
    companion object {
        @JvmField var requestCode: Int = 0

        init {
            System.loadLibrary("velvilix")
            Loader.l(1549840923)
        }

        @JvmStatic
        external fun w1(activity: SetupPaymentPasswordActivity, value: String)
    }
}
