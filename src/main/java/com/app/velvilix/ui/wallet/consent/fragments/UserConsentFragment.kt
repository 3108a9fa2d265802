package com.app.velvilix.ui.wallet.consent.fragments

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.call.SecureSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Wallet user consent screen. The dispatchers, resource helper and dialog manager live on
 * BaseFragment; the screen's binding is handed in by its creator.
 */
@AndroidEntryPoint
class UserConsentFragment(inflate: (LayoutInflater) -> ViewBinding) : Hilt_UserConsentFragment(inflate) {

    @Inject
    lateinit var preferenceManager: SecureSettings

    override fun initUserInterface(view: View) {}
}
