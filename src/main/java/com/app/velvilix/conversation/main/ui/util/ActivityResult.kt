package com.app.velvilix.conversation.main.ui.util

import android.content.Intent

/**
 * A result handed back to a screen, together with the request code it was started for (the
 * result API carries none, so callers pass the one they recorded at launch).
 */
class ActivityResult(
    @JvmField val requestCode: Int,
    @JvmField val resultCode: Int,
    @JvmField val data: Intent?,
) {
    companion object {
        @JvmStatic
        fun of(requestCode: Int, resultCode: Int, data: Intent?): ActivityResult =
            ActivityResult(requestCode, resultCode, data)
    }
}
