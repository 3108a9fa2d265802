package com.galtero.sdk.ui.registration.completeProfile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.kyc.flow.KycBaseActivity
import app.kyc.flow.KycViewModel
import androidx.navigation.NavController as BackStackNavController
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader

@Instrumented
class KycActivity : KycBaseActivity() {

    val viewModel: KycViewModel by viewModels()
    var phoneNumber: String? = null
    var isSubmitting = false

    var documentPicker: BackStackNavController? = null

    /**
     * The launcher is registered while fields are being initialised, which the activity result API
     * requires to happen before the activity is started.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // When the result is OK but carries no data intent, nothing runs: no result is set and
            // the activity stays open.
            result.data?.let { data ->
                val imageUri = data.data as? Uri?
                val resultIntent = Intent()
                resultIntent.putExtra("image_uri", imageUri)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        } else {
            // Any result code other than RESULT_OK closes this activity without calling setResult.
            finish() // User cancelled
        }
    }

    external override fun initUserInterface()

    external override fun onCreate(savedInstanceState: Bundle?)

    companion object {
        @JvmField
        var instanceCounter = 0

        // Loads the native library that backs the external methods
        init {
            System.loadLibrary("velvilix")
            Loader.l(-543904367)
        }

        @JvmStatic
        external fun updateState(activity: KycActivity)
    }
}
