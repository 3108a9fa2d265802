/*
 * Shows the change-number disclaimer screen: it sets the toolbar title and, through ClickBinder,
 * makes the restore-backup button navigate to the change-number screen.
 */
package com.app.velvilix.ui.settings.fragment.account.changenumber.disclaimer

import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.databinding.FragmentDisclaimerBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import app.media5.ClickBinder

class DisclaimerFragment :
    BaseFragment<FragmentDisclaimerBinding>(FragmentDisclaimerBinding::inflate) {

    /**
     * Casts the host to BaseSettingsActivity to set the toolbar title, so hosting this fragment in
     * any other activity throws ClassCastException.
     */
    override fun initUserInterface(view: View) {
        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.change_number))
        val fragmentBinding =
            viewDataBinding
        ClickBinder.setClickAction(fragmentBinding.buttonRestoreBackup) {
            findNavController().navigate(R.id.action_disclaimerFragment_to_changeNumberFragment)
        }
    }
}
