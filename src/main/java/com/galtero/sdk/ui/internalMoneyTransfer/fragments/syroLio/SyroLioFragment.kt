package com.galtero.sdk.ui.internalMoneyTransfer.fragments.syroLio

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * SyroLio screen of the money transfer flow. Its injected members live on BaseFragment; the
 * screen's binding is handed in by its creator.
 */
@AndroidEntryPoint
class SyroLioFragment(inflate: (LayoutInflater) -> ViewBinding) : Hilt_SyroLioFragment(inflate) {

    override fun initUserInterface(view: View) {}
}
