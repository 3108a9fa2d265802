package app.settings.prefs

import app.call.SecureSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Chat text is scaled by the chat font size the user chose (stored as its index), medium when none is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class FontScalerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val settings = SecureSettings(context)

    @Test
    fun storedChoiceScalesSpAndPixelSizes() {
        assertEquals(16f, FontScaler(settings).scaleFor(context, 16f, FontScaler.ScaleKind.SP), 0.001f)
        settings.putInt(2, "chat_font_size")
        val large = FontScaler(settings)
        assertEquals(ChatFontSize.LARGE, large.fontSize)
        assertEquals(20f, large.scaleFor(context, 16f, FontScaler.ScaleKind.SP), 0.001f)
        // 48 px at density 3 is 16 sp.
        assertEquals(20f, large.scaleFor(context, 48f, FontScaler.ScaleKind.Pixel), 0.001f)
        settings.putInt(0, "chat_font_size")
        assertEquals(12f, FontScaler(settings).scaleFor(context, 16f, FontScaler.ScaleKind.SP), 0.001f)
    }
}
