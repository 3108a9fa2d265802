package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.theme.TextStyles

/**
 * Create an annotated string with special text style for the all AED strings in the given text [String].
 *
 */
@Composable
internal fun annotateAed(text: String): AnnotatedString = buildAnnotatedString {
    // Searching with ignoreCase matches any case, while substrings are still cut from the
    // original text.
    val indexOfAed = text
    var aedIndex = indexOfAed.indexOf("AED", 0, ignoreCase = true)


    var currentIndex = 0
    while (aedIndex >= 0) {
        append(text.substring(currentIndex, aedIndex))

        // Every match is written as uppercase AED, so lowercase occurrences change case in the
        // output.
        withStyle(SpanStyle(fontFamily = TextStyles.secondaryStyles)) { append("AED") }
        // Skip the three matched characters before searching again.
        currentIndex = aedIndex + 3

        aedIndex = indexOfAed.indexOf("AED", currentIndex, ignoreCase = true)
    }

    append(text.substring(currentIndex))
}
