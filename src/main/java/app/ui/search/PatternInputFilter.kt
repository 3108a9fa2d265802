package app.ui.search

import android.text.InputFilter
import android.text.Spanned
import app.util4.ignoreStringCompanion
import java.util.regex.Pattern

/**
 * Allows an edit only if the text that would result from it matches the pattern.
 */
class PatternInputFilter(
    private val pattern: Pattern
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        // The insertion replaces the span from dstart to dend, so the whole resulting text is
        // checked.
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()

        // Returning "" rejects the insertion; null keeps it as typed.
        return if (!pattern.matcher(result).matches()) {
            String.ignoreStringCompanion()
            ""
        }
        else null
    }
}
