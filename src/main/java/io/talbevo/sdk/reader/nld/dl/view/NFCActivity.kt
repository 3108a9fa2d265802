// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk.reader.nld.dl.view

import androidx.activity.result.contract.ActivityResultContracts
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.NfcUtils
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import velvilix.Loader
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher as IntentResultLauncher
import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.CountdownTimer
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.FlowController
import io.talbevo.sdk.NfcReaderBinding
import io.talbevo.sdk.NldDLData
import io.talbevo.sdk.NldDlReaderSession
import io.talbevo.sdk.core.domain.model.Document
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the screen for reading this document type over NFC. onCreate inflates NfcReaderBinding,
 * sets it as the content, and loads the document and the crypto provider. onResume starts reading
 * through NfcUtils, and onPause turns foreground dispatch off, so tags arrive only while the
 * screen is in front. As MRZ fields, only a document number and a date of birth are kept.
 */
public class NFCActivity : SdkBaseActivity() {

    lateinit var resultLauncher: IntentResultLauncher<Intent>

    lateinit var reader: NfcReaderBinding

    @JvmField
    var documentNumber: String = ""
    @JvmField
    var dateOfBirth: String = ""
    @JvmField
    var dialog: Dialog? = null
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var document: Document
    lateinit var moreInfoHolder: CountdownTimer
    @JvmField
    var retryCount = 0

    @JvmField
    var session: NldDlReaderSession? = null

    @JvmField
    var flowController: FlowController? = null
    @JvmField
    var resultHandler: SessionPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because a result launcher must exist before the activity starts.
        // Its callback is the companion a(ActivityResult).
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a(it) }
        reader = NfcReaderBinding.inflate(layoutInflater)
        setContentView(reader.root)
        // NfcUtils supplies the document from this activity.
        document = NfcUtils.document(this)
        // The result may be null, and getPrefs throws in that case.
        resultHandler = ContainerAccess.getCryptoProvider()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so reading is set up again after every pause.
        NfcUtils.startReading(this)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with startReading: dispatch is off while the screen is paused.
        NfcUtils.disableForegroundDispatch(this)
    }

    /**
     * A coroutine per tag that keeps the activity and the tag it is built with. The arity of 2
     * lets launch take it as a suspend CoroutineScope.() -> Unit block.
     */
    class TagReadCoroutine(
        @JvmField val activity: NFCActivity,
        @JvmField val tag: Tag,
        continuation: Continuation<in TagReadCoroutine>?
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), (Any?, Any?) -> Any? {

        /**
         * Every new instance starts at 0.
         */
        @JvmField
        var label = 0

        @JvmField
        var spilledValue: Any? = null

        /**
         * Coroutine start calls create with the scope and the completion, then resumes the
         * instance it returns, which enters invokeSuspend.
         */
        override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        override external fun invoke(p1: Any?, p2: Any?): Any?

        public override external fun invokeSuspend(result: Result<Any?>): Any?

        class TagReadCallback(
            cs: CoroutineScope,
            @JvmField val activity: NFCActivity
        ) : Lambda<Any?>(1), (Any?) -> Any? {

            // A one-argument function, the form a one-parameter progress callback takes. The scope
            // given to the constructor is not kept.
            override external fun invoke(p1: Any?): Any?

            companion object {
                // Binds the native methods of this class.
                init {
                    Loader.l(1445241723)
                }
            }
        }

        companion object {
            // Binds the native methods of this class.
            init {
                Loader.l(1988614071)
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

    override external fun onNewIntent(intent: Intent)

    external fun c(): FlowController

    external fun d(): SessionPreferences

    override external fun onDestroy()

    override external fun onBackPressed()

    external fun a(value: Int)

    external fun e()

    external fun f()

    companion object {
        @JvmField
        var activeCount = 0

        // Loads the native library and binds the native methods of this class.
        init {
            System.loadLibrary("velvilix")
            Loader.l(-452305608)
        }

        @JvmStatic
        external fun a(activity: NFCActivity, data: NldDLData, continuation: Continuation<*>): Any?

        @JvmStatic
        external fun c(activity: NFCActivity): String

        @JvmStatic
        external fun c(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun d(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun a(activity: NFCActivity, value: Int)

        @JvmStatic
        external fun a(activity: NFCActivity): String

        @JvmStatic
        external fun a(activity: NFCActivity, view: View)

        @JvmStatic
        external fun a(flag: Ref.BooleanRef, activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun a(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity): Document

        @JvmStatic
        external fun b(activity: NFCActivity, view: View)

        @JvmStatic
        external fun e(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        fun a(result: ActivityResult) {
            // onResume checks NFC again on return from the settings
        }
    }

    // The names the screen's callbacks use for the state above.
    val binding: NfcReaderBinding get() = reader

    /**
     * Delegates to a(Int) with the step unchanged.
     */
    fun updateProgress(step: Int) = a(step)

    external fun resumeActivity()

    /**
     * Throws NullPointerException if called before onCreate, or if getCryptoProvider returned null
     * there.
     */
    fun getPrefs(): SessionPreferences = resultHandler!!
}
