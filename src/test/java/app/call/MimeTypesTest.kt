package app.call

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.webkit.MimeTypeMap
import java.io.File

/** A file's MIME type comes from its extension (a query suffix left out); a name without a dot is binary. */
@RunWith(RobolectricTestRunner::class)
class MimeTypesTest {
    @Test
    fun typeComesFromTheExtensionAndANameWithoutDotIsBinary() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        assertEquals("application/pdf", MimeTypes.resolveMimeType(File("/tmp/Report.pdf?token=1")))
        assertEquals("application/octet-stream", MimeTypes.resolveMimeType(File("/tmp/README")))
    }
}
