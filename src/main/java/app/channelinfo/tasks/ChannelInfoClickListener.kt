/*
 * Opens a leave-channel confirmation when the view is tapped: a dialog with no title and a message
 * from the fragment's resource helper, answered through a LeaveChannelDialogListener bound to the
 * same fragment.
 */
package app.channelinfo.tasks

import android.view.View
import app.util4.ignoreStringCompanion
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

class ChannelInfoClickListener(private val fragment: ChannelInfoFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.conversation?.getMucOptions()
        // requireContext throws if the fragment is not attached.
        val context = fragment.requireContext()
        val dialogManager = fragment.dialogManager
        val message = fragment.resourceHelper.getString(2132084561)
        String.ignoreStringCompanion()
        dialogManager.showDialog(
            context = context,
            title = "",
            message = message,
            listener = LeaveChannelDialogListener(fragment)
        )
    }
}
