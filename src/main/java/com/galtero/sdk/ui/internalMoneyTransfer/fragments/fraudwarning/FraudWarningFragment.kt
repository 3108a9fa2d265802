/*
 * Shows a bottom sheet whose confirm button stays hidden behind a progress bar until a coroutine
 * started from initUserInterface swaps the two. The confirm button closes the sheet and then runs
 * onDismiss, while tapping the image only closes it.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.fraudwarning

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding2.FragmentFraudWarningBinding
import com.core.util.SdkPreferenceManager
import app.ui3.setGone as gone
import app.ui3.setVisible as visible
import app.focus.setClickFunction
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.sheet.BottomSheetSetup

class FraudWarningFragment : Hilt_FraudWarningFragment<FragmentFraudWarningBinding>(FragmentFraudWarningBinding::inflate) {

    @Inject
    lateinit var preferenceManager: SdkPreferenceManager

    /**
     * Run only by the confirm button, after the sheet is dismissed; the image click never calls
     * it, and when it is null nothing extra happens.
     */
    var onDismiss: (() -> Unit)? = null

    override fun initUserInterface(view: View) {

        dialog?.setOnShowListener(BottomSheetSetup())

        // Hidden first so it can't be tapped before observeFraudWarning makes it visible in place
        // of the progress bar.
        viewDataBinding.buttonFilled.gone()
        viewDataBinding.buttonFilled.setClickFunction {
            dismissAllowingStateLoss()
            onDismiss?.invoke()
        }

        viewDataBinding.imageView.setClickFunction {
            dismissAllowingStateLoss()
        }

        viewDataBinding.progressBar.visible()

        // Tied to the view's lifecycle, so the swap is cancelled rather than run against the
        // binding if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            observeFraudWarning(this@FraudWarningFragment)
        }

    }
}

/**
 * The warning text is part of the sheet's layout: once the sheet is up, the progress bar gives way
 * to the filled button that confirms it.
 */
private fun observeFraudWarning(fragment: FraudWarningFragment) {
    fragment.viewDataBinding.progressBar.gone()
    fragment.viewDataBinding.buttonFilled.visible()
}
