/*
 * Shows a number with commas between groups of three integer digits while the stored value stays
 * unchanged. Any commas the user typed are removed first, and the fractional part is reattached as
 * typed. For example, "1234567.8" is shown as "1,234,567.8". The cursor mapping always places the
 * cursor at the end.
 */
package text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MaskTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val originalText = text.text.replace(",", "")

        // Split into integer and fractional parts
        val originalTextSplit= originalText.split('.')
        val integerPart = originalTextSplit[0]
        // Only the text between the first and second dot is kept, so "1.2.3" shows as "1.2". Empty
        // input gives an empty integer part, so nothing is shown before the dot.
        val fractionalPart = originalTextSplit.getOrNull(1)

        // Group the integer digits in threes from the right
        var newtext = integerPart.reversed().chunked(3).joinToString(",").reversed()

        // A trailing dot gives an empty fractional part, which is not null, so "12." stays "12."
        // while typing.
        if (fractionalPart != null) {
            newtext = "$newtext.$fractionalPart"
        }

        val offsetTranslator = MaskOffsetMapping(newtext,originalText)
        return TransformedText(AnnotatedString(newtext), offsetTranslator)
    }

    // Always maps any offset to the end of the text
    class MaskOffsetMapping(private val transformedText: String, private val originalText: String) : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            return transformedText.length
        }

        override fun transformedToOriginal(offset: Int): Int {
            return originalText.length
        }
    }
}
