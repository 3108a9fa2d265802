// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk.reader.irq.id.view

import android.app.Dialog
import android.nfc.NfcAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.ErrorStatus
import io.talbevo.sdk.IrqIdReadService
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NfcSuccessAnimation
import io.talbevo.sdk.NfcUtils
import io.talbevo.sdk.IrqIdChipReader
import io.talbevo.sdk.ReadErrorReporter
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.DialogInterface
import android.content.Intent
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import velvilix.Loader
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher as IntentResultLauncher
import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.CountdownTimer
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.FlowController
import io.talbevo.sdk.IdData
import io.talbevo.sdk.IrqIdNfcBinding
import io.talbevo.sdk.IrqIdReaderSession
import io.talbevo.sdk.core.domain.model.Document
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Reads an ID chip over NFC with the MRZ fields the caller passed in, uploads the chip's files and
 * then plays the success animation. onCreate loads the MRZ fields, the document and the step
 * views. onResume and onPause turn foreground dispatch on and off around the time the screen is in
 * front. Each tag that reaches onNewIntent starts a TagReadCoroutine on lifecycleScope, which
 * reads, uploads and animates in that order. A refused MRZ key opens the wrong-MRZ dialog, and any
 * other failure goes to ReadErrorReporter.
 */
public class NFCActivity : SdkBaseActivity() {

    lateinit var resultLauncher: IntentResultLauncher<Intent>

    lateinit var reader: IrqIdNfcBinding

    @JvmField
    var documentNumber: String = ""
    @JvmField
    var dateOfBirth: String = ""
    @JvmField
    var expiryDate: String = ""
    lateinit var document: Document
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var retryCount = 0

    @JvmField
    var session: IrqIdReaderSession? = null

    @JvmField
    var flowController: FlowController? = null
    @JvmField
    var resultHandler: SessionPreferences? = null

    @JvmField
    var previewViews: Array<ImageView>? = null

    lateinit var callbackHolder: CountdownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because a result launcher must be registered before the activity
        // is started. Its result goes to the companion a(ActivityResult).
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a(it) }
        reader = IrqIdNfcBinding.inflate(layoutInflater)
        setContentView(reader.root)
        // Casting a missing extra to the non-null Document throws, so onCreate cannot finish
        // without key_document.
        document = intent?.extras?.getParcelable<Document>("key_document") as Document
        resultHandler = ContainerAccess.getCryptoProvider()
        // The MRZ the caller scanned opens the chip.
        @Suppress("UNCHECKED_CAST")
        val data = intent.getSerializableExtra("data") as HashMap<String, Any>
        // The map must hold all three keys as String values. A missing map, a missing key or a
        // non-String value throws here. The expiry date is read from the key dateOfExpiry.
        documentNumber = data["documentNumber"] as String
        dateOfBirth = data["dateOfBirth"] as String
        expiryDate = data["dateOfExpiry"] as String
        // These are the step views in the order showStep receives them: indicator, status, hint.
        // Each cast fails if the view is not an ImageView.
        previewViews = arrayOf(reader.readingIndicator as ImageView, reader.readingStatus as ImageView, reader.readingHint as ImageView)
        // Shows step 0 before any tag arrives.
        a(0)
    }

    override fun onResume() {
        super.onResume()
        // A false return means dispatch could not start. The screen then reports
        // READING_NOT_SUPPORTED through onError instead of waiting for a tag.
        if (!NfcUtils.enableForegroundDispatch(this)) onError(ErrorStatus.READING_NOT_SUPPORTED, null)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the enable call in onResume, so dispatch is off whenever the screen is
        // paused.
        NfcUtils.disableForegroundDispatch(this)
    }

    /**
     * One chip read, written as a coroutine state machine. label holds the next step, and each
     * suspending call resumes this same object, so the steps run read, upload, animation in order.
     * The arity of 2 matches the scope-plus-continuation form of a launch block.
     */
    class TagReadCoroutine(
        @JvmField val activity: NFCActivity,
        @JvmField val tag: Tag,
        continuation: Continuation<in TagReadCoroutine>?
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), (Any?, Any?) -> Any? {

        /**
         * Set to the next step before each suspending call, so that a resume lands in the
         * following branch. It is 0 on every new instance.
         */
        @JvmField
        var label = 0

        @JvmField
        var spilledValue: Any? = null

        /**
         * Coroutine start calls this with the launch scope and the completion. The new instance
         * keeps activity and tag, drops the scope, and starts at label 0, so the object handed to
         * launch is never run itself.
         */
        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
            TagReadCoroutine(activity, tag, completion as Continuation<in TagReadCoroutine>) as Continuation<Unit>

        /**
         * Used when the object is called as a plain function: it builds a fresh instance and runs
         * its first step at once.
         */
        override fun invoke(p1: Any?, p2: Any?): Any? =
            (create(p1, p2 as Continuation<*>) as TagReadCoroutine).invokeSuspend(Result.success(Unit))

        public override fun invokeSuspend(result: Result<Any?>): Any? {
            // 0: read the chip, 1: send its files, 2: show the result
            try {
                val done: Any? = when (label) {
                    0 -> {
                        // A failed resume rethrows here and lands in the catch blocks below.
                        result.getOrThrow()
                        // Set before the read starts, so its result enters branch 1 whether it
                        // comes back directly or is resumed later.
                        label = 1
                        val params = arrayOf(activity.documentNumber, activity.dateOfBirth, activity.expiryDate)
                        // The read runs on Dispatchers.IO with the three MRZ fields in this order.
                        // The callback receives progress values from that thread.
                        val read: suspend () -> IdData = {
                            withContext(Dispatchers.IO) {
                                IrqIdChipReader.readDocument(tag, params, TagReadCallback(activity.lifecycleScope, activity))
                            }
                        }
                        // This object is the continuation. COROUTINE_SUSPENDED means resumeWith
                        // will call invokeSuspend later with the IdData. Any other value is the
                        // IdData itself, and the next step then runs at once on this call stack.
                        val data = read.startCoroutineUninterceptedOrReturn(this)
                        if (data === COROUTINE_SUSPENDED) return data
                        invokeSuspend(Result.success(data))
                    }
                    1 -> {
                        // A read that failed after suspending arrives as a failed Result.
                        // getOrThrow sends it to the catch blocks, a refused key included.
                        val data = result.getOrThrow() as IdData
                        label = 2
                        // readTag resumes this object with the upload result, and branch 2 only
                        // checks that result for failure.
                        val sent = readTag(activity, data, this)
                        if (sent === COROUTINE_SUSPENDED) return sent
                        invokeSuspend(Result.success(sent))
                    }
                    else -> {
                        result.getOrThrow()
                        // Reached only after both the read and the upload succeeded.
                        NfcSuccessAnimation(activity).advanceProgress()
                        Unit
                    }
                }
                return done
            } catch (e: BACAuthenticationException) {
                // No error report is sent in this case; the user gets the dialog from d().
                activity.d()
            } catch (e: Exception) {
                // Cancellation, such as from cancelChildren in the quit handler, is rethrown so it
                // ends the coroutine without a report.
                if (e is kotlinx.coroutines.CancellationException) throw e
                // The report runs as its own launch on lifecycleScope, so it does not depend on
                // this coroutine finishing.
                activity.lifecycleScope.launch { ReadErrorReporter(activity, e).report() }
            }
            // After a handled failure the coroutine completes normally. A failure inside a nested
            // invokeSuspend call is caught there, and the outer call also returns Unit.
            return Unit
        }

        /**
         * Adapts the reader's progress callback. The scope argument is not kept.
         */
        class TagReadCallback(
            coroutineScope: CoroutineScope, @JvmField val activity: NFCActivity

        ) : Lambda<Any?>(1), (Any?) -> Any? {

            override fun invoke(p1: Any?): Any? {
                // Progress of the read, from the reading thread.
                activity.runOnUiThread { a(p1 as Int, activity) }
                return Unit
            }

            companion object {
                // Binds the native methods of this class.
                init {
                    Loader.l(1907955308)
                }
            }
        }

        companion object {
            // Binds the native methods of this class.
            init {
                Loader.l(1809947518)
            }

            @JvmStatic
            external fun a(activity: NFCActivity)

            @JvmStatic
            external fun a(activity: NFCActivity, view: View)

            @JvmStatic
            external fun b(activity: NFCActivity)

            @JvmStatic
            external fun c(activity: NFCActivity)

            @JvmStatic
            external fun d(activity: NFCActivity)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without a tag extra are ignored. Each tag intent starts its own coroutine.
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return
        // The coroutine object itself is the launch block; this cast gives its two-argument form
        // the type launch expects.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = TagReadCoroutine(this, tag, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing is dismissed so it does not outlive the activity's window.
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onBackPressed() {
        // Back does not call super, so it never closes the screen directly. The first handler, b,
        // cancels and reports USER_CANCELLED. The second handler, c, only dismisses.
        dialog = NfcUtils.quitDialog(this, { dialog, which -> b(this, dialog, which) }, { dialog, which -> c(this, dialog, which) })
    }

    fun a(value: Int) {
        // previewViews is set in onCreate, so a call before that throws.
        NfcUtils.showStep(previewViews!!, value)
    }

    external fun c()

    /**
     * The chip refused the MRZ key: the document details do not open it.
     */
    fun d() {
        retryCount = 0
        // Returns the steps to 0 so the indicator starts again with the next tag.
        a(0)
        // Kept in the field so onDestroy can dismiss it. Its handler c clears the field again.
        dialog = NfcUtils.wrongMrzDialog(this) { dialog, which -> c(this, dialog, which) }
    }

    companion object {
        // Named entry of the chip read step above; data is null when its continuation resumes it.
        @JvmStatic
        fun readTag(activity: NFCActivity, data: IdData?, continuation: Continuation<*>): Any? = a(activity, data, continuation)

        @JvmField
        var activeCount = 0

        // Loads the native library and binds the native methods of this class.
        init {
            System.loadLibrary("velvilix")
            Loader.l(596575991)
        }

        /**
         * Uploads the files in one service call with the session token. The read coroutine is the
         * continuation, so a suspended send resumes it in state 2. A direct return goes back to
         * the caller instead.
         */
        @JvmStatic
        fun a(activity: NFCActivity, data: IdData?, continuation: Continuation<*>): Any? {
            // Sends the chip's files to the read endpoint; the server checks and keeps them.
            val file = { name: String, bytes: ByteArray -> MultipartFile(name, name, bytes, "application/octet-stream") }
            val service = IrqIdReadService(ContainerAccess.getNetworkRequestManager())
            // data!! runs when send starts, so a null data throws from the start call into the
            // coroutine's catch. The parts are sod, dg1, dg2, dg11, dg12 and dg14; each uses its
            // name as both part name and file name.
            val send: suspend () -> Unit = {
                service.process(activity.getToken(), file("sod", data!!.sodFile), file("dg1", data.dG1File), file("dg2", data.dG2File),
                    file("dg11", data.dG11File), file("dg12", data.dG12File), file("dg14", data.dG14File))
            }
            @Suppress("UNCHECKED_CAST")
            return send.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
        }

        @JvmStatic
        fun a(value: Int, activity: NFCActivity) {
            // Runs on the UI thread, posted there by TagReadCallback.
            activity.updateProgress(value)
        }

        @JvmStatic
        external fun a(activity: NFCActivity, view: View)

        @JvmStatic
        external fun a(flag: Ref.BooleanRef, activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun d(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, view: View)

        @JvmStatic
        external fun e(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun a(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        fun c(activity: NFCActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // Clearing the field stops onDestroy from touching a dialog that is already closed.
            activity.dialog = null
        }

        @JvmStatic
        fun b(activity: NFCActivity, dialog: DialogInterface, which: Int) {
            // Quit: the read stops and the caller gets the cancelled status.
            dialog.dismiss()
            activity.dialog = null
            // Cancels every child of lifecycleScope, including the read and any running report,
            // while the scope itself stays usable for later launches.
            activity.lifecycleScope.coroutineContext.cancelChildren()
            activity.onError(ErrorStatus.USER_CANCELLED, null)
        }

        @JvmStatic
        fun a(result: ActivityResult) {
            // onResume checks NFC again on return from the settings
        }
    }

    // The names the screen's callbacks use for the state above.
    val binding: IrqIdNfcBinding get() = reader

    /**
     * Throws if read before onCreate has set previewViews.
     */
    val progressBars: Array<ImageView> get() = previewViews!!

    /**
     * Throws if getCryptoProvider returned null in onCreate.
     */
    val sharedPreferences: SessionPreferences get() = resultHandler!!

    fun updateProgress(step: Int) = a(step)

    external fun startScan()
}
