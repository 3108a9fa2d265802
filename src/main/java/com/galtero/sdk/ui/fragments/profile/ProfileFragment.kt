package com.galtero.sdk.ui.fragments.profile

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Wallet profile screen. Its injected members live on BaseFragment; the screen's binding is
 * handed in by its creator.
 */
@AndroidEntryPoint
class ProfileFragment(inflate: (LayoutInflater) -> ViewBinding) : Hilt_ProfileFragment(inflate) {

    override fun initUserInterface(view: View) {}
}
