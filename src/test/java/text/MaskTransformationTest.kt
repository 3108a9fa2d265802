package text

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

/** An amount being typed is shown with thousands separators, its fraction kept and the caret at the end. */
class MaskTransformationTest {
    private fun shown(typed: String) = MaskTransformation().filter(AnnotatedString(typed))

    @Test
    fun amountsAreGroupedInThreesFromTheRight() {
        assertEquals("1,234,567", shown("1234567").text.text)
        assertEquals("12,345.50", shown("12345.50").text.text)
        assertEquals("1,234", shown("1,234").text.text)
        assertEquals("999", shown("999").text.text)
    }

    @Test
    fun everyCursorPositionMapsToTheEnd() {
        val mapping = shown("1234.5").offsetMapping
        assertEquals(7, mapping.originalToTransformed(0))
        assertEquals(6, mapping.transformedToOriginal(3))
    }
}
