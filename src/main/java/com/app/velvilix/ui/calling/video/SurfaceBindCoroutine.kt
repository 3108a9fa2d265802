/*
 * Shows a quality level on the binding's quality icon; a null level throws NullPointerException at
 * the assertion before the view is touched.
 */
package com.app.velvilix.ui.calling.video

import app.ui.binding.CallScreenBinding
import app.call.quality.applyQualityIcon
import app.call.quality.CallQualityMonitor

internal suspend fun SurfaceBindCoroutine(
    fragment: VideoCallFragment,
    level: CallQualityMonitor.QualityLevel?,
) {
    applyQualityIcon(
        level!!,
        (fragment.viewDataBinding as CallScreenBinding).qualityIcon,
    )
}
