package app.focus

import org.junit.Assert.assertEquals
import org.junit.Test

class MoneyFormatTest {

    @Test
    fun enteredAmountsTruncateToTheScaleAndDropGrouping() {
        assertEquals("1234.56", MoneyFormat.parseScaledDecimal(2, "1,234.567").toPlainString())
        assertEquals("0.00", MoneyFormat.parseScaledDecimal(2, ".").toPlainString())
        assertEquals("12.00", MoneyFormat.formatScaledString(2, "12."))
    }

    @Test
    fun displayFormattingGroupsThousandsAndKeepsUnparseableText() {
        assertEquals("123,000", MoneyFormat.formatThousands(123000))
        assertEquals("1,234.50", MoneyFormat.formatMoneyOrSelf("1234.5"))
        assertEquals("abc", MoneyFormat.formatMoneyOrSelf("abc"))
    }
}
