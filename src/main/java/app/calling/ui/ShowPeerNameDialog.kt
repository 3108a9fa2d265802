package app.calling.ui

import app.ui.binding.FragmentAudioCallBinding
import com.app.velvilix.R
import com.app.velvilix.ui.calling.audio.AudioCallFragment

/**
 * Shows an alert about peer binding that names the first peer in the WebRTC session. If there is
 * no session or no peer list, no dialog appears.
 */
fun showPeerNameDialog(fragment: AudioCallFragment) {


    val binding = fragment.viewDataBinding as FragmentAudioCallBinding

    fragment.callViewModel.getWebrtcCallSession()?.apply {
        // The name is the first value in the map's iteration order. If the map is empty, the name
        // falls back to the text currently shown in userNameTextView.
        peerConnectionList?.values?.let {
            fragment.dialogManager.showAlert(
                    fragment.requireContext(),
                    fragment.getString(R.string.peer_binding),
                    fragment.getString(
                        R.string.message_peer_binding,
                        if (it.isNotEmpty()) {
                            it.elementAt(0).getDisplayName()
                        } else {
                            binding.userNameTextView.text.toString()
                        }
                    ),
                    fragment.getString(R.string.ok),
                    cancelable = true
                )
        }
    }

}
