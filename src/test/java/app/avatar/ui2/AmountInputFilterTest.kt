package app.avatar.ui2

import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Test

class AmountInputFilterTest {

    private fun edit(previous: String, typed: String): String {
        var result: TextFieldValue? = null
        AmountInputFilter(TextFieldValue(previous), 7, 12) { result = it }(TextFieldValue(typed))
        return result!!.text
    }

    @Test
    fun amountsAreGroupedAndBadEditsKeepThePreviousText() {
        assertEquals("1,234.5", edit("123.5", "1234.5"))
        assertEquals("7.5", edit("", "007.5"))
        assertEquals("12.34", edit("12.34", "12.345"))
        assertEquals("", edit("5", ".5"))
        assertEquals("1,234,567", edit("1,234,567", "12345678"))
    }
}
