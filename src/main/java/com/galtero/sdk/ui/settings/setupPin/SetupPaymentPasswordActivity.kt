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
import android.view.LayoutInflater
import android.view.View.VISIBLE
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.paypassword.flow.OtpCompleteListener
import app.paypassword.flow.SetupPinCollectJob
import app.paypassword.flow.bindFullAccount
import app.paypassword.flow.setPinCoroutine
import com.app.velvilix.R
import com.galtero.sdk.databinding.ActivitySetupPaymentPasswordBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
        val factoryProducer = SetupPinFactoryLambda(this)
        viewModel = ViewModelLazy(
            PinViewModel::class,
            SetupPinStoreLambda(this) as () -> ViewModelStore,
            factoryProducer as () -> ViewModelProvider.Factory,
            SetupPinExtrasLambda(this) as () -> CreationExtras,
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
     * Runs on every resume; the PIN steps keep their state across it.
     */
    public override fun onResume() {
        super.onResume()
    }

    /** The PIN field reports each complete entry; the view model's results are followed while the screen shows. */
    override fun initUserInterface() {
        (binding as ActivitySetupPaymentPasswordBinding).setupPinView.setPinViewEventListener(OtpCompleteListener(this))
        lifecycleScope.launch(block = SetupPinCollectJob(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override external fun onClick(v: View)

    fun x1(): PinViewModel = viewModel.value

    /**
     * Sends the confirmed PIN. A first set-up opens the PIN's creation (SET_PIN), which PinFlowCollector then
     * completes; after a verification (the old PIN in the security settings, or the reset from the PIN dialog)
     * the new PIN is sent as the PIN's reset at once.
     */
    fun y1() {
        val pin = newPin.orEmpty()
        lifecycleScope.launch {
            if (intent.getBooleanExtra("extra_is_from_face_verification", false)) {
                x1().bindFullAccount(pin, "resetPin", null, null)
            } else {
                x1().setPinCoroutine(pin, confirmPin)
            }
        }
    }

    /**
     * A complete PIN entry: the first one is the new PIN and asks for it again; the second must match it, or
     * both are refused and the set-up starts over.
     */
    fun z1(value: String) {
        val views = binding as ActivitySetupPaymentPasswordBinding
        views.setupPinView.text?.clear()
        if (!isConfirming) {
            newPin = value
            isConfirming = true
            views.tvSetupPinTitle.setText(R.string.confirm_pin)
            return
        }
        confirmPin = value
        isMatched = newPin == confirmPin
        if (isMatched) {
            y1()
        } else {
            isConfirming = false
            newPin = null
            confirmPin = null
            views.tvSetupPinTitle.setText(R.string.setup_pin)
            w1(this, getString(R.string.pins_did_not_match))
        }
    }

    // Inflater reference for the base activity; the instance is set by its companion's initialiser.
    private class SetupPinInvokeRef protected constructor() :
        FunctionReferenceImpl(0, null, null, null, 0),
        Function1<Any?, Any?> {
        companion object {
            @JvmField
            var INSTANCE: SetupPinInvokeRef? = null

            init {
                Loader.l(-922306542)
                // INSTANCE is set here; the base constructor reads it.
                `$velvilix$COI`()
            }

            /** The one instance the base constructor reads. */
            @JvmStatic private fun `$velvilix$COI`() {
                INSTANCE = SetupPinInvokeRef()
            }
        }

        /** The screen's binding inflated with the activity's inflater. */
        override fun invoke(p0: Any?): Any? = ActivitySetupPaymentPasswordBinding.inflate(p0 as LayoutInflater)
    }

    // The view model's producers (by viewModels()) read the activity they were made for.
    private class SetupPinStoreLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(-1798083492)
            }
        }

        override fun invoke(): Any? = activity.viewModelStore
    }

    private class SetupPinExtrasLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(2089938228)
            }
        }

        override fun invoke(): Any? = activity.defaultViewModelCreationExtras
    }

    private class SetupPinFactoryLambda(private val activity: ComponentActivity) : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(74091304)
            }
        }

        override fun invoke(): Any? = activity.defaultViewModelProviderFactory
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

        /** Shows [value], the reason a PIN was refused, under the PIN field. */
        @JvmStatic
        fun w1(activity: SetupPaymentPasswordActivity, value: String) {
            val views = activity.binding as ActivitySetupPaymentPasswordBinding
            views.tvSetupPinError.text = value
            views.tvSetupPinError.visibility = VISIBLE
        }
    }
}
