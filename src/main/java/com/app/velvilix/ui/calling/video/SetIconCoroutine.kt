/*
 * Sets the mic button's image to the Bluetooth call drawable, casting the fragment's binding to
 * CallScreenBinding.
 */
package com.app.velvilix.ui.calling.video

import app.ui.binding.CallScreenBinding as FragmentVideoCallBinding
import com.app.velvilix.R

internal suspend fun VideoCallFragment.SetIconCoroutine() {
    (viewDataBinding as FragmentVideoCallBinding).micButton.setImageResource(R.drawable.ic_call_bluetooth)
}
