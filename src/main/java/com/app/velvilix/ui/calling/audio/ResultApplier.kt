package com.app.velvilix.ui.calling.audio

import app.call.quality.CallQualityIndicator
import app.call.quality.CallQualityMonitor
import app.ui.binding.CallScreenBinding2

class ResultApplier(private val qualityLevel: CallQualityMonitor.QualityLevel,
        private val fragment: AudioCallFragment) {
    /**
     * Must run while the fragment holds a CallScreenBinding2, or the cast throws.
     */
    fun applyIcon() {
        val binding = fragment.viewDataBinding as CallScreenBinding2
        CallQualityIndicator.applyQualityIcon(
            qualityLevel,
            binding.imageViewCallQuality
        )
    }
}
