/*
 * Hosts a document lookup: onCreate reads the Document handed in under KEY_DOCUMENT, builds the
 * step model for its type and sets up the nav host whose fragments run the form. The fragments
 * reach the shared state through the @JvmField fields: viewModel holds the steps and form data,
 * controller the session store they read the session id from, and content the NavController they
 * navigate with. viewModel and controller are set before setContentView inflates the nav host.
 * Back presses and the companion's dialog-button handlers run in native code.
 */
package io.talbevo.sdk.lookup.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle

import io.talbevo.sdk.core.KEY_DOCUMENT
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.DocumentFormSteps
import io.talbevo.sdk.DocumentLookupFlow
import io.talbevo.sdk.DocumentLookupSteps
import io.talbevo.sdk.DocumentStepIterator
import io.talbevo.sdk.DocumentStepsModel
import io.talbevo.sdk.LookupFormState
import io.talbevo.sdk.R
import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.DocumentSteps
import io.talbevo.sdk.SessionPreferences

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

class LookupActivity : SdkBaseActivity() {

    companion object {

        /**
         * Native; the parameters after the activity match those of
         * DialogInterface.OnClickListener.onClick.
         */
        @JvmStatic
        external fun onConfirmClick(activity: LookupActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun onCancelClick(activity: LookupActivity, dialog: DialogInterface, which: Int)

        // Loads the native library that provides the bodies of the external methods.
        init {
            // Runs once, when the class is initialised, so before any external method here can be
            // called.
            System.loadLibrary("velvilix")
            velvilix.Loader.l(1230118278)
        }
    }

    /** Shows the lookup form for the document the enrollment hands over (`key_document`), with its steps. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = ContainerAccess.getCryptoProvider()
        // A missing extra leaves document null, and the !! in getViewModel then throws; the same
        // happens if the document has no documentType.
        document = intent.getParcelableExtra(KEY_DOCUMENT)
        viewModel = getViewModel()
        setContentView(R.layout.uq_lookup_activity)
        // Must follow setContentView, since the nav host fragment is looked up in that layout; if
        // it is missing, the cast throws.
        initViews()
    }

    /** The lookup form's steps for the document's type (each country's types have their own). */
    fun getViewModel(): DocumentSteps {
        val type = document!!.documentType!!
        // Every model starts with an empty list and an empty map. For example, GHA_SSNIT gets
        // DocumentStepsModel, and any type not listed in these branches falls to
        // DocumentStepIterator.
        return when (type) {
            DocumentType.NGA_DL, DocumentType.NGA_VOTER_ID, DocumentType.NGA_NIN, DocumentType.NGA_BVN -> DocumentLookupFlow(type, emptyList(), emptyMap())
            DocumentType.ZAF_ID -> DocumentLookupSteps(type, emptyList(), emptyMap())
            DocumentType.KEN_ID -> LookupFormState(type, emptyList(), emptyMap())
            DocumentType.GHA_DL, DocumentType.GHA_VOTER_ID, DocumentType.GHA_SSNIT -> DocumentStepsModel(type, emptyList(), emptyMap())
            DocumentType.IND_ID, DocumentType.IND_PAN -> DocumentFormSteps(type, emptyList(), emptyMap())
            else -> DocumentStepIterator(type, emptyList(), emptyMap())
        }
    }

    /** The form's nav host (`uq_lookup_navigation`: the form's step). */
    fun initViews() {
        content = (supportFragmentManager.findFragmentById(R.id.uq_lookup_nav_host) as NavHostFragment).navController
    }

    external fun getLookupKey(): String

    override fun onResume() {
        super.onResume()
    }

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
    @JvmField
    var ready: Boolean = true
}
