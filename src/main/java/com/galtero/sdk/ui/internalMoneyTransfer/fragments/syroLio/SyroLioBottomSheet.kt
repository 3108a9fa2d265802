package com.galtero.sdk.ui.internalMoneyTransfer.fragments.syroLio

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import app.di.GeneratedApplication
import app.syrolio.DialogShowListener
import app.syrolio.WalkthroughContext
import app.syrolio.WalkthroughLoader
import app.syrolio.WalkthroughPagerAdapter
import com.galtero.sdk.databinding.SyroLioSheetBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The cash pickup walkthrough: the loader's pages in a pager, opened fully expanded.
 */
@AndroidEntryPoint
class SyroLioBottomSheet :
    Hilt_SyroLioBottomSheet<SyroLioSheetBinding>(SyroLioSheetBindingInflater()) {

    private val walkthroughLoader: WalkthroughLoader by viewModels()

    override fun initUserInterface(view: View) {
        dialog?.setOnShowListener(DialogShowListener())
        walkthroughLoader.syroLioDataFactory =
            WalkthroughContext(requireActivity().application as GeneratedApplication)
        viewDataBinding.viewPager.adapter = WalkthroughPagerAdapter(
            requireContext(),
            walkthroughLoader.loadWalkthroughItems(viewLifecycleOwner)
        )
    }

    /** Inflates the sheet's binding; the Hilt base takes it as its inflater. */
    class SyroLioSheetBindingInflater : (LayoutInflater) -> SyroLioSheetBinding {
        override fun invoke(inflater: LayoutInflater): SyroLioSheetBinding =
            SyroLioSheetBinding.inflate(inflater)
    }
}
