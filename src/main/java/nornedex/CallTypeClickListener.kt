/*
 * Handles a choice from the call type dialog. With no network it only shows a not-available
 * dialog. Otherwise, when the chosen index differs from currentIndex, it shows the link loading
 * state and asks the fragment's view model for the options and a new link, using "Audio" for index
 * 0 and "Video" for index 1.
 */
package nornedex

import app.call.bridge.ChatUtils2
import app.call.bridge.DialogManager
import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexFragment
import com.huawei.hms.framework.common.NetworkUtil

class CallTypeClickListener(
    private val fragment: CreateNorneDexFragment,
    private val currentIndex: Int
) :
    DialogManager.AlertItemClickListener {

    override fun onItemClicked(whichItem: Int) {

        // Checked before the index comparison, so an offline tap starts no loading and no request.
        if (!NetworkUtil.isNetworkAvailable(fragment.requireContext())) {
            ChatUtils2.showNotAvailableDialog(fragment.requireContext())
            return
        }
        // did something actually change
        if (whichItem != currentIndex) {
            fragment.showLinkLoading()

            when (whichItem) {
                0 -> {

                    fragment.viewModel.loadLinkOptions("Audio")
                    fragment.viewModel.generateLink("Audio")
                }

                1 -> {

                    fragment.viewModel.loadLinkOptions("Video")
                    fragment.viewModel.generateLink("Video")
                }
            }
        }
    }
}
