// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk.reader.irq.id.view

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
import io.talbevo.sdk.IdData
import io.talbevo.sdk.IrqIdNfcBinding
import io.talbevo.sdk.IrqIdReaderSession
import io.talbevo.sdk.core.domain.model.Document
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

public class NFCActivity : BaseActivity2() {

    /**
     * Assigned before use; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: IntentResultLauncher<Intent>

    lateinit var reader: IrqIdNfcBinding

    /**
     * Starts empty, so code reading it before a value is set gets "" and not null.
     */
    @JvmField
    var documentNumber: String = ""
    @JvmField
    var dateOfBirth: String = ""
    @JvmField
    var expiryDate: String = ""
    lateinit var document: Document
    @JvmField
    var dialog: Dialog? = null
    /**
     * Counts retries for this activity instance only; a new instance starts again at 0.
     */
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

    /**
     * Must be assigned before first access, like the other lateinit fields.
     */
    lateinit var callbackHolder: CountdownTimer

    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onResume()

    override external fun onPause()

    /**
     * Suspend block with arity 2, so invoke takes a receiver and a continuation. Each run gets a
     * fresh instance from create, so the state below begins at its defaults.
     */
    class TagReadCoroutine(
        @JvmField val activity: NFCActivity,
        @JvmField val tag: Tag,
        continuation: Continuation<in TagReadCoroutine>?
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), (Any?, Any?) -> Any? {

        // Resume point of the state machine. It is 0 on first entry and changes as the block
        // passes each suspension point.
        @JvmField
        var label = 0

        // Holds a value across a suspension so it is still there when the block resumes.
        @JvmField
        var spilledValue: Any? = null

        override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        override external fun invoke(p1: Any?, p2: Any?): Any?

        public override external fun invokeSuspend(result: Result<Any?>): Any?

        class TagReadCallback(
            coroutineScope: CoroutineScope, @JvmField val activity: NFCActivity

        ) : Lambda<Any?>(1), (Any?) -> Any? {

            // Arity 1, so this takes a single argument.
            override external fun invoke(p1: Any?): Any?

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

    /**
     * Lifecycle and other methods without a Kotlin body are native. They only work after the
     * companion initializer has run.
     */
    override external fun onNewIntent(intent: Intent)

    override external fun onDestroy()

    override external fun onBackPressed()

    external fun a(value: Int)

    external fun c()

    external fun d()

    companion object {
        // Named entry of the chip read step above; data is null when its continuation resumes it.
        @JvmStatic
        fun readTag(activity: NFCActivity, data: IdData?, continuation: Continuation<*>): Any? = a(activity, data, continuation)

        // One static counter shared by every instance of this class, not one per activity.
        @JvmField
        var activeCount = 0

        // Loads the native library and binds the native methods of this class.
        init {
            // The native library is loaded before any binding in this class runs, in the same
            // initializer.
            System.loadLibrary("velvilix")
            Loader.l(596575991)
        }

        // Takes a Continuation and returns Any?, the shape of a suspend call. The result may be
        // the suspension marker, not the final value.
        @JvmStatic
        external fun a(activity: NFCActivity, data: IdData?, continuation: Continuation<*>): Any?

        @JvmStatic
        external fun a(value: Int, activity: NFCActivity)

        @JvmStatic
        external fun a(activity: NFCActivity, view: View)

        // The BooleanRef is a mutable flag shared between the dialog callback and the code that
        // created it. A change made here is seen by that code.
        @JvmStatic
        external fun a(flag: Ref.BooleanRef, activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun d(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, view: View)

        @JvmStatic
        external fun e(activity: NFCActivity, dialog: DialogInterface, which: Int)

        // (dialog, which) matches DialogInterface.OnClickListener; which is the index or constant
        // of the button pressed.
        @JvmStatic
        external fun a(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun c(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun a(result: ActivityResult)
    }

    // The names the screen's callbacks use for the state above.
    val binding: IrqIdNfcBinding get() = reader

    val progressBars: Array<ImageView> get() = previewViews!!

    val sharedPreferences: SessionPreferences get() = resultHandler!!

    fun updateProgress(step: Int) = a(step)

    external fun startScan()
}
