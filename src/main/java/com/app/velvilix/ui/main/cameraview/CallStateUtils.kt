package com.app.velvilix.ui.main.cameraview

import com.app.velvilix.VelvilixApp

/** Photos and videos may be taken only while no call is going on or ringing. */
object CallStateUtils {
    fun canCaptureMedia(): Boolean = !VelvilixApp.isCallActive && !VelvilixApp.isCallRinging
}
