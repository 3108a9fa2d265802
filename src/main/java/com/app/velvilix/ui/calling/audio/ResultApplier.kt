package com.app.velvilix.ui.calling.audio

import app.call.quality.applyQualityIcon
import app.call.quality.CallQualityMonitor
import app.ui.binding.FragmentAudioCallBinding

class ResultApplier(private val qualityLevel: CallQualityMonitor.QualityLevel,
        private val fragment: AudioCallFragment) {
    /**
     * Must run while the fragment holds a FragmentAudioCallBinding, or the cast throws.
     */
    fun applyIcon() {
        val binding = fragment.viewDataBinding as FragmentAudioCallBinding
        applyQualityIcon(
            qualityLevel,
            binding.imageViewCallQuality
        )
    }
}
