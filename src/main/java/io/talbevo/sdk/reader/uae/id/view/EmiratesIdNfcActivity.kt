package io.talbevo.sdk.reader.uae.id.view

import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.NfcUtils
import io.talbevo.sdk.R
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import velvilix.Loader
import io.talbevo.sdk.ErrorReporter
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.ReadIdentityUseCase
import io.talbevo.sdk.UaeIdData
import io.talbevo.sdk.UaeIdReadingActivity
import kotlin.coroutines.Continuation

/**
 * Activity whose lifecycle and callbacks all run in native code, so every external method depends
 * on the library loaded in the companion init.
 */
internal class EmiratesIdNfcActivity : UaeIdReadingActivity() {

    @JvmField
    var index = 0

    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardReader: ErrorReporter
    lateinit var nfcReader: ReadIdentityUseCase
    lateinit var imageViews: Array<ImageView>
    lateinit var loader: SessionPreferences

    /**
     * This is the form a Kotlin suspend function takes, so the call may return a suspension marker
     * rather than finish at once.
     */
    external fun a(intent: Intent, continuation: Continuation<in Unit>): Any?

    external fun a(data: UaeIdData, continuation: Continuation<in Unit>): Any?

    fun a(value: Int) {
        NfcUtils.showStep(imageViews, value)
    }

    external fun a(intent: Intent)

    external fun a(throwable: Throwable)

    external fun e()

    external fun f()

    external override fun onBackPressed()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loader = ContainerAccess.getCryptoProvider()
        imageViews = arrayOf(findViewById(R.id.reading_progress_view), findViewById(R.id.reading_status_view), findViewById(R.id.reading_hint_view))
        a(0)
    }

    public external override fun onNewIntent(intent: Intent)

    companion object {
        @JvmField
        var counter = 0

        // Loads the native library backing the external methods
        init {
            // The companion init runs when the class is first used, so the library is bound before
            // any external method, including onCreate, can be called.
            System.loadLibrary("velvilix")
            Loader.l(1031081163)
        }

        // The static overloads take the activity as an explicit argument because they run without
        // an instance, for example as click or dialog handlers.
        @JvmStatic
        external fun a(value: Int, activity: EmiratesIdNfcActivity)

        @JvmStatic
        external fun a(activity: EmiratesIdNfcActivity)

        @JvmStatic
        external fun a(activity: EmiratesIdNfcActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun a(activity: EmiratesIdNfcActivity, view: View)

        @JvmStatic
        external fun b(activity: EmiratesIdNfcActivity)

        @JvmStatic
        external fun b(activity: EmiratesIdNfcActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun b(activity: EmiratesIdNfcActivity, view: View)

        @JvmStatic
        external fun c(activity: EmiratesIdNfcActivity)

        @JvmStatic
        external fun d(activity: EmiratesIdNfcActivity)
    }
}
