package app.calling.ui

import android.view.View
import app.call.bridge.CallUtils
import com.app.velvilix.ui.calling.audio.AudioCallFragment

/**
 * Keeps the peer's local time on the audio call screen current while it is shown: writes the
 * active peer's time and runs again a minute later.
 */
class PeerTimeRunnable(private val fragment: AudioCallFragment) : Runnable {

    override fun run() {
        fragment.uiHandler.removeCallbacks(this)
        if (fragment.view == null) return
        val timeView = fragment.viewDataBinding.peerTimeTextView
        val peer = CallUtils.getActivePeer()
        if (peer == null || timeView.visibility != View.VISIBLE) return
        timeView.text = peer.getLocalTimeForUI()
        fragment.uiHandler.postDelayed(this, 60_000L)
    }
}
