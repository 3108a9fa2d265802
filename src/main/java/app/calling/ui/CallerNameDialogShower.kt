/*
 * Builds a message naming the remote peer and shows it in a yes/no confirmation dialog stored on
 * the fragment. The answer reaches the fragment as onSpeakerChanged(true) for yes or
 * onSpeakerChanged(false) for no.
 */
package app.calling.ui

import Wv.r_2
import app.call.bridge.DialogManager
import app.ui.binding.CallScreenBinding
import com.app.velvilix.R
import com.app.velvilix.ui.calling.audio.AudioCallFragment

/**
 * Shows a confirmation dialog naming the remote peer, unless such a dialog is already showing.
 */
class CallerNameDialogShower(private val fragment: AudioCallFragment) {
    suspend fun show() {
        // A dialog that is stored but no longer showing does not block a new one.
        if (fragment.incomingDialog != null && fragment.incomingDialog!!.isShowing) return
        val session = fragment.callViewModel.webrtcCallSession()
        // Falls back to the name shown on screen when no peer name is available
        val peerInfo =
            session?.peerConnectionList?.values?.let { r_2.O(it) }?.displayName
                ?: (fragment.viewDataBinding as CallScreenBinding).textFive.text
        val msg = fragment.getString(
            R.string.add_caller_by_name,
            peerInfo
        )
        val context = fragment.requireContext()
        // Storing the dialog in incomingDialog lets the check above see it on the next call.
        fragment.incomingDialog =
            fragment.dialogManager.showConfirmationDialog(
                context,
                fragment.getString(R.string.app_name),
                msg,
                fragment.getString(R.string.yes),
                fragment.getString(R.string.no),
                object : DialogManager.DialogButtonListener {
                    // Yes passes true and No passes false to onSpeakerChanged; the neutral and
                    // dismiss callbacks do nothing.
                    override fun onPositiveButtonClicked() {
                        fragment.onSpeakerChanged(true)
                    }

                    override fun onNegativeButtonClicked() {
                        fragment.onSpeakerChanged(false)
                    }

                    override fun onNeutralButtonClicked() {}
                    override fun onDialogDismissed() {}
                },
                false
            )
    }
}
