/*
 * Shows the privacy policy in a dialog: a web view loads the policy URL from the SDK's static URL
 * settings while a progress bar shows. The submit button starts hidden. The checkbox listener gets
 * the binding, while the dismiss listener, the image-view callback and the web view client each
 * get this fragment. The wallet types view model is shared with the host activity.
 */
package com.galtero.sdk.ui.cytaTra.fragments.cytaTraPolicy

import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding2.FragmentCytaTraPolicyBinding
import com.core.util.SdkPreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogActionCallback
import app.focus.setClickFunction
import javax.inject.Inject
import app.ui3.setGone
import app.ui3.setVisible
import app.wallet.viewmodel.WalletTypesViewModel
import upgradewalletpolicy.CytaTraPolicyHelper
import app.cytatra.ui.BottomSheetShowListener
import app.cytatra.ui.PolicyCheckedChangeListener
import app.cytatra.ui.PolicyDismissClickListener
import app.cytatra.ui.PolicyWebViewClient

@AndroidEntryPoint
class CytaTraPolicyFragment :
    Hilt_CytaTraPolicyFragment<FragmentCytaTraPolicyBinding>(FragmentCytaTraPolicyBinding::inflate) {

    @Inject
    lateinit var policyHelper: CytaTraPolicyHelper

    @Inject
    lateinit var preferenceManager: SdkPreferenceManager

    /**
     * Scoped to the activity, so this is the same instance its other screens get.
     */
    private val viewModel: WalletTypesViewModel by activityViewModels()

    override fun initUserInterface(mainView: View) {
        dialog?.setOnShowListener(BottomSheetShowListener())
        val binding = viewDataBinding
        val button = binding.btnSubmit
        // The button starts hidden, but its dismiss listener is still attached.
        button.setGone()
        button.setClickFunction(PolicyDismissClickListener(this))
        binding.imageView.setClickFunction(DialogActionCallback(this, 1))
        binding.checkBox.setOnCheckedChangeListener(PolicyCheckedChangeListener(binding))
        viewDataBinding.progressBar.setVisible()
        val webView = viewDataBinding.webView
        // JavaScript stays off for the policy page.
        webView.settings.javaScriptEnabled = false
        webView.webViewClient = PolicyWebViewClient(this, requireContext())
        webView.loadUrl(preferenceManager.getStaticUrlSettings().privacyPolicyUrl)
    }
}
