/*
 * Routes a click by case. With case 0, the parent fragment and clicked view go to
 * LookupFormFragment's static submit handler. Any other value casts the parent to
 * AudioCallFragment and declines a video call, passing an id taken from the current WebRTC
 * session.
 */
package ui.listeners2

import android.view.View
import androidx.fragment.app.Fragment
import app.util4.ignoreStringCompanion
import com.app.velvilix.ui.calling.audio.AudioCallFragment
import io.talbevo.sdk.lookup.view.LookupFormFragment

/**
 * Handles clicks for the lookup form or the audio call screen, chosen by [case].
 */
class ClickHandler(val parent: Fragment?, val case: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (case) {
            0 -> LookupFormFragment.handleSubmitClick(parent as LookupFormFragment, v)
            else -> (parent as AudioCallFragment).declineVideoCall(
                parent.callViewModel.getWebrtcCallSession()?.
                peerConnectionList?.values?.let {
                    // This uses the first peer connection's id. If there are no connections, it
                    // uses String.ignoreStringCompanion(), and a missing session or connection map
                    // passes null.
                    if (it.isNotEmpty()) it.elementAt(0).id else String.ignoreStringCompanion()
                }
            )
        }
    }
}
