/*
 * Sets up an NFC reading screen whose onNewIntent, onDestroy, onBackPressed, c, d and most
 * companion callbacks are external, so their bodies run in the native library the companion's init
 * loads. In Kotlin, onCreate inflates the layout into nfcReader, gets the step icons and the
 * document through NfcUtils, and takes SessionPreferences from ContainerAccess. onResume starts
 * reading and onPause turns foreground dispatch off. The native side reads the fields and calls
 * the companion signatures, so their names and types must stay as declared.
 */
package io.talbevo.sdk.reader.qat.id.view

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
import io.talbevo.sdk.CountdownTimer
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.QatIdData
import io.talbevo.sdk.NfcActivityBinding
import io.talbevo.sdk.ReadQatIdUseCase
import io.talbevo.sdk.ReaderConfig
import io.talbevo.sdk.core.domain.model.Document
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class NFCActivity : SdkBaseActivity() {

    /**
     * Holds the inflated NfcActivityBinding; the binding property below returns it.
     */
    lateinit var nfcReader: NfcActivityBinding
    lateinit var intentLauncher: IntentResultLauncher<Intent>

    lateinit var document: Document
    @JvmField
    var dialog: Dialog? = null
    /**
     * Progress step index, starting at 0.
     */
    @JvmField
    var currentStep: Int = 0
    lateinit var session: ReadQatIdUseCase
    lateinit var config: ReaderConfig
    lateinit var listener: SessionPreferences
    lateinit var stepIcons: Array<ImageView>
    lateinit var presenter: CountdownTimer

    @JvmField
    var messageText: String = ""
    @JvmField
    var statusText: String = ""
    @JvmField
    var errorText: String = ""

    companion object {
        // Named entry of the chip read step above; data is null when its continuation resumes it.
        @JvmStatic
        fun processScanResult(activity: NFCActivity, data: QatIdData?, continuation: Continuation<Any?>): Any? = a(activity, data, continuation)

        @JvmField
        var counter: Int = 0

        // Loads the native library and registers the native implementations of this class.
        init {
            System.loadLibrary("velvilix")
            Loader.l(-254480214)
        }

        /**
         * This is the compiled suspend form taking QatIdData. A caller must handle the
         * coroutine-suspended marker as a possible return value.
         */
        @JvmStatic
        external fun a(activity: NFCActivity, data: QatIdData?, continuation: Continuation<Any?>): Any?

        @JvmStatic
        external fun a(step: Int, activity: NFCActivity)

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

        @JvmStatic
        external fun c(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun d(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun e(activity: NFCActivity, dialog: DialogInterface, which: Int)
    }

    /**
     * Redraws the step icons for a step index; stepIcons must have been set by onCreate first.
     */
    fun a(step: Int) {
        NfcUtils.showStep(stepIcons, step)
    }

    external fun c()

    external fun d()

    external override fun onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered during onCreate, as the Activity Result API requires; its callback does
        // nothing.
        intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a(it) }
        nfcReader = NfcActivityBinding.inflate(layoutInflater)
        // openReader receives the root plus the reading layout, label and progress views, and
        // returns the icons that a(step) updates.
        stepIcons = NfcUtils.openReader(this, nfcReader.root, nfcReader.readingLayout, nfcReader.readingLabel, nfcReader.readingProgress)
        // The document and preferences are set here, before the native callbacks can run.
        document = NfcUtils.document(this)
        listener = ContainerAccess.getCryptoProvider()
    }

    external override fun onDestroy()

    /**
     * Tag intents are handled in native code; Kotlin adds nothing here.
     */
    external override fun onNewIntent(intent: Intent)

    override fun onPause() {
        super.onPause()
        // Foreground dispatch must be off once the activity leaves the foreground.
        NfcUtils.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        // Reading starts again on each resume, which covers the return from the NFC settings.
        NfcUtils.startReading(this)
    }

    // The names the screen's callbacks use for the state above.
    val binding: NfcActivityBinding get() = nfcReader

    val progressBars: Array<ImageView> get() = stepIcons

    val sharedPreferences: SessionPreferences get() = listener

    /**
     * Alias of a(step) for the screen's callbacks.
     */
    fun showStep(step: Int) = a(step)

    external fun startScanning()
}
