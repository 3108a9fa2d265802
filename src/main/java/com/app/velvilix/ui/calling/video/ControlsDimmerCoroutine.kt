package com.app.velvilix.ui.calling.video

import android.view.View
import app.ui.binding.CallScreenBinding
import app.util4.hideView

/**
 * Hides the blur overlay and the local preview, then disables and dims
 * the call controls.
 */
internal suspend fun ControlsDimmerCoroutine(fragment: VideoCallFragment) {
    // The cast requires the fragment's binding to be a CallScreenBinding; any other binding
    // throws ClassCastException.
    val binding = fragment.viewDataBinding as CallScreenBinding
    binding.globalBlurImageViewOverlay.hideView()
    binding.card1.hideView()
    binding.container.hideView()

    val dimmedButtons = listOf<View>(
        binding.videoRequestButton,
        binding.speakerButton,
        binding.switchCameraButton,
        binding.cameraButton,
        binding.micButton,
        binding.endCallButton,
        binding.headerIcon,
        binding.userAvatarImageView,
        binding.acceptButton,
        binding.timerText,
        binding.screenShareButton,
    )

    // Disabled views ignore taps, so the dimmed controls cannot be used while in this state.
    dimmedButtons.forEach {
        it.isEnabled = false
    }
    binding.screenShareButton.isEnabled = false

    val dimmedControls = listOf<View>(
        binding.timerText,
        binding.videoRequestButton,
        binding.speakerButton,
        binding.switchCameraButton,
        binding.cameraButton,
        binding.micButton,
        binding.endCallButton,
        binding.headerIcon,
        binding.userAvatarImageView,
        binding.acceptButton,
        binding.screenShareButton,
    )
    // Half opacity marks these controls as inactive. Nothing in this function restores isEnabled
    // or alpha.
    dimmedControls.forEach { it.alpha = 0.5f }
}
