// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk.reader.mar.id.view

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
import androidx.activity.result.ActivityResultLauncher as IntentResultLauncher
import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.CountdownTimer
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.FlowController
import io.talbevo.sdk.IdData2
import io.talbevo.sdk.MarIdNfcBinding
import io.talbevo.sdk.MarIdReaderSession
import io.talbevo.sdk.core.domain.model.Document
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

public class NFCActivity : BaseActivity2() {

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

    /**
     * Nullable session; callers must handle null when there is no session.
     */
    @JvmField
    var session: MarIdReaderSession? = null

    @JvmField
    var flowController: FlowController? = null
    @JvmField
    var resultHandler: SessionPreferences? = null

    @JvmField
    var previewViews: Array<ImageView>? = null

    /**
     * Must be assigned before first access; reading it earlier throws.
     */
    lateinit var callbackHolder: CountdownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a(it) }
        reader = MarIdNfcBinding.inflate(layoutInflater)
        previewViews = NfcUtils.openReader(this, reader.root, reader.readingAnimation, reader.readingProgress, reader.readingStatus)
        document = NfcUtils.document(this)
        resultHandler = ContainerAccess.getCryptoProvider()
        // The MRZ the caller scanned opens the chip.
        NfcUtils.mrzKey(intent).let { documentNumber = it[0]; dateOfBirth = it[1]; expiryDate = it[2] }
    }

    override fun onResume() {
        super.onResume()
        NfcUtils.startReading(this)
    }

    override fun onPause() {
        super.onPause()
        NfcUtils.disableForegroundDispatch(this)
    }

    /**
     * Arity 2 suspend block. create makes a new instance each run, so label and spilledValue start
     * at their defaults.
     */
    class TagReadCoroutine(
        @JvmField val activity: NFCActivity,
        @JvmField val tag: Tag,
        continuation: Continuation<in TagReadCoroutine>?
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), (Any?, Any?) -> Any? {

        // 0 on first entry; each suspension point moves it so invokeSuspend resumes in the right
        // place.
        @JvmField
        var label = 0

        // Keeps a value alive across a suspension.
        @JvmField
        var spilledValue: Any? = null

        override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        override external fun invoke(p1: Any?, p2: Any?): Any?

        public override external fun invokeSuspend(result: Result<Any?>): Any?

        class TagReadCallback(
            coroutineScope: CoroutineScope, @JvmField val activity: NFCActivity

        ) : Lambda<Any?>(1), (Any?) -> Any? {

            // Single-argument callback, arity 1.
            override external fun invoke(p1: Any?): Any?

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

    /**
     * Native bodies depend on the binding made when the companion initializer runs.
     */
    override external fun onNewIntent(intent: Intent)

    override external fun onDestroy()

    override external fun onBackPressed()

    fun a(value: Int) {
        NfcUtils.showStep(previewViews!!, value)
    }

    external fun c()

    external fun d()

    companion object {
        // Named entry of the chip read step above; tag is null when its continuation resumes it.
        @JvmStatic
        fun resumeScan(activity: NFCActivity, tag: IdData2?, coroutine: Continuation<*>): Any? = a(activity, tag, coroutine)

        // Static and shared across all instances of this class; it is not reset when an activity
        // is recreated.
        @JvmField
        var activeCount = 0

        // Loads the native library and binds the native methods of this class.
        init {
            // Loads the native library, then binds in the same initializer, on first use of the
            // class.
            System.loadLibrary("velvilix")
            Loader.l(-1836272671)
        }

        // Suspend-style signature. The Any? result may be the suspension marker rather than a
        // value.
        @JvmStatic
        external fun a(activity: NFCActivity, data: IdData2?, continuation: Continuation<*>): Any?

        @JvmStatic
        external fun a(value: Int, activity: NFCActivity)

        @JvmStatic
        external fun a(activity: NFCActivity, view: View)

        // The flag is shared by reference, so a write here is seen by the code that captured it.
        @JvmStatic
        external fun a(flag: Ref.BooleanRef, activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun d(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, view: View)

        @JvmStatic
        external fun e(activity: NFCActivity, dialog: DialogInterface, which: Int)

        // The dialog callbacks follow DialogInterface.OnClickListener, with which naming the
        // pressed button.
        @JvmStatic
        external fun a(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun c(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        fun a(result: ActivityResult) {
            // onResume checks NFC again on return from the settings
        }
    }

    // The names the screen's callbacks use for the state above.
    val binding: MarIdNfcBinding get() = reader

    val progressBars: Array<ImageView> get() = previewViews!!

    val sharedPreferences: SessionPreferences get() = resultHandler!!

    fun updateProgress(step: Int) = a(step)

    external fun updateUi()
}
