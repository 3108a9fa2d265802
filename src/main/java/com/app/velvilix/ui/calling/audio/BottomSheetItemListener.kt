/*
 * Handles a bottom sheet list selection by passing the string at the chosen position to the host's
 * loadPeerAvatar. The host must be a WebrtcCallActivity or the cast throws, and cancelling does
 * nothing.
 */
package com.app.velvilix.ui.calling.audio

import androidx.fragment.app.FragmentActivity
import com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet.BottomSheetManager
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity

class BottomSheetItemListener(private val hostActivity : FragmentActivity,
                              private val items :ArrayList<String>) : BottomSheetManager.BottomSheetListener {
    override fun onListItemClicked(position: Int) {
        (hostActivity as WebrtcCallActivity).loadPeerAvatar(items[position])
    }
    override fun onCancelled() {
        /* nothing */
    }
}
