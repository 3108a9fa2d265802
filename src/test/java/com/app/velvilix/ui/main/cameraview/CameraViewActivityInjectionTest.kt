package com.app.velvilix.ui.main.cameraview

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The camera screen's Hilt base (CameraViewBaseActivity) registers CameraContextListener when the activity is
 * built; creating the screen makes the context available, and the listener injects it through the activity
 * component (ActivityInjectorImpl), so the photo file backend is there before the screen takes a picture.
 */
@RunWith(RobolectricTestRunner::class)
class CameraViewActivityInjectionTest {
    @Test
    fun creatingTheCameraScreenInjectsIt() {
        val activity = Robolectric.buildActivity(CameraViewActivity::class.java).create().get()

        assertTrue(activity.injected)
        assertNotNull(activity.fileBackend)
        assertNotNull(activity.generatedComponent())
    }
}
