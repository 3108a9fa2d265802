package io.talbevo.sdk.reader.omn.id.view

import androidx.activity.result.contract.ActivityResultContracts
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.NfcUtils
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import velvilix.Loader
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher as IntentResultLauncher
import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.OmnIdNfcBinding
import io.talbevo.sdk.CountdownTimer
import io.talbevo.sdk.ErrorReporter
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.IdData
import io.talbevo.sdk.NfcReader
import io.talbevo.sdk.ReaderDataUseCase
import io.talbevo.sdk.core.domain.model.Document
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Every lifecycle callback and helper here is external, so the body of each runs in the "velvilix"
 * library. Only the field layout and signatures live in Kotlin, and they must keep matching the
 * registered natives.
 */
class NFCActivity : BaseActivity2() {

    /**
     * Reading any lateinit field here before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nfcReader: NfcReader
    lateinit var binding: OmnIdNfcBinding
    lateinit var intentLauncher: IntentResultLauncher<Intent>

    lateinit var document: Document
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var currentStep: Int = 0
    lateinit var session: ReaderDataUseCase
    lateinit var config: ErrorReporter
    lateinit var listener: SessionPreferences
    lateinit var stepIcons: Array<ImageView>
    lateinit var presenter: CountdownTimer

    @JvmField
    var messageText: String = ""
    @JvmField
    var statusText: String = ""
    @JvmField
    var errorText: String = ""

    companion object {
        @JvmField
        var counter: Int = 0

        // Loads the native library and registers the native implementations of this class.
        init {
            // This runs once, when the class is initialized. That is before onCreate or any other
            // external call can run, so the library is loaded first.
            System.loadLibrary("velvilix")
            Loader.l(774387229)
        }

        /**
         * This is the compiled shape of a suspend function. The return value may be the
         * coroutine-suspended marker rather than a result.
         */
        @JvmStatic
        external fun a(activity: NFCActivity, data: IdData, continuation: Continuation<Any?>): Any?

        @JvmStatic
        external fun a(step: Int, activity: NFCActivity)

        @JvmStatic
        fun a(result: ActivityResult) {
            // onResume checks NFC again on return from the settings
        }

        /**
         * The (dialog, which) parameters match DialogInterface.OnClickListener.onClick, with the
         * activity passed first.
         */
        @JvmStatic
        external fun a(activity: NFCActivity, dialog: DialogInterface, which: Int)

        /**
         * This matches View.OnClickListener.onClick, with the activity passed explicitly.
         */
        @JvmStatic
        external fun a(activity: NFCActivity, view: View)

        /**
         * A BooleanRef is a shared mutable flag, so a value set inside the click handler is seen
         * by the code that created it.
         */
        @JvmStatic
        external fun a(confirmed: Ref.BooleanRef, activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, view: View)

        @JvmStatic
        external fun c(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun d(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun e(activity: NFCActivity, dialog: DialogInterface, which: Int)
    }

    fun a(step: Int) {
        NfcUtils.showStep(stepIcons, step)
    }

    external fun c()

    external fun d()

    external override fun onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a(it) }
        binding = OmnIdNfcBinding.inflate(layoutInflater)
        stepIcons = NfcUtils.openReader(this, binding.root, binding.firstView, binding.secondView, binding.thirdView)
        document = NfcUtils.document(this)
        listener = ContainerAccess.getCryptoProvider()
    }

    external override fun onDestroy()

    external override fun onNewIntent(intent: Intent)

    override fun onPause() {
        super.onPause()
        NfcUtils.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        NfcUtils.startReading(this)
    }

    // The names the screen's callbacks use for the state above.
    val progressBars: Array<ImageView> get() = stepIcons

    val sharedPreferences: SessionPreferences get() = listener

    fun showStep(step: Int) = a(step)

    external fun startScanning()
}
