/*
 * Sets up the reader screen for a chip read. onCreate inflates the binding, keeps the step image
 * views, the document and the session preferences, and takes the three MRZ key parts from the
 * launching intent, while onResume and onPause switch tag reading on and off through NfcUtils. Tag
 * handling in onNewIntent, the TagReader stages, its progress callback, onDestroy and the dialog
 * handlers are external methods, bound once the companion has loaded the native library. The
 * companion's readChip wraps the external a(activity, data, continuation) so it can be awaited as
 * a suspend function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk.reader.dza.id.view

import androidx.activity.result.contract.ActivityResultContracts
import io.talbevo.sdk.ContainerAccess
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import velvilix.Loader

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.UqReadUaeIdActivityReaderUaeIdBinding
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.IdDataDg15
import io.talbevo.sdk.NfcUtils
import io.talbevo.sdk.NfcReader
import io.talbevo.sdk.ReadDzaIdUseCase
import io.talbevo.sdk.core.domain.model.Document

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Same layout as the other reader activities, bound to the reader binding (UqReadUaeIdActivityReaderUaeIdBinding) and ReadDzaIdUseCase.
 */
class NFCActivity : SdkBaseActivity() {

    external fun c()

    external fun d()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must run before the activity is started, so it is done in
        // onCreate; the result goes to companion a(ActivityResult), which does nothing.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a(it) }
        binding = UqReadUaeIdActivityReaderUaeIdBinding.inflate(layoutInflater)
        // imageViews stays null until this line, so a(step), setStep and progressBars throw if
        // used earlier.
        imageViews = NfcUtils.openReader(this, binding.root, binding.readingProgressView, binding.readingStatusView, binding.readingHintView)
        document = NfcUtils.document(this)
        // The sharedPreferences getter reads this field back with !!.
        faceCaptureController = ContainerAccess.getCryptoProvider()
        // The MRZ the caller scanned opens the chip.
        NfcUtils.mrzKey(intent).let { textOne = it[0]; textTwo = it[1]; textThree = it[2] }
    }

    external override fun onDestroy()

    override fun onResume() {
        super.onResume()
        // Runs on every resume and is undone in onPause by disableForegroundDispatch.
        NfcUtils.startReading(this)
    }

    /**
     * textOne, textTwo and textThree hold the MRZ key parts in the order mrzKey returns them.
     */
    @JvmField
    var textTwo: String = ""

    external override fun onNewIntent(intent: Intent)

    override fun onPause() {
        super.onPause()
        NfcUtils.disableForegroundDispatch(this)
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var document: Document

    @JvmField
    var imageViews: Array<ImageView>? = null

    @JvmField
    var useCase: ReadDzaIdUseCase? = null

    /**
     * Draws the given step on imageViews through NfcUtils.showStep; setStep delegates here.
     */
    fun a(step: Int) {
        NfcUtils.showStep(imageViews!!, step)
    }

    external override fun onBackPressed()

    /**
     * A suspend lambda with a CoroutineScope receiver whose create, invoke and invokeSuspend are
     * external; step and result are the fields that carry its state from one resume to the next.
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

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(outcome: Result<Any?>): Any?

        // The scope argument is accepted but not kept.
        class TagCallback(scope: CoroutineScope, @JvmField val activity: NFCActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {

            external override fun invoke(p1: Any?): Any?

            companion object {
                init {
                    Loader.l(-315502702)
                }
            }
        }

        companion object {
            init {
                Loader.l(-1676271365)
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

    @JvmField
    var retryCount: Int = 0

    @JvmField
    var nfcHelper: NfcUtils? = null

    @JvmField
    var textOne: String = ""

    @JvmField
    var faceCaptureController: SessionPreferences? = null

    @JvmField
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    @JvmField
    var textThree: String = ""

    @JvmField
    var reader: NfcReader? = null

    /**
     * Assigned in onCreate before openReader receives its views.
     */
    lateinit var binding: UqReadUaeIdActivityReaderUaeIdBinding

    /**
     * The dialog this screen currently shows, or null.
     */
    @JvmField
    var dialog: Dialog? = null

    /**
     * readChip hands the current continuation to a: when a returns COROUTINE_SUSPENDED the caller
     * suspends until a resumes it, and any other value is returned at once.
     */
    companion object {
        // The suspending form of the chip read step above; data is null when it resumes.
        @JvmStatic
        suspend fun readChip(activity: NFCActivity, data: IdDataDg15?): Any? =
            suspendCoroutineUninterceptedOrReturn { a(activity, data, it) }

        @JvmField
        var counter: Int = 0

        // The method bodies are provided by the native library.
        init {
            // The library is loaded when the class is initialized, before any external method of
            // this class can run.
            System.loadLibrary("velvilix")
            Loader.l(1296050404)
        }

        /**
         * Takes a nullable IdDataDg15 and a continuation, the shape in which readChip calls it.
         */
        @JvmStatic
        external fun a(activity: NFCActivity, data: IdDataDg15?, continuation: Continuation<*>): Any?

        @JvmStatic
        external fun a(value: Int, activity: NFCActivity)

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

        @JvmStatic
        external fun c(activity: NFCActivity, dialog: DialogInterface, which: Int)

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
