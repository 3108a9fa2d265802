package app.ui.search

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Rejects an edit when the current text followed by the inserted text matches the pattern; the
 * counterpart of PatternInputFilter.
 */
class PatternBlockFilter(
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
        val result = "$dest$source"
        return if (pattern.matcher(result).matches()) "" else null
    }
}
