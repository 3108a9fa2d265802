package com.app.velvilix.ui.main.cameraview

import android.view.View
import com.app.velvilix.databinding.CameraViewActivityBinding

/** The camera screen's buttons by [type]: 0 is the switch-camera button. */
class CameraClickListener(
    private val activity: CameraViewActivity,
    private val binding: CameraViewActivityBinding,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> if (!activity.isRecordingActive) {
                binding.imageViewSwitchCamera.isEnabled = false
                activity.switchCamera()
                binding.imageViewSwitchCamera.isEnabled = true
            }
        }
    }
}
