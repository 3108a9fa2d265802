/*
 * Appends a PatternBlockFilter to the edit text's existing filters; its pattern matches any text
 * containing three newlines in a row.
 */
package app.ui.search

import androidx.appcompat.widget.AppCompatEditText
import java.util.regex.Pattern

fun limitBlankLines(et: AppCompatEditText) {

    val pattern = Pattern.compile(".*\\n\\n\\n.*", Pattern.DOTALL)

    val filter = PatternBlockFilter(
        pattern
    )

    val newInputFilters = et.filters.toMutableList()

    newInputFilters.add(filter)

    et.filters = newInputFilters.toTypedArray()
}
