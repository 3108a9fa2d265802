/*
 * Loads the peer avatar for the bottom-sheet entry picked by index; the activity must be a
 * WebrtcCallActivity and pos must index items, or the call throws.
 */
package app.calling.video

import androidx.fragment.app.FragmentActivity
import com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet.BottomSheetManager
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity

class ChatSheetItemListener(val activity: FragmentActivity, val items: ArrayList<String>) :
    BottomSheetManager.BottomSheetListener {
    override fun onListItemClicked(pos: Int) {
        (activity as WebrtcCallActivity).loadPeerAvatar(items[pos])
    }

    override fun onCancelled() {

    }
}
