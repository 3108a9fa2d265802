package com.app.velvilix.ui.registration.fragments.terms

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.call.SecureSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Terms and conditions step of registration. TermsContinueListener reads the stored user id
 * through [preferenceManager]; the screen's binding is handed in by its creator.
 */
@AndroidEntryPoint
class TermsAndConditionFragment(inflate: (LayoutInflater) -> ViewBinding) :
    Hilt_TermsAndConditionFragment(inflate) {

    @Inject
    lateinit var preferenceManager: SecureSettings

    override fun initUserInterface(view: View) {}
}
