package com.app.velvilix.ui.calling.video

import android.view.View
import com.app.velvilix.databinding.FragmentVideoCallBinding
import app.util4.hideView

/**
 * Hides the blur overlay and the local preview, then disables and dims
 * the call controls.
 */
internal suspend fun ControlsDimmerCoroutine(fragment: VideoCallFragment) {
    // The cast requires the fragment's binding to be a FragmentVideoCallBinding; any other binding
    // throws ClassCastException.
    val binding = fragment.viewDataBinding as FragmentVideoCallBinding
    binding.globalBlurImageViewOverlay.hideView()
    binding.localSurfaceViewCardView.hideView()
    binding.outerLayout.hideView()

    val dimmedButtons = listOf<View>(
        binding.cameraSwitchButton,
        binding.micButton,
        binding.moreButton,
        binding.cameraButton,
        binding.chatButton,
        binding.speakerButton,
        binding.addParticipantButton,
        binding.avatarView,
        binding.settingsButton,
        binding.nameText,
        binding.screenShareButton,
    )

    // Disabled views ignore taps, so the dimmed controls cannot be used while in this state.
    dimmedButtons.forEach {
        it.isEnabled = false
    }
    binding.screenShareButton.isEnabled = false

    val dimmedControls = listOf<View>(
        binding.nameText,
        binding.cameraSwitchButton,
        binding.micButton,
        binding.moreButton,
        binding.cameraButton,
        binding.chatButton,
        binding.speakerButton,
        binding.addParticipantButton,
        binding.avatarView,
        binding.settingsButton,
        binding.screenShareButton,
    )
    // Half opacity marks these controls as inactive. Nothing in this function restores isEnabled
    // or alpha.
    dimmedControls.forEach { it.alpha = 0.5f }
}
