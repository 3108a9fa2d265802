package app.ui.search

import android.text.InputFilter
import android.text.Spanned
import app.util4.ignoreStringCompanion
import java.util.regex.Pattern

/**
 * Allows an edit only if the current text followed by the inserted text matches the pattern.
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

        // The insertion is appended rather than placed at dstart, so only edits at the end are
        // checked exactly.
        val result = "$dest$source"

        // Returning "" rejects the insertion; null keeps it as typed.
        return if (!pattern.matcher(result).matches()) {
            String.ignoreStringCompanion()
            ""
        }
        else null
    }
}
