package io.talbevo.sdk.lookup.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle

import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.DocumentSteps
import io.talbevo.sdk.SessionPreferences

import androidx.navigation.NavController

class LookupActivity : BaseActivity2() {

    companion object {

        @JvmStatic
        external fun onConfirmClick(activity: LookupActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun onCancelClick(activity: LookupActivity, dialog: DialogInterface, which: Int)

        // Loads the native library that provides the bodies of the external methods.
        init {
            // The library must be loaded before any external method here is called, so it sits in
            // the companion initializer that runs when the class is first used.
            System.loadLibrary("velvilix")
            // Runs right after loading, before any external method is reached; the argument is
            // passed through unchanged.
            velvilix.Loader.l(1230118278)
        }
    }

    /**
     * Lifecycle callbacks are implemented natively; overriding them keeps the platform calling
     * into the library.
     */
    external override fun onCreate(savedInstanceState: Bundle?)

    external fun getViewModel(): DocumentSteps

    external fun initViews()

    external fun getLookupKey(): String

    external override fun onResume()

    external override fun onBackPressed()

    @JvmField
    var dialog: AlertDialog? = null
    @JvmField
    var content: NavController? = null
    @JvmField
    var controller: SessionPreferences? = null
    @JvmField
    var viewModel: DocumentSteps? = null
    @JvmField
    var document: Document? = null
    /**
     * Starts true, so the screen counts as ready until native code clears it.
     */
    @JvmField
    var ready: Boolean = true
}
