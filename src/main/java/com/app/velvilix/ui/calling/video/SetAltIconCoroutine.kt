/*
 * Sets the mic button's image to the speaker-off drawable, casting the fragment's binding to
 * CallScreenBinding.
 */
package com.app.velvilix.ui.calling.video

import app.ui.binding.CallScreenBinding as FragmentVideoCallBinding
import com.app.velvilix.R

internal suspend fun VideoCallFragment.SetAltIconCoroutine() {
    (viewDataBinding as FragmentVideoCallBinding).micButton.setImageResource(R.drawable.ic_call_speaker_off)
}
