package com.app.velvilix.conversation.main.persistance

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A file the app shares or hands to the camera gets a content URI under the app's ".files" provider. */
@RunWith(RobolectricTestRunner::class)
class FileBackendUriTest {
    @Test
    fun filesGetContentUrisUnderTheAppsProvider() {
        val context = RuntimeEnvironment.getApplication()
        // FileProvider keeps each authority's paths for the process; the suite's tests each have their own data dir.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        val file = File(context.cacheDir, "export.txt").apply { writeText("x") }
        val uri = FileBackend.getUriForFile(context, file)
        assertEquals("content", uri.scheme)
        assertEquals(context.packageName + ".files", uri.authority)
    }
}
