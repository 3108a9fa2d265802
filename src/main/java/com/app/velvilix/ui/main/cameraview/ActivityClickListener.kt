package com.app.velvilix.ui.main.cameraview

import android.content.Intent
import android.view.View
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity

/** The camera screen's clicks by [type]: 2 is the call-return bar, which brings the running call's screen back. */
class ActivityClickListener(
    private val activity: CameraViewActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            2 -> activity.startActivity(
                Intent(activity, WebrtcCallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
        }
    }
}
