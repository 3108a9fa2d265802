/*
 * Handles a tap on the channel invite link. The first tap stores a flag and shows a caution dialog
 * closed through CloseFragmentDialogListener. Every later tap finds the flag set and opens the
 * invite link directly.
 */
package app.channelinfo.tasks

import android.view.View
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

class ChannelLinkClickListener(private val fragment: ChannelInfoFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The caution dialog is shown only until the flag has been stored once.
        if (fragment.channelInfoViewModel.preferenceManager.isFlagSet("channel_link_caution_msg")) {
            fragment.openInviteLink()
        } else {
            // The flag is written before the dialog appears, so the caution shows only once even
            // if the user cancels it.
            fragment.channelInfoViewModel.preferenceManager.putBoolean(
                key = "channel_link_caution_msg",
                value = true,
            )
            val dialogManager = fragment.dialogManager
            val context = fragment.requireContext()
            String.ignoreStringCompanion()
            // The dialog has no title, a confirm label from a resource and a standard cancel
            // button.
            dialogManager.showDialog(
                context = context,
                title = "",
                message = fragment.resourceHelper.getString(2132083029),
                positiveButton = fragment.resourceHelper.getString(2132085010),
                negativeButton = fragment.resourceHelper.getString(R.string.cancel),
                listener = CloseFragmentDialogListener(fragment),
            )
        }
    }
}
