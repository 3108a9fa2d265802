/*
 * Adapts a VideoCallEventCallback to a lifecycle Observer by casting each value to a nullable
 * QualityLevel; any other non-null type throws ClassCastException.
 */
package com.app.velvilix.ui.calling.video

import androidx.lifecycle.Observer
import app.calling.video.VideoCallEventCallback
import app.call.quality.CallQualityMonitor

internal class ObserverFunctionAdapter(
    private val callback: VideoCallEventCallback,
) : Observer<Any?> {
    override fun onChanged(changed: Any?) {
        callback(changed as CallQualityMonitor.QualityLevel?)
    }
}
