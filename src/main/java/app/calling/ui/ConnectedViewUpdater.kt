/*
 * Switches the call screen into its connected layout. It sets a talking-to status naming the first
 * peer and shows the group, avatar and call icons. It hides the timer, name, panel and other
 * views, then starts the accept animator.
 */
package app.calling.ui

import Wv.r_2
import app.ui.binding.CallScreenBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.ui.calling.audio.AudioCallFragment

class ConnectedViewUpdater(private val fragment: AudioCallFragment) {
    suspend fun update() {
        val binding = fragment.viewDataBinding as CallScreenBinding

        // With no session or peer list the status text is left unchanged; an empty list falls back
        // to textFive's text.
        fragment.callViewModel.webrtcCallSession()?.peerConnectionList?.values?.let { peers ->
            binding.statusText.text = fragment.getString(
                R.string.talking_to,
                if (peers.isNotEmpty()) r_2.K(peers, 0).displayName
                else binding.textFive.text
            )
        }

        showView(binding.group)
        binding.group.bringToFront()
        showView(binding.avatarTwo)
        binding.iconOne.setImageResource(R.drawable.accept_call)
        // From here on, the accept image view shows the end-call drawable.
        binding.imgViewCallAccept.setImageResource(R.drawable.ic_end_call2)
        showView(binding.imgViewCallAccept)
        showView(binding.iconOne)

        hideView(binding.timer)
        hideView(binding.nameText)
        hideView(binding.panel)
        hideView(binding.iconThree)
        hideView(binding.textTwo)
        fragment.acceptAnimator?.start()
    }
}
