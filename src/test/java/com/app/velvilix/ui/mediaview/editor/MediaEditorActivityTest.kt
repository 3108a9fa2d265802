package com.app.velvilix.ui.mediaview.editor

import com.app.velvilix.bindXmppService
import android.content.Intent
import android.os.Looper
import app.call.SecureSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Parcelable

/**
 * The media editor opened as launchMediaEditor opens it (the attachments to preview, the navigation type): the
 * screen starts, its MediaEditorViewModel built by the view-model component over the application.
 */
@RunWith(RobolectricTestRunner::class)
class MediaEditorActivityTest {
    @Test
    fun editorOpensOnItsAttachments() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val intent = Intent(app, MediaEditorActivity::class.java)
            .putParcelableArrayListExtra("ATTACHMENTS_TO_PREVIEW", ArrayList<Parcelable>())
            .putExtra("NAVIGATION_TYPE", MediaEditorActivity.NavigationType.GIPHY)
        val controller = Robolectric.buildActivity(MediaEditorActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED))
        assertEquals(false, controller.get().isFinishing)
    }
}
