/*
 * Reads a passport chip over NFC and uploads its files, with most callbacks written in Kotlin.
 * onCreate sets the layout, takes the document from the key_document extra and shows the first of
 * the three step icons. onResume enables foreground dispatch or reports READING_NOT_SUPPORTED.
 * onNewIntent reads the chip on the IO dispatcher using the document number, birth date and expiry
 * from the launching intent. It then uploads the sod and data groups 1, 2, 11, 12 and 14 through
 * the companion's a and runs the done animation. Back opens a quit dialog whose quit button, b,
 * cancels the running read and reports USER_CANCELLED; a refused key goes to d.
 */
package io.talbevo.sdk.reader.passport.view

import android.app.Dialog
import android.nfc.NfcAdapter
import android.nfc.Tag
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.ErrorStatus
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NfcDoneAnimationPassport
import io.talbevo.sdk.NfcPassportReader
import io.talbevo.sdk.NfcUtils
import io.talbevo.sdk.PassportRepository
import io.talbevo.sdk.ReadPassportDataUseCase
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.showReadError
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import velvilix.Loader
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher as IntentResultLauncher
import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.PassportNfcBinding
import io.talbevo.sdk.CountdownTimer
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.PassportData
import io.talbevo.sdk.PassportNfcReader
import io.talbevo.sdk.ReaderConfig
import io.talbevo.sdk.ReaderSession
import io.talbevo.sdk.core.domain.model.Document
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class NFCActivity : SdkBaseActivity() {

    @JvmField
    var nfcReader: PassportNfcReader? = null

    lateinit var binding: PassportNfcBinding

    @JvmField
    var intentLauncher: IntentResultLauncher<Intent>? = null

    lateinit var document: Document
    /**
     * The dialog now on screen, if any; b and c clear it on dismiss, and onDestroy closes it if it
     * is still showing.
     */
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var currentStep: Int = 0
    @JvmField
    var session: ReaderSession? = null
    @JvmField
    var config: ReaderConfig? = null
    @JvmField
    var listener: SessionPreferences? = null
    @JvmField
    var stepIcons: Array<ImageView>? = null
    /**
     * Timer that b and onDestroy cancel; the null-safe calls do nothing if it was never set.
     */
    @JvmField
    var presenter: CountdownTimer? = null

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
            System.loadLibrary("velvilix")
            Loader.l(-595020004)
        }

        /**
         * Suspending upload in continuation form: it returns COROUTINE_SUSPENDED while the use
         * case runs, or its result at once. A new use case over PassportRepository is built on
         * every call.
         */
        @JvmStatic
        fun a(activity: NFCActivity, data: PassportData, continuation: Continuation<Any?>): Any? {
            // Sends the chip's files to the read endpoint; the server checks and keeps them.
            val params = ReadPassportDataUseCase.Params(
                activity.getToken(),
                MultipartFile("dg1", "dg1", data.dG1File, "application/octet-stream"),
                MultipartFile("dg2", "dg2", data.dG2File, "application/octet-stream"),
                MultipartFile("sod", "sod", data.sodFile, "application/octet-stream"),
                MultipartFile("dg11", "dg11", data.dG11File, "application/octet-stream"),
                MultipartFile("dg12", "dg12", data.dG12File, "application/octet-stream"),
                MultipartFile("dg14", "dg14", data.dG14File, "application/octet-stream")
            )
            val useCase = ReadPassportDataUseCase(PassportRepository(ContainerAccess.getNetworkRequestManager()))
            return suspend { useCase(params) }.startCoroutineUninterceptedOrReturn(continuation)
        }

        @JvmStatic
        fun a(result: ActivityResult) {
            // onResume checks NFC again on return from the settings
        }

        /**
         * Progress callback handed to readPassport, which runs inside the IO context, so the step
         * change is posted to the UI thread.
         */
        @JvmStatic
        fun a(activity: NFCActivity, step: Int) {
            activity.runOnUiThread { activity.showStep(step) }
        }

        @JvmStatic
        external fun a(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun a(activity: NFCActivity, view: View)

        @JvmStatic
        external fun a(confirmed: Ref.BooleanRef, activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        fun b(activity: NFCActivity, dialog: DialogInterface, which: Int) {
            // Quit: the read stops and the caller gets the cancelled status.
            dialog.dismiss()
            activity.dialog = null
            // Cancelling the timer and the scope's children before onError stops the read
            // coroutine from onNewIntent, whose ensureActive checks then skip the upload and the
            // done animation.
            activity.presenter?.cancelTimer()
            activity.lifecycleScope.coroutineContext.cancelChildren()
            activity.onError(ErrorStatus.USER_CANCELLED, null)
        }

        @JvmStatic
        external fun b(activity: NFCActivity, view: View)

        /**
         * Dismiss-only button: closes the dialog and clears the field.
         */
        @JvmStatic
        fun c(activity: NFCActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.dialog = null
        }

        @JvmStatic
        external fun c(activity: NFCActivity, view: View)

        @JvmStatic
        external fun d(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun e(activity: NFCActivity, dialog: DialogInterface, which: Int)
    }

    fun a(step: Int) {
        // stepIcons is set in onCreate, so this must not run before it.
        NfcUtils.showStep(stepIcons!!, step)
    }

    external fun c()

    /**
     * The chip refused the MRZ key: the document details do not open it.
     */
    fun d() {
        currentStep = 0
        a(0)
        // The dialog's button only dismisses it through c; the steps stay at 0 until a new tag
        // arrives.
        dialog = NfcUtils.wrongMrzDialog(this) { dialog, which -> c(this, dialog, which) }
    }

    public override fun onBackPressed() {
        // Replaces the default back action with a quit dialog: the first listener quits through b,
        // the second only dismisses through c.
        dialog = NfcUtils.quitDialog(this, { dialog, which -> b(this, dialog, which) }, { dialog, which -> c(this, dialog, which) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered during onCreate, as the Activity Result API requires; the result callback
        // does nothing.
        intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a(it) }
        binding = PassportNfcBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The launching intent must carry the Document under key_document, or the cast throws.
        document = intent?.extras?.getParcelable<Document>("key_document") as Document
        listener = ContainerAccess.getCryptoProvider()
        // The three step views in progress order; a(0) then shows the first step.
        stepIcons = arrayOf(binding.firstView as ImageView, binding.secondView as ImageView, binding.thirdView as ImageView)
        a(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer and closes any showing dialog so neither outlives the activity.
        presenter?.cancelTimer()
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents that carry a tag are handled.
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return
        // Reads the chip with the MRZ key the caller passed, then sends the files.
        @Suppress("UNCHECKED_CAST")
        val data = getIntent().getSerializableExtra("data") as HashMap<String, Any>
        // The key comes from the data map of the launching intent, read through getIntent() rather
        // than the tag intent. All three entries must be Strings, in the order document number,
        // birth date, expiry.
        val nfcParams = arrayOf(data["documentNumber"] as String, data["dateOfBirth"] as String, data["dateOfExpiry"] as String)
        lifecycleScope.launch {
            try {
                val passportData = withContext(Dispatchers.IO) {
                    // Each progress step from the reader goes through the companion's a(activity,
                    // step).
                    NfcPassportReader.readPassport(tag, nfcParams) { step -> a(this@NFCActivity, step) }
                }
                // Stops here if b cancelled the scope while the chip was being read.
                ensureActive()
                withContext(Dispatchers.IO) {
                    // The upload runs in the IO context, and this call waits until the companion's
                    // a completes; its failures land in the catches below.
                    suspendCoroutineUninterceptedOrReturn<Any?> { a(this@NFCActivity, passportData, it) }
                }
                ensureActive()
                NfcDoneAnimationPassport(this@NFCActivity).invoke()
            } catch (e: BACAuthenticationException) {
                // Comes before the general catch so a refused key resets the steps and shows the
                // wrong-MRZ dialog.
                d()
            } catch (e: Exception) {
                // Cancellation is rethrown so a quit or leaving the screen is not shown as a read
                // error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                showReadError(this@NFCActivity, e)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch stays off outside the resumed state, as Android requires.
        NfcUtils.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        // If foreground dispatch cannot be enabled, the caller gets READING_NOT_SUPPORTED.
        if (!NfcUtils.enableForegroundDispatch(this)) onError(ErrorStatus.READING_NOT_SUPPORTED, null)
    }

    // The names the screen's callbacks use for the state above.
    val progressBars: Array<ImageView> get() = stepIcons!!

    val sharedPreferences: SessionPreferences get() = listener!!

    /**
     * Alias of a(step) for the screen's callbacks.
     */
    fun showStep(step: Int) = a(step)

    external fun refreshUi()
}
