package com.app.velvilix.ui.main.cameraview

import android.view.View
import androidx.camera.core.ImageCapture
import com.app.velvilix.R

/** The flash button steps through off, on and auto, showing the icon of the new mode. */
class FlashClickListener(
    private val activity: CameraViewActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val (icon, mode) = when (activity.flashMode) {
            ImageCapture.FLASH_MODE_OFF -> R.drawable.ic_flash_on to ImageCapture.FLASH_MODE_ON
            ImageCapture.FLASH_MODE_ON -> R.drawable.ic_flash_auto to ImageCapture.FLASH_MODE_AUTO
            else -> R.drawable.ic_flash_off to ImageCapture.FLASH_MODE_OFF
        }
        activity.flashMode = mode
        activity.updateFlashIcon(icon, mode)
    }
}
