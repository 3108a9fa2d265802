/*
 * Reads an identity card chip over NFC and uploads what it read. onCreate builds the screen, keeps
 * the step image views and takes the three MRZ key parts from the launching intent, while onResume
 * and onPause switch tag delivery on and off. A tag arriving through onNewIntent starts a
 * TagReader coroutine in lifecycleScope. That coroutine reads the chip on the IO dispatcher,
 * reports progress to the UI thread through TagCallback, uploads the data groups with
 * ReadBhrIdUseCase and then plays the done animation. A failed BAC authentication resets the steps
 * and opens the wrong-MRZ dialog, and any other error except cancellation goes to
 * NfcReadErrorHandlerBhr.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk.reader.bhr.id.view

import androidx.activity.result.contract.ActivityResultContracts
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.NfcUtils
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.BhrIdReader
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NfcDoneAnimationBhr
import io.talbevo.sdk.NfcReadErrorHandlerBhr
import io.talbevo.sdk.BhrIdChipReader
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import velvilix.Loader

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.BhrNfcBinding
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.BhrIdData
import io.talbevo.sdk.NfcHelper
import io.talbevo.sdk.NfcReader
import io.talbevo.sdk.ReadBhrIdUseCase
import io.talbevo.sdk.core.domain.model.Document

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class NFCActivity : SdkBaseActivity() {

    external fun c()

    /**
     * The chip's data do not match the scanned MRZ: the steps start again and the wrong-MRZ dialog
     * shows.
     */
    fun d() {
        // TagReader calls this when the chip rejects the MRZ key, and retryCount goes back to 0
        // before the steps are redrawn.
        retryCount = 0
        // Redraws the step image views at step 0 through NfcUtils.showStep.
        a(0)
        // The dialog is kept in the field so onDestroy can dismiss it if it is still showing; its
        // button handler, companion c, dismisses it and clears the field.
        dialog = NfcUtils.wrongMrzDialog(this) { dialog, which -> c(this, dialog, which) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires registerForActivityResult before the activity is started, so it
        // happens here; whatever comes back goes to companion a(ActivityResult), which does
        // nothing.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a(it) }
        // The binding has to exist before openReader, which is handed its root and three of its
        // views.
        binding = BhrNfcBinding.inflate(layoutInflater)
        // imageViews stays null until this line, so a(step), setStep and progressBars throw if
        // used earlier.
        imageViews = NfcUtils.openReader(this, binding.root, binding.readingProgressView, binding.readingStatusView, binding.readingInfoView)
        document = NfcUtils.document(this)
        // The sharedPreferences getter reads this field back with !!.
        faceCaptureController = ContainerAccess.getCryptoProvider()
        // The MRZ the caller scanned opens the chip.
        NfcUtils.mrzKey(intent).let { textOne = it[0]; textTwo = it[1]; textThree = it[2] }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents carrying a Tag under NfcAdapter.EXTRA_TAG start a read; any other new
        // intent is ignored.
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return
        // The TagReader built here has no continuation and only serves as a factory: launch calls
        // its create with the real completion, so every tag gets a fresh TagReader whose step
        // starts at 0.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = TagReader(this, tag, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and is undone in onPause by disableForegroundDispatch.
        NfcUtils.startReading(this)
    }

    /**
     * Set back to 0 by d() when the MRZ key is rejected.
     */
    @JvmField
    var retryCount: Int = 0

    /**
     * textOne, textTwo and textThree hold the MRZ key parts in the order mrzKey returns them;
     * TagReader passes them to readChip as an array in that same order, so swapping them changes
     * the key.
     */
    @JvmField
    var textOne: String = ""

    @JvmField
    var textTwo: String = ""

    @JvmField
    var textThree: String = ""

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BhrNfcBinding

    @JvmField
    var nfcHelper: NfcHelper? = null

    @JvmField
    var reader: NfcReader? = null

    @JvmField
    var faceCaptureController: SessionPreferences? = null

    @JvmField
    var useCase: ReadBhrIdUseCase? = null

    override fun onPause() {
        super.onPause()
        NfcUtils.disableForegroundDispatch(this)
    }

    /**
     * The dialog this screen currently shows, or null.
     */
    @JvmField
    var dialog: Dialog? = null

    @JvmField
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Draws the given step on imageViews through NfcUtils.showStep; setStep and the progress
     * callback both end here.
     */
    fun a(step: Int) {
        NfcUtils.showStep(imageViews!!, step)
    }

    external override fun onBackPressed()

    override fun onDestroy() {
        super.onDestroy()
        // A dialog left showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    /**
     * Filled by NfcUtils.openReader in onCreate; read by a(step) and progressBars.
     */
    @JvmField
    var imageViews: Array<ImageView>? = null

    lateinit var document: Document

    /**
     * A hand-written suspend lambda with a CoroutineScope receiver. step records which stage runs
     * on the next resume, and result holds what the last suspending call returned, so the work
     * spread over several invokeSuspend calls shares its state through these fields.
     */
    class TagReader(
        @JvmField val activity: NFCActivity,
        @JvmField val tag: Tag,
        continuation: Continuation<in TagReader>?
    ) : SuspendLambda(2, @Suppress("UNCHECKED_CAST") (continuation as Continuation<Any?>?)),
        Function2<Any?, Any?, Any?> {

        @JvmField
        var step: Int = 0

        @JvmField
        var result: Any? = null

        /**
         * Makes a new TagReader for the same activity and tag, bound to the given completion; the
         * value, which is the scope receiver, is not used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
            TagReader(activity, tag, completion as Continuation<in TagReader>) as Continuation<Unit>

        /**
         * Builds a fresh instance and runs its first stage at once with a successful Unit outcome.
         */
        override fun invoke(p1: Any?, p2: Any?): Any? =
            (create(p1, p2 as Continuation<*>) as TagReader).invokeSuspend(Result.success(Unit))

        // 0: read the chip, 1: send its files, 2: show the result
        public override fun invokeSuspend(outcome: Result<Any?>): Any? {
            // The catch blocks cover all three stages, and after one of them handles an error the
            // coroutine still completes with Unit.
            try {
                return when (step) {
                    0 -> {
                        // A failure delivered on resume surfaces here and reaches the catch
                        // blocks.
                        outcome.getOrThrow()
                        // step moves on before the suspending call, so when the read resumes this
                        // continuation, invokeSuspend enters stage 1 with the chip data.
                        step = 1
                        val key = arrayOf(activity.textOne, activity.textTwo, activity.textThree)
                        // withContext(Dispatchers.IO) keeps the tag I/O off the main thread, and
                        // TagCallback receives the progress values on that thread.
                        val read: suspend () -> BhrIdData = {
                            withContext(Dispatchers.IO) { @Suppress("UNCHECKED_CAST") BhrIdChipReader.readChip(tag, key, TagCallback(activity.lifecycleScope, activity) as (Int) -> Unit) }
                        }
                        // Returns either COROUTINE_SUSPENDED, in which case the read later resumes
                        // this object, or the data itself, which goes straight back into
                        // invokeSuspend so stage 1 runs in the same call.
                        result = read.startCoroutineUninterceptedOrReturn(this)
                        if (result === COROUTINE_SUSPENDED) result else invokeSuspend(Result.success(result))
                    }
                    1 -> {
                        // A value of another type throws ClassCastException here and goes to
                        // NfcReadErrorHandlerBhr.
                        val data = outcome.getOrThrow() as BhrIdData
                        step = 2
                        // Same pattern as stage 0: the upload either suspends and later resumes
                        // this object into stage 2, or it returns and invokeSuspend is called
                        // again at once.
                        result = a(activity, data, this)
                        if (result === COROUTINE_SUSPENDED) result else invokeSuspend(Result.success(result))
                    }
                    else -> {
                        outcome.getOrThrow()
                        // The done animation is reached only after both the read and the upload
                        // finished without an exception.
                        NfcDoneAnimationBhr.advance(activity)
                        Unit
                    }
                }
            } catch (e: BACAuthenticationException) {
                // lifecycleScope runs on the main dispatcher, so d() redraws the steps and opens
                // the dialog on the UI thread.
                activity.d()
            } catch (e: Exception) {
                // Cancellation, such as when lifecycleScope is cancelled on destroy, is rethrown
                // so a closed screen does not report a read error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                NfcReadErrorHandlerBhr(activity, e).handle()
            }
            return Unit
        }

        // The scope argument is accepted but not kept.
        class TagCallback(scope: CoroutineScope, @JvmField val activity: NFCActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {

            // Progress of the read, from the reading thread.
            override fun invoke(p1: Any?): Any? {
                // readChip calls this on the IO thread, so the view update is posted to the UI
                // thread; the value must be an Int and ends in setStep, so that 2, for example,
                // draws step 2 through NfcUtils.showStep.
                activity.runOnUiThread { a(p1 as Int, activity) }
                return Unit
            }

            companion object {
                init {
                    Loader.l(-747925996)
                }
            }
        }

        companion object {
            init {
                Loader.l(-77727911)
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

    companion object {
        @JvmField
        var counter: Int = 0

        // The method bodies are provided by the native library.
        init {
            // The library is loaded when the class is initialized, before any external method here
            // can be called.
            System.loadLibrary("velvilix")
            Loader.l(429186720)
        }

        /**
         * Uploads the data groups with the session token and returns either COROUTINE_SUSPENDED or
         * the upload's result, which stage 1 of TagReader checks.
         */
        @JvmStatic
        fun a(activity: NFCActivity, data: BhrIdData, continuation: Continuation<*>): Any? {
            // Sends the chip's files to the read endpoint; the server checks and keeps them.
            val file = { name: String, bytes: ByteArray -> MultipartFile(name, name, bytes, "application/octet-stream") }
            val useCase = ReadBhrIdUseCase(BhrIdReader(ContainerAccess.getNetworkRequestManager()))
            // Each data group goes as its own part named after it; dG8 is optional, and when it is
            // null an empty byte array is sent under dg8.
            val params = ReadBhrIdUseCase.Params(activity.getToken(), file("dg1", data.dG1File.getData()), file("dg2", data.dG2File.getData()),
                file("dg3", data.dG3File.getData()), file("dg5", data.dG5File.getData()), file("dg6", data.dG6File.getData()),
                file("dg8", data.dG8File?.getData() ?: ByteArray(0)), file("app2dg1", data.app2DG1File.getData()), file("app2dg2", data.app2DG2File.getData()))
            val send: suspend () -> Unit = { useCase(params) }
            // The continuation is the TagReader, so that is where the upload resumes when it
            // suspends.
            @Suppress("UNCHECKED_CAST")
            return send.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
        }

        /**
         * Progress path from TagCallback, already on the UI thread, into setStep.
         */
        @JvmStatic
        fun a(value: Int, activity: NFCActivity) {
            activity.setStep(value)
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
        external fun a(flag: Ref.BooleanRef, activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, view: View)

        /**
         * Button handler of the wrong-MRZ dialog; clearing the field keeps onDestroy from touching
         * a dialog that is already dismissed.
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

    // The names the screen's callbacks use for the state above.
    val progressBars: Array<ImageView> get() = imageViews!!

    /**
     * Throws NullPointerException if read before onCreate has set faceCaptureController.
     */
    val sharedPreferences: SessionPreferences get() = faceCaptureController!!

    fun setStep(step: Int) = a(step)

    external fun startScan()
}
