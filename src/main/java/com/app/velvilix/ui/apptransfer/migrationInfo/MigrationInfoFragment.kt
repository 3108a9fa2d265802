/*
 * Shows the chat migration info screen, titles the settings toolbar, and sends the user to the
 * new-device screen with a flag saying whether the transfer is cross-platform. Resuming while a
 * migration is running closes the host activity. A nested dialog listener maps the positive choice
 * to same-platform and the negative one to cross-platform.
 */
package com.app.velvilix.ui.apptransfer.migrationInfo

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.databinding.FragmentMigrationInfoBinding
import app.call.bridge.DialogManager

class MigrationInfoFragment : BaseFragment<FragmentMigrationInfoBinding>(FragmentMigrationInfoBinding::inflate) {
    override fun initUserInterface(view: View) {
        (activity as? BaseSettingsActivity)?.setToolbarTitle(getString(R.string.chat_migration_info_title))

        // The button always passes false, the same as the dialog's positive choice.
        viewDataBinding.button.setOnClickListener {
            val bundle = bundleOf("isFromCrossPlatform" to false)
            findNavController().navigate(R.id.newDeviceFragment, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back while a migration runs ends the whole activity,
        // not just this fragment.
        if(VelvilixApp.instance.isMigrating()){
            activity?.finish()
        }
    }

    class MigrationChoiceListener(private val fragment: MigrationInfoFragment) : DialogManager.DialogButtonListener {
        override fun onPositiveButtonClicked() {
            fragment.findNavController().navigate(R.id.newDeviceFragment, bundleOf("isFromCrossPlatform" to false))
        }

        override fun onNegativeButtonClicked() {
            fragment.findNavController().navigate(R.id.newDeviceFragment, bundleOf("isFromCrossPlatform" to true))
        }

        /**
         * Neutral and dismiss do nothing, so the user stays on this screen.
         */
        override fun onNeutralButtonClicked() {
        }
        override fun onDialogDismissed() {
        }
    }
}
