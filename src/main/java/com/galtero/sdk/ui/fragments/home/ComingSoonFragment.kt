package com.galtero.sdk.ui.fragments.home

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Coming soon screen. Its injected members live on BaseFragment; the screen's binding is handed
 * in by its creator.
 */
@AndroidEntryPoint
class ComingSoonFragment(inflate: (LayoutInflater) -> ViewBinding) : Hilt_ComingSoonFragment(inflate) {

    override fun initUserInterface(view: View) {}
}
