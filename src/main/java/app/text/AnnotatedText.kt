package app.text

import androidx.compose.ui.text.AnnotatedString

/**
 * The text as an AnnotatedString with no styles of its own, for Text and string-resource args.
 */
fun annotatedText(text: String): AnnotatedString = AnnotatedString(text)
