package io.talbevo.sdk.reader.passport.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import velvilix.Loader
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher as IntentResultLauncher
import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.PassportNfcBinding
import io.talbevo.sdk.CountdownTimer
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.PassportData
import io.talbevo.sdk.PassportNfcReader
import io.talbevo.sdk.ReaderConfig
import io.talbevo.sdk.ReaderSession
import io.talbevo.sdk.core.domain.model.Document
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class NFCActivity : BaseActivity2() {

    @JvmField
    var nfcReader: PassportNfcReader? = null

    lateinit var binding: PassportNfcBinding

    @JvmField
    var intentLauncher: IntentResultLauncher<Intent>? = null

    lateinit var document: Document
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var currentStep: Int = 0
    @JvmField
    var session: ReaderSession? = null
    @JvmField
    var config: ReaderConfig? = null
    @JvmField
    var listener: SessionPreferences? = null
    @JvmField
    var stepIcons: Array<ImageView>? = null
    @JvmField
    var presenter: CountdownTimer? = null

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
            // This runs during class initialization, before any external method of this class can
            // be invoked.
            System.loadLibrary("velvilix")
            Loader.l(-595020004)
        }

        /**
         * This is the compiled form of a suspend function taking PassportData. It may return the
         * coroutine-suspended marker instead of a value.
         */
        @JvmStatic
        external fun a(activity: NFCActivity, data: PassportData, continuation: Continuation<Any?>): Any?

        @JvmStatic
        external fun a(result: ActivityResult)

        @JvmStatic
        external fun a(activity: NFCActivity, step: Int)

        /**
         * The (dialog, which) parameters mirror DialogInterface.OnClickListener, with the activity
         * passed explicitly.
         */
        @JvmStatic
        external fun a(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun a(activity: NFCActivity, view: View)

        /**
         * A BooleanRef is a mutable flag shared between the dialog handler and its caller.
         */
        @JvmStatic
        external fun a(confirmed: Ref.BooleanRef, activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: NFCActivity, view: View)

        @JvmStatic
        external fun c(activity: NFCActivity, dialog: DialogInterface, which: Int)

        /**
         * This is an extra View click handler, c, that the ID readers do not declare.
         */
        @JvmStatic
        external fun c(activity: NFCActivity, view: View)

        @JvmStatic
        external fun d(activity: NFCActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun e(activity: NFCActivity, dialog: DialogInterface, which: Int)
    }

    external fun a(step: Int)

    external fun c()

    external fun d()

    public external override fun onBackPressed()

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onDestroy()

    external override fun onNewIntent(intent: Intent)

    external override fun onPause()

    external override fun onResume()

    // The names the screen's callbacks use for the state above.
    val progressBars: Array<ImageView> get() = stepIcons!!

    val sharedPreferences: SessionPreferences get() = listener!!

    fun showStep(step: Int) = a(step)

    external fun refreshUi()
}
