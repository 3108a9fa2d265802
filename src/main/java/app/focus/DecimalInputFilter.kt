package app.focus

import android.text.InputFilter
import android.text.Spanned
import androidx.appcompat.widget.AppCompatEditText

class DecimalInputFilter(
    private val editText: AppCompatEditText,
    private val integerDigits: Int
) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Without focus the filter accepts everything, so text set from code while unfocused is
        // never checked.
        if (!editText.hasFocus()) return null
        // Builds the text as it would look after this edit, with commas removed, and checks that.
        val newValue = StringBuilder()
            .append(dest?.toString()?.substring(0, dstart))
            .append(source?.subSequence(start, end))
            .append(dest?.toString()?.substring(dend))
            .toString().replace(",", "") // remove thousand separators for validation


        // a nonzero leading digit, up to integerDigits more digits, and up to 2 decimals after the point
        val regex = "^[1-9]\\d{0,${integerDigits}}(\\.\\d{0,2})?$"
        // An empty result rejects the edit, and null keeps the input unchanged. A value starting
        // with 0 or a point never matches.
        return if (!newValue.matches(regex.toRegex())) {
            ""
        } else null
    }
}
