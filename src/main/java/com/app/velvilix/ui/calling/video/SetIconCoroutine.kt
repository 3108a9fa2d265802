package com.app.velvilix.ui.calling.video

import app.ui.binding.CallScreenBinding as FragmentVideoCallBinding

/**
 * Sets the mic button drawable. SetAltIconCoroutine sets the other mic drawable, and callers
 * choose between the two.
 */
internal suspend fun VideoCallFragment.SetIconCoroutine() {
    (viewDataBinding as FragmentVideoCallBinding).micButton.setImageResource(2131232365)
}
