package com.app.velvilix

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    @Test
    fun appResourcesComeFromTheAaptBuiltApk() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("com.app.velvilix", app.packageName)
        assertEquals("Velvilix", app.getString(R.string.app_name))
    }
}
