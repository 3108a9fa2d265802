package com.app.velvilix.ui.wallet.consent.fragments

import android.app.Activity
import android.view.View
import app.call.SecureSettings
import com.app.velvilix.databinding.FragmentUserConsentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Wallet user consent screen, the start of IndependentActivity's wallet_navigation_graph, which WalletManager
 * opens for its result while the user has given no consent. Agree stores the consent and ends the screen with
 * RESULT_OK (WalletResultCallback then enables the wallet). The dispatchers, resource helper and dialog manager
 * live on BaseFragment.
 */
@AndroidEntryPoint
class UserConsentFragment : Hilt_UserConsentFragment({ FragmentUserConsentBinding.inflate(it) }) {

    @Inject
    lateinit var preferenceManager: SecureSettings

    override fun initUserInterface(view: View) {
        (viewDataBinding as FragmentUserConsentBinding).btnWalletConsentAgree.setOnClickListener {
            preferenceManager.putBoolean("velvilix_pay_consent", true)
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }
}
