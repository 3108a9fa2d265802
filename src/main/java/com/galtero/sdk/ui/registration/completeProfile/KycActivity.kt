@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galtero.sdk.ui.registration.completeProfile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.account.renderNavList
import app.kyc.flow.KycBaseActivity
import app.kyc.flow.KycRetryLambda
import app.kyc.flow.KycRetryReference
import app.linking2.DeviceLinkFlow
import com.app.velvilix.VelvilixApp
import androidx.compose.foundation.clickable
import app.kyc.flow.KycStatusLambda
import app.kyc.flow.KycUploadLambda
import app.kyc.flow.KycVerifyLambda
import app.kyc.flow.KycViewModel
import app.kyc.flow.confirmKyc
import app.kyc.flow.session
import com.app.velvilix.R
import io.talbevo.sdk.core.TalbevoSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kyc.KycFlowState
import kyc.KycStepInfo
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

    /** The wallet's KYC session id, the identity SDK's session (KycVerifyInnerLambda). */
    var sessionId: String? = null

    /** The identity SDK's enrollment, started for its result: a completed one is confirmed with the server. */
    lateinit var identityLauncher: ActivityResultLauncher<Intent>

    /** The KYC state the server's answer gives, and its message, which the screen shows (KycStatusCollector). */
    var kycState by mutableStateOf<KycFlowState>(KycFlowState.KycStateIdle)
    var kycMessage by mutableStateOf("")

    /** Follows the KYC session, the identity token, the KYC confirmation and the reactivation results. */
    override fun initUserInterface() {
        lifecycleScope.launch(block = KycVerifyLambda(this, null) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch(block = KycUploadLambda(this, null) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch(block = KycStatusLambda(this, null) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch(block = KycRetryLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The identity SDK is set up for the enrollment this screen starts; the content is KycActivityCallback's. */
    override fun onCreate(savedInstanceState: Bundle?) {
        identityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) viewModel.confirmKyc()
        }
        super.onCreate(savedInstanceState)
        TalbevoSDK.init(applicationContext)
        setContent { KycActivityCallback(this).invoke(currentComposer, 0) }
    }

    companion object {
        @JvmField
        var instanceCounter = 0

        // Loads the native library that backs the external methods
        init {
            System.loadLibrary("velvilix")
            Loader.l(-543904367)
        }

        /** KYC is done: the wallet's flow (DeviceLinkFlow) opens the screen it picks next, and this one closes. */
        @JvmStatic
        fun updateState(activity: KycActivity) {
            val flow = (activity.application as VelvilixApp).sessionDependencies!!.gateway
            flow.context = activity
            DeviceLinkFlow.launchAppScreen(flow)
            activity.finish()
        }
    }
}

/**
 * The KYC screen: the steps (renderNavList) until the server's answer gives a state (verified, under review or
 * rejected), then that state and the server's message (a rejected one offers retry). The steps' button starts the KYC
 * session; Skip marks KYC skipped and leaves.
 */
@Composable
fun KycScreen(activity: KycActivity) {
    if (activity.kycState == KycFlowState.KycStateIdle) {
        val steps by activity.viewModel.kycDocuments.collectAsState()
        @Suppress("UNCHECKED_CAST")
        renderNavList(Modifier, steps as List<KycStepInfo>, activity.intent.getBooleanExtra("extra_is_from_register", false)) { skip ->
            if (skip) {
                activity.sdkPreferenceManager.setBooleanPref("is_kyc_skipped", true)
                activity.finish()
            } else {
                activity.viewModel.session()
            }
        }
    } else {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            val title = when (activity.kycState) {
                KycFlowState.KycStateVerified -> R.string.kyc_status_verified
                KycFlowState.KycStateRejected -> R.string.kyc_status_rejected
                else -> R.string.kyc_status_under_review
            }
            Text(stringResource(title))
            Text(activity.kycMessage)
            // A rejected KYC can be tried again (KycRetryReference: a new KYC session).
            if (activity.kycState == KycFlowState.KycStateRejected) {
                Text(stringResource(R.string.retry), Modifier.padding(top = 16.dp).clickable { KycRetryReference(activity.viewModel).invoke() })
            }
        }
    }
}
