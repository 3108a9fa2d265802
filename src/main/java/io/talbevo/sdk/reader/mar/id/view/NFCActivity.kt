// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk.reader.mar.id.view

import android.nfc.NfcAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.ErrorStatus
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NetworkReadMarIdRequest
import io.talbevo.sdk.MarIdChipReader
import io.talbevo.sdk.NfcReadErrorHandlerMar
import io.talbevo.sdk.NfcSuccessAnimationMar
import io.talbevo.sdk.NfcUtils
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.app.Dialog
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
import io.talbevo.sdk.MarIdData
import io.talbevo.sdk.MarIdNfcBinding
import io.talbevo.sdk.MarIdReaderSession
import io.talbevo.sdk.core.domain.model.Document
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Reads a chip for this document type over NFC, uploads its files through NetworkReadMarIdRequest
 * and plays the success animation. onCreate gets the step views from NfcUtils.openReader and the
 * MRZ key from NfcUtils.mrzKey, using index 0 as number, 1 as birth date and 2 as expiry. onResume
 * starts reading through NfcUtils, and onPause turns foreground dispatch off. Each tag launches a
 * TagReadCoroutine. A refused key opens the wrong-MRZ dialog, and other failures go to
 * NfcReadErrorHandlerMar.
 */
public class NFCActivity : SdkBaseActivity() {

    lateinit var resultLauncher: IntentResultLauncher<Intent>

    lateinit var reader: MarIdNfcBinding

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
    var session: MarIdReaderSession? = null

    @JvmField
    var flowController: FlowController? = null
    @JvmField
    var resultHandler: SessionPreferences? = null

    @JvmField
    var previewViews: Array<ImageView>? = null

    lateinit var callbackHolder: CountdownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, since a result launcher must be registered before the activity
        // starts. Its callback is the companion a(ActivityResult).
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a(it) }
        reader = MarIdNfcBinding.inflate(layoutInflater)
        // openReader receives the root and three views of the binding and returns the step views
        // that a(Int) later updates.
        previewViews = NfcUtils.openReader(this, reader.root, reader.readingAnimation, reader.readingProgress, reader.readingStatus)
        document = NfcUtils.document(this)
        // The result may be null. sharedPreferences throws later if it is.
        resultHandler = ContainerAccess.getCryptoProvider()
        // The MRZ the caller scanned opens the chip.
        NfcUtils.mrzKey(intent).let { documentNumber = it[0]; dateOfBirth = it[1]; expiryDate = it[2] }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so reading is set up again after every pause.
        NfcUtils.startReading(this)
    }

    override fun onPause() {
        super.onPause()
        // Turned off on each pause, so tags reach onNewIntent only while the screen is in front.
        NfcUtils.disableForegroundDispatch(this)
    }

    /**
     * A coroutine per tag with three states kept in label, run on the activity's lifecycleScope.
     * Each suspending call resumes this same object. The arity of 2 fits the
     * scope-plus-continuation block launch takes.
     */
    class TagReadCoroutine(
        @JvmField val activity: NFCActivity,
        @JvmField val tag: Tag,
        continuation: Continuation<in TagReadCoroutine>?
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), (Any?, Any?) -> Any? {

        /**
         * Moved on before each suspending call, so a resume enters the next branch. Every new
         * instance starts at 0.
         */
        @JvmField
        var label = 0

        @JvmField
        var spilledValue: Any? = null

        /**
         * Coroutine start calls this with the scope and the completion. The copy keeps activity
         * and tag, ignores the scope and starts at label 0.
         */
        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
            TagReadCoroutine(activity, tag, completion as Continuation<in TagReadCoroutine>) as Continuation<Unit>

        /**
         * Used when the object is called as a plain function: it builds a fresh copy and runs its
         * first step.
         */
        override fun invoke(p1: Any?, p2: Any?): Any? =
            (create(p1, p2 as Continuation<*>) as TagReadCoroutine).invokeSuspend(Result.success(Unit))

        public override fun invokeSuspend(result: Result<Any?>): Any? {
            // 0: open the chip by PACE and read it, 1: send its files, 2: show the result
            try {
                return when (label) {
                    0 -> {
                        // Rethrows a failed resume into the catch blocks below.
                        result.getOrThrow()
                        // Set first, so the read's result enters branch 1 whether it returns
                        // directly or resumes later.
                        label = 1
                        val params = arrayOf<String?>(activity.documentNumber, activity.dateOfBirth, activity.expiryDate)
                        // One callback per run. The lambda passed to readPassport forwards each
                        // progress value to it.
                        val progress = TagReadCallback(activity.lifecycleScope, activity)
                        val read: suspend () -> MarIdData = {
                            withContext(Dispatchers.IO) { MarIdChipReader.readPassport(tag, params) { progress(it) } }
                        }
                        // This object is the continuation: COROUTINE_SUSPENDED means the IdData
                        // comes later through resumeWith, and any other value is the data itself.
                        val data = read.startCoroutineUninterceptedOrReturn(this)
                        // The when is the return value, so COROUTINE_SUSPENDED passes up
                        // unchanged. Otherwise the next step runs at once on this call stack.
                        if (data === COROUTINE_SUSPENDED) data else invokeSuspend(Result.success(data))
                    }
                    1 -> {
                        // Moves to 2 before getOrThrow in the call below. A failed read therefore
                        // throws with label already at 2 and still reaches the catch.
                        label = 2
                        val sent = resumeScan(activity, result.getOrThrow() as MarIdData, this)
                        if (sent === COROUTINE_SUSPENDED) sent else invokeSuspend(Result.success(sent))
                    }
                    else -> {
                        result.getOrThrow()
                        // Reached only after both the read and the upload succeeded. Its return
                        // value becomes the coroutine's result, which launch does not use.
                        NfcSuccessAnimationMar(activity).advanceProgress()
                    }
                }
            } catch (e: BACAuthenticationException) {
                // No error handler runs in this case; the dialog from d() is shown instead.
                activity.d()
            } catch (e: Exception) {
                // Cancellation, as from the quit handler's cancelChildren, is rethrown so the
                // coroutine ends without being handled as a read error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                // Called inline in this step, so the handler runs before the coroutine completes.
                NfcReadErrorHandlerMar(activity, e).handle()
            }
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
                    Loader.l(-1577328309)
                }
            }
        }

        companion object {
            // Binds the native methods of this class.
            init {
                Loader.l(-1032852649)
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
        // An intent without a tag is ignored. Every tag intent starts a separate coroutine.
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return
        // The coroutine object is itself the launch block; the cast gives it the type launch
        // expects.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = TagReadCoroutine(this, tag, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog still on screen so it does not outlive the activity's window.
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onBackPressed() {
        // Back does not call super. The first handler, b, cancels reading and reports
        // USER_CANCELLED; the second, c, only dismisses.
        dialog = NfcUtils.quitDialog(this, { dialog, which -> b(this, dialog, which) }, { dialog, which -> c(this, dialog, which) })
    }

    fun a(value: Int) {
        // Throws if called before onCreate has stored the step views.
        NfcUtils.showStep(previewViews!!, value)
    }

    external fun c()

    /**
     * The chip refused the MRZ key: the document details do not open it.
     */
    fun d() {
        retryCount = 0
        // Puts the steps back at 0 for the next tag.
        a(0)
        // Stored so onDestroy can dismiss it. Handler c clears it.
        dialog = NfcUtils.wrongMrzDialog(this) { dialog, which -> c(this, dialog, which) }
    }

    companion object {
        // Named entry of the chip read step above; tag is null when its continuation resumes it.
        @JvmStatic
        fun resumeScan(activity: NFCActivity, tag: MarIdData?, coroutine: Continuation<*>): Any? = a(activity, tag, coroutine)

        @JvmField
        var activeCount = 0

        // Loads the native library and binds the native methods of this class.
        init {
            System.loadLibrary("velvilix")
            Loader.l(-1836272671)
        }

        /**
         * Uploads the files in one request with the session token. The read coroutine is the
         * continuation, so a suspended request resumes it in state 2, and a direct return goes
         * back to the caller.
         */
        @JvmStatic
        fun a(activity: NFCActivity, data: MarIdData?, continuation: Continuation<*>): Any? {
            // Sends the chip's files to the read endpoint; the server checks and keeps them.
            val file = { name: String, bytes: ByteArray -> MultipartFile(name, name, bytes, "application/octet-stream") }
            val service = NetworkReadMarIdRequest(ContainerAccess.getNetworkRequestManager())
            // data!! runs when send starts, so a null throws into the coroutine's catch. The parts
            // go in the order dg11, dg12, sod, dg1, dg2, dg14, each using its name as both part
            // name and file name, as application/octet-stream.
            val send: suspend () -> Any? = {
                service.sendRequest(activity.getToken(), file("dg11", data!!.dG11File), file("dg12", data.dG12File),
                    file("sod", data.sodFile), file("dg1", data.dG1File), file("dg2", data.dG2File), file("dg14", data.dG14File))
            }
            @Suppress("UNCHECKED_CAST")
            return send.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
        }

        @JvmStatic
        fun a(value: Int, activity: NFCActivity) {
            // Runs on the UI thread, posted by TagReadCallback.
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
            // Clearing the field stops onDestroy from touching a closed dialog.
            activity.dialog = null
        }

        @JvmStatic
        fun b(activity: NFCActivity, dialog: DialogInterface, which: Int) {
            // Quit: the read stops and the caller gets the cancelled status.
            dialog.dismiss()
            activity.dialog = null
            // Cancels the running read and any other child of lifecycleScope, while leaving the
            // scope open for new tags.
            activity.lifecycleScope.coroutineContext.cancelChildren()
            activity.onError(ErrorStatus.USER_CANCELLED, null)
        }

        @JvmStatic
        fun a(result: ActivityResult) {
            // onResume checks NFC again on return from the settings
        }
    }

    // The names the screen's callbacks use for the state above.
    val binding: MarIdNfcBinding get() = reader

    /**
     * Throws before onCreate has set previewViews.
     */
    val progressBars: Array<ImageView> get() = previewViews!!

    /**
     * Throws if getCryptoProvider returned null.
     */
    val sharedPreferences: SessionPreferences get() = resultHandler!!

    fun updateProgress(step: Int) = a(step)

    external fun updateUi()
}
