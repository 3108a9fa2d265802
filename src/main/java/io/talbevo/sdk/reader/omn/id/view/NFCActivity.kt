/*
 * Reads an ID card over NFC inside an SdkBaseActivity and uploads the card's files. onCreate
 * builds the step icons, the document, the upload use case and the three-part MRZ key; onResume
 * starts reading and onPause turns foreground dispatch off. When a tag arrives, onNewIntent reads
 * the card on the IO dispatcher, waits for the companion's suspending a to upload the data groups,
 * then plays the done animation. A refused key goes to d, which resets the steps to 0; any other
 * failure goes to NfcErrorHandler. The native library loaded in the companion's init uses the
 * fields and companion signatures, so their names and types must stay as declared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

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
import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.OmnIdNfcBinding
import io.talbevo.sdk.CountdownTimer
import io.talbevo.sdk.ErrorReporter
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.OmanIdData
import io.talbevo.sdk.NfcReader
import io.talbevo.sdk.ReaderDataUseCase
import io.talbevo.sdk.core.domain.model.Document
import android.nfc.NfcAdapter
import android.nfc.Tag
import androidx.lifecycle.lifecycleScope
import app.nfc.NfcCodedRunnable
import app.nfc.NfcDismissDialogListener
import io.talbevo.sdk.NfcCardReader
import io.talbevo.sdk.NfcErrorHandler
import io.talbevo.sdk.OmnIdReadService
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.ScanDoneAnimation
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * Every lifecycle callback and helper here is external, so the body of each runs in the "velvilix"
 * library. Only the field layout and signatures live in Kotlin, and they must keep matching the
 * registered natives.
 */
class NFCActivity : SdkBaseActivity() {

    lateinit var nfcReader: NfcReader
    lateinit var binding: OmnIdNfcBinding
    lateinit var intentLauncher: IntentResultLauncher<Intent>

    lateinit var document: Document
    /**
     * Holds the dialog now on screen so that c can clear it and onDestroy can close it; null when
     * no dialog is open.
     */
    @JvmField
    var dialog: Dialog? = null
    /**
     * Index of the progress step; d sets it back to 0 when the card refuses the key.
     */
    @JvmField
    var currentStep: Int = 0
    /**
     * Upload use case built in onCreate over OmnIdReadService; the companion's a calls it as a
     * suspend function with the card's files.
     */
    lateinit var session: ReaderDataUseCase
    lateinit var config: ErrorReporter
    lateinit var listener: SessionPreferences
    lateinit var stepIcons: Array<ImageView>
    lateinit var presenter: CountdownTimer

    /**
     * messageText, statusText and errorText hold parts 0, 1 and 2 of the MRZ key set in onCreate,
     * and onNewIntent passes them to readCard in that same order, so the order must match.
     */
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
            Loader.l(774387229)
        }

        /**
         * Suspending upload in continuation-passing form: it returns COROUTINE_SUSPENDED while the
         * request runs, or the result if it finishes at once, and onNewIntent passes that value
         * straight back to suspendCoroutineUninterceptedOrReturn so the launch waits for it.
         */
        @JvmStatic
        fun a(activity: NFCActivity, data: OmanIdData, continuation: Continuation<Any?>): Any? {
            // Sends the card's files to the read endpoint; the server checks and keeps them.
            val file = { name: String, bytes: ByteArray? -> MultipartFile(name, name, bytes ?: ByteArray(0), "application/octet-stream") }
            // A null group becomes an empty part, so an absent optional group (10, 11 or 13, read
            // through ?.) is still sent under its name, never skipped; dg2 sends its encoded form
            // rather than getData.
            val params = ReaderDataUseCase.Params(activity.getToken(), file("dg1", data.dG1File.getData()), file("dg2", data.dG2File.encoded),
                file("dg4", data.dG4File.getData()), file("dg6", data.dG6File.getData()), file("dg10", data.dG10File?.getData()),
                file("dg11", data.dG11File?.getData()), file("dg13", data.dG13File?.getData()))
            val send: suspend () -> Unit = { activity.session(params) }
            return send.startCoroutineUninterceptedOrReturn(continuation)
        }

        /**
         * Forwards a step index to the instance's a without changing threads, so it must be called
         * on the main thread.
         */
        @JvmStatic
        fun a(step: Int, activity: NFCActivity) {
            activity.a(step)
        }

        @JvmStatic
        fun a(result: ActivityResult) {
            // onResume checks NFC again on return from the settings
        }

        @JvmStatic
        external fun a(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun a(activity: NFCActivity, view: View)

        @JvmStatic
        external fun a(confirmed: Ref.BooleanRef, activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, view: View)

        /**
         * Closes the dialog and clears the field so onDestroy finds nothing left to dismiss.
         */
        @JvmStatic
        fun c(activity: NFCActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.dialog = null
        }

        @JvmStatic
        external fun d(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun e(activity: NFCActivity, dialog: DialogInterface, which: Int)
    }

    /**
     * Redraws the step icons for the given index; stepIcons must have been set by onCreate first.
     */
    fun a(step: Int) {
        NfcUtils.showStep(stepIcons, step)
    }

    external fun c()

    /** The card refused the MRZ key: the steps start again and the wrong-MRZ dialog shows. */
    fun d() {
        currentStep = 0
        a(0)
        dialog = NfcUtils.wrongMrzDialog(this, NfcDismissDialogListener(this))
    }

    external override fun onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate, before the activity starts, as the Activity
        // Result API requires; its callback does nothing.
        intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a(it) }
        binding = OmnIdNfcBinding.inflate(layoutInflater)
        // openReader receives the root and the three step views and returns the icons that a(step)
        // later updates.
        stepIcons = NfcUtils.openReader(this, binding.root, binding.firstView, binding.secondView, binding.thirdView)
        document = NfcUtils.document(this)
        listener = ContainerAccess.getCryptoProvider()
        session = ReaderDataUseCase(OmnIdReadService(ContainerAccess.getNetworkRequestManager()))
        // The MRZ the caller scanned opens the card.
        NfcUtils.mrzKey(intent).let { messageText = it[0]; statusText = it[1]; errorText = it[2] }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog that is still showing so it does not outlive the activity's window.
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    /** A card on the reader: reads it, sends its files, then shows the done step. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without a tag extra are ignored.
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return
        lifecycleScope.launch {
            try {
                val data = withContext(Dispatchers.IO) {
                    // Runs off the main thread; each progress code from the reader is posted to
                    // the UI thread as an NfcCodedRunnable.
                    NfcCardReader.readCard(tag, arrayOf(messageText, statusText, errorText)) { runOnUiThread(NfcCodedRunnable(it, this@NFCActivity)) }
                }
                // Suspends until the upload finishes; an upload exception surfaces here and
                // reaches the catches below, so the done animation plays only after success.
                suspendCoroutineUninterceptedOrReturn<Any?> { a(this@NFCActivity, data, it) }
                ScanDoneAnimation(this@NFCActivity).start()
            } catch (e: BACAuthenticationException) {
                // Comes before the general catch so a refused key resets the steps instead of
                // reaching the error handler.
                d()
            } catch (e: Exception) {
                // Cancellation is rethrown so that leaving the screen is not reported as an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                @Suppress("UNCHECKED_CAST")
                lifecycleScope.launch(block = NfcErrorHandler(this@NFCActivity, e, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch must be off once the activity leaves the foreground; onResume turns
        // reading on again.
        NfcUtils.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        NfcUtils.startReading(this)
    }

    // The names the screen's callbacks use for the state above.
    val progressBars: Array<ImageView> get() = stepIcons

    val sharedPreferences: SessionPreferences get() = listener

    /**
     * Alias of a(step) for the screen's callbacks.
     */
    fun showStep(step: Int) = a(step)

    external fun startScanning()
}
