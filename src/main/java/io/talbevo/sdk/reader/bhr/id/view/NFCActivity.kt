@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk.reader.bhr.id.view

import androidx.activity.result.contract.ActivityResultContracts
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.NfcUtils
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

import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.BhrNfcBinding
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.IdData7
import io.talbevo.sdk.NfcHelper
import io.talbevo.sdk.NfcReader
import io.talbevo.sdk.ReaderUseCase
import io.talbevo.sdk.core.domain.model.Document

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Activity whose lifecycle and behaviour live in native code; the Kotlin side only declares fields
 * and entry points.
 */
class NFCActivity : BaseActivity2() {

    external fun c()

    external fun d()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a(it) }
        binding = BhrNfcBinding.inflate(layoutInflater)
        imageViews = NfcUtils.openReader(this, binding.root, binding.readingProgressView, binding.readingStatusView, binding.readingInfoView)
        document = NfcUtils.document(this)
        faceCaptureController = ContainerAccess.getCryptoProvider()
        // The MRZ the caller scanned opens the chip.
        NfcUtils.mrzKey(intent).let { textOne = it[0]; textTwo = it[1]; textThree = it[2] }
    }

    external override fun onNewIntent(intent: Intent)

    override fun onResume() {
        super.onResume()
        NfcUtils.startReading(this)
    }

    /**
     * Starts at zero for each new instance, so a recreated activity begins its retry count again.
     */
    @JvmField
    var retryCount: Int = 0

    @JvmField
    var textOne: String = ""

    @JvmField
    var textTwo: String = ""

    @JvmField
    var textThree: String = ""

    lateinit var binding: BhrNfcBinding

    @JvmField
    var nfcHelper: NfcHelper? = null

    @JvmField
    var reader: NfcReader? = null

    @JvmField
    var faceCaptureController: SessionPreferences? = null

    @JvmField
    var useCase: ReaderUseCase? = null

    override fun onPause() {
        super.onPause()
        NfcUtils.disableForegroundDispatch(this)
    }

    @JvmField
    var dialog: Dialog? = null

    @JvmField
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    fun a(step: Int) {
        NfcUtils.showStep(imageViews!!, step)
    }

    external override fun onBackPressed()

    external override fun onDestroy()

    @JvmField
    var imageViews: Array<ImageView>? = null

    lateinit var document: Document

    /**
     * Coroutine body with arity 2, matching invoke(scope, continuation); a new instance comes from
     * create for each launch.
     */
    class TagReader(
        @JvmField val activity: NFCActivity,
        @JvmField val tag: Tag,
        continuation: Continuation<in TagReader>?
    ) : SuspendLambda(2, @Suppress("UNCHECKED_CAST") (continuation as Continuation<Any?>?)),
        Function2<Any?, Any?, Any?> {

        /**
         * Resume point kept between suspensions; zero means the body has not started yet.
         */
        @JvmField
        var step: Int = 0

        /**
         * Holds the last value passed in, so it survives across suspensions.
         */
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
                    Loader.l(-747925996)
                }
            }
        }

        companion object {
            init {
                // Registers this nested class on its own; it does not load the native library
                // itself.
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
        /**
         * Kept in the companion, so it is shared by every instance of this activity, not reset per
         * screen.
         */
        @JvmField
        var counter: Int = 0

        // The method bodies are provided by the native library.
        init {
            // The library must be loaded before any external method runs; companion init runs on
            // first class access.
            System.loadLibrary("velvilix")
            Loader.l(429186720)
        }

        /**
         * Follows the suspend calling shape: it may return a suspension marker instead of a
         * result.
         */
        @JvmStatic
        external fun a(activity: NFCActivity, data: IdData7, continuation: Continuation<*>): Any?

        @JvmStatic
        external fun a(value: Int, activity: NFCActivity)

        @JvmStatic
        fun a(result: ActivityResult) {
            // onResume checks NFC again on return from the settings
        }

        /**
         * Its parameters match a dialog button listener: which is the pressed button or item
         * index.
         */
        @JvmStatic
        external fun a(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun a(activity: NFCActivity, view: View)

        /**
         * The BooleanRef is a mutable flag shared with the dialog handler, so a change made in the
         * handler is seen by its caller.
         */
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

    val sharedPreferences: SessionPreferences get() = faceCaptureController!!

    fun setStep(step: Int) = a(step)

    external fun startScan()
}
